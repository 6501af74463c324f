/*
 * Opens a list dialog of label items with the label currently in tvTag preselected, and passes a
 * TagDismissListener that writes the choice back to the filter screen.
 */
package com.norsano.dms.activity.opportunity;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class TagResultCallback implements Common.GetConfigurationResult {

    final FilterOpportunityActivity activity;

    TagResultCallback(FilterOpportunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> arrData) {
        try {
            String title = activity.tvTag.getText().toString().trim();
            // Finds the index of the first item whose title equals the trimmed field text. For
            // titles [A, B] and text "B" the index is 1; an empty field keeps 0, and with no match
            // the index ends equal to the list size. Any exception is only logged.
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
            DialogUtils.showDialogList(activity.context, arrData, position, new TagDismissListener(this));
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }
}
