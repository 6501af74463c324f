/*
 * Writes a lead status picked in a list dialog back into the filter screen. The status title fills
 * the status field and its id becomes the status filter value. The clear icon replaces the
 * drop-down icon.
 */
package com.norsano.dms.activity.lead;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class StatusDismissListener implements DialogUtils.OnDialogDismissListener {
    private final StatusResultCallback callback;

    StatusDismissListener(StatusResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTask(boolean success, Object object) {
        // Only a successful pick with an item changes anything.
        if (success && object != null) {
            DebugLog.loge(object);
            TextInputEditText tvStatus = this.callback.activity.tvStatus;
            JSONObject jObj = (JSONObject)object;
            tvStatus.setText(Utils.getStringFromJSONObject(jObj, "title"));
            // The status text always gets the fixed default color, replacing any earlier color.
            this.callback.activity.tvStatus.setTextColor(Color.parseColor("#5A6487"));
            this.callback.activity.findViewById(R.id.ic_clear_status).setVisibility(View.VISIBLE);
            this.callback.activity.findViewById(R.id.ic_drop_down_status).setVisibility(View.GONE);
            this.callback.activity.status = Utils.getStringFromJSONObject(jObj, "id");
        }
    }
}
