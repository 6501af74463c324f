/*
 * Writes the status picked in a list dialog back into the filter screen. tvStatus gets the title
 * and the set-value colour, the clear icon replaces the drop-down, and the item's id goes into
 * status, which actionDone sends as status[].
 */
package com.norsano.dms.activity.opportunity;

import android.graphics.Color;
import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class StatusDismissListener implements DialogUtils.OnDialogDismissListener {

    final StatusResultCallback parent;

    StatusDismissListener(StatusResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTask(boolean success, Object data) {
        // A failed dismissal or one without data leaves the current status unchanged.
        if (success && data != null) {
            parent.activity.tvStatus.setText(Utils.getStringFromJSONObject((JSONObject) data, "title"));
            parent.activity.tvStatus.setTextColor(Color.parseColor("#5A6487"));

            parent.activity.findViewById(R.id.ic_clear_status).setVisibility(View.VISIBLE);
            parent.activity.findViewById(R.id.ic_drop_down_status).setVisibility(View.GONE);

            parent.activity.status = Utils.getStringFromJSONObject((JSONObject) data, "id");
        }
    }
}
