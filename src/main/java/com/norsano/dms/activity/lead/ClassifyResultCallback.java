/*
 * Receives the list of classification options and opens a list dialog over them.
 * Utils.checkPosition preselects the entry matching the classify field's current text. The choice
 * comes back through ClassifyDismissListener.
 */
package com.norsano.dms.activity.lead;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class ClassifyResultCallback implements Common.GetConfigurationResult {
    final FilterLeadActivity activity;

    ClassifyResultCallback(FilterLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> data) {
        try {
            DialogUtils.showDialogList(this.activity.context, data, Utils.checkPosition(data, this.activity.tvClassify.getText().toString()), new ClassifyDismissListener(this));
        } catch (Exception e) {
            // A failure while building or showing the dialog is only logged, and the field keeps
            // its value.
            DebugLog.loge(e);
        }
    }
}
