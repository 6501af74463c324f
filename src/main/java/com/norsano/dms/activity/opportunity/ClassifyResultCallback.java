/*
 * Receives a list of classify items and opens a list dialog over them on the filter screen;
 * ClassifyDismissListener then writes the choice back.
 */
package com.norsano.dms.activity.opportunity;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class ClassifyResultCallback implements Common.GetConfigurationResult {

    final FilterOpportunityActivity activity;

    ClassifyResultCallback(FilterOpportunityActivity activity) {
        this.activity = activity;
    }


    @Override
    public void success(ArrayList<JSONObject> arrData) {
        try {

            // The preselected index comes from Utils.checkPosition, given the list and the field's
            // current text. Any exception is only logged, and then no dialog is shown.
            DialogUtils.showDialogList(activity.context, arrData,
                    Utils.checkPosition(arrData, activity.tvClassify.getText().toString()), new ClassifyDismissListener(this));
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }
}
