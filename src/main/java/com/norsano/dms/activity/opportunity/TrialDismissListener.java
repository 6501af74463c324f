/*
 * Applies the trial package picked in a list dialog to the filter screen. tvTrial gets the title
 * and the set-value colour, the clear icon replaces the drop-down, and package_code is set from
 * the item's id when the service allows it.
 */
package com.norsano.dms.activity.opportunity;

import android.graphics.Color;
import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class TrialDismissListener implements DialogUtils.OnDialogDismissListener {

    final TrialResultCallback parent;

    TrialDismissListener(TrialResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTask(boolean success, Object data) {
        if (success && data != null) {
            parent.activity.tvTrial.setText(Utils.getStringFromJSONObject((JSONObject) data, "title"));
            parent.activity.tvTrial.setTextColor(Color.parseColor("#5A6487"));
            parent.activity.findViewById(R.id.ic_clear_trial).setVisibility(View.VISIBLE);
            parent.activity.findViewById(R.id.ic_drop_down_trial).setVisibility(View.GONE);
            // The package code is kept only while the service field text is "sapo", in any letter
            // case. For any other service it is reset to empty, even though the trial title stays
            // shown.
            String title = parent.activity.tvSPDV.getText().toString();
            if (title.toLowerCase().equals("sapo")) {
                parent.activity.package_code = Utils.getStringFromJSONObject((JSONObject) data, "id");
            } else {
                parent.activity.package_code = "";
            }
        }
    }
}
