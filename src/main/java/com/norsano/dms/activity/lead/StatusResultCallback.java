/*
 * Receives the list of status options and opens a list dialog over them. The entry matching the
 * status field's trimmed text is preselected. The pick returns through StatusDismissListener.
 */
package com.norsano.dms.activity.lead;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class StatusResultCallback implements Common.GetConfigurationResult {
    final FilterLeadActivity activity;

    StatusResultCallback(FilterLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> data) {
        try {
            DialogUtils.showDialogList(this.activity.context, data, Utils.checkPosition(data, this.activity.tvStatus.getText().toString().trim()), new StatusDismissListener(this));
        } catch (Exception e) {
            // A failure while opening the dialog is only logged.
            DebugLog.loge(e);
        }
    }
}
