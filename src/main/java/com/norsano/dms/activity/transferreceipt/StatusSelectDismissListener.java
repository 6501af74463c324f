/*
 * Applies a confirmed status pick to the filter screen. The entry's title goes into tvStatus, the
 * clear icon replaces the drop-down icon, and the entry's id is stored in statuses, which
 * actionDone sends.
 */
package com.norsano.dms.activity.transferreceipt;

import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class StatusSelectDismissListener implements DialogUtils.OnDialogDismissListener {
    final StatusConfigurationResult owner;

    StatusSelectDismissListener(StatusConfigurationResult o) {
        this.owner = o;
    }

    @Override
    public void onTask(boolean isSuccess, Object object) {
        // A cancelled dialog or a null entry leaves the previous status and its icons unchanged.
        if (isSuccess == true && object != null) {
            owner.activity.tvStatus.setText(Utils.getStringFromJSONObject((JSONObject) object, "title"));
            owner.activity.findViewById(R.id.ic_clear_status).setVisibility(View.VISIBLE);
            owner.activity.findViewById(R.id.ic_drop_down_status).setVisibility(View.GONE);
            owner.activity.statuses = Utils.getStringFromJSONObject((JSONObject) object, "id");
        }
    }
}
