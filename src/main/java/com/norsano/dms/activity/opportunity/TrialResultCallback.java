/*
 * Opens a list dialog of trial package items with the package currently in tvTrial preselected,
 * and passes a TrialDismissListener that stores the choice on the filter screen.
 */
package com.norsano.dms.activity.opportunity;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class TrialResultCallback implements Common.GetConfigurationResult {

    final FilterOpportunityActivity activity;

    TrialResultCallback(FilterOpportunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> arrData) {
        try {
            String title = activity.tvTrial.getText().toString().trim();
            // Exact title match on the trimmed field text. For titles [X, Y, Z] and text "Z",
            // position becomes 2. An empty field keeps 0, and with no match position ends equal to
            // the list size. Any exception is only logged.
            int position = 0;
            if (title.length() > 0) {
                for (JSONObject item : arrData) {
                    String tit = Utils.getStringFromJSONObject(item, "title");
                    if (tit.equals(title)) {
                        break;
                    }
                    position++;
                }
            }
            DialogUtils.showDialogList(activity.context, arrData, position, new TrialDismissListener(this));
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }
}
