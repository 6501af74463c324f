/*
 * Writes a trial package picked in a list dialog back into the filter screen. The title fills the
 * trial field in the fixed default color, and the clear icon replaces the drop-down icon. The
 * package id is stored only under the service condition below.
 */
package com.norsano.dms.activity.lead;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class TrialDismissListener implements DialogUtils.OnDialogDismissListener {
    private final TrialResultCallback callback;

    TrialDismissListener(TrialResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTask(boolean success, Object object) {
        // A cancelled dialog or a null item leaves everything unchanged.
        if (success && object != null) {
            TextInputEditText tvTrial = this.callback.activity.tvTrial;
            JSONObject jObj = (JSONObject)object;
            tvTrial.setText(Utils.getStringFromJSONObject(jObj, "title"));
            this.callback.activity.tvTrial.setTextColor(Color.parseColor("#5A6487"));
            this.callback.activity.findViewById(R.id.ic_clear_trial).setVisibility(View.VISIBLE);
            this.callback.activity.findViewById(R.id.ic_drop_down_trial).setVisibility(View.GONE);
            // package_code is kept only when the service field's lowercased text equals the title
            // the code compares against. For any other service it is emptied, so actionDone sends
            // no package filter even though a title is shown.
            if (this.callback.activity.tvSPDV.getText().toString().toLowerCase().equals("sapo")) {
                this.callback.activity.package_code = Utils.getStringFromJSONObject(jObj, "id");
            } else {
                this.callback.activity.package_code = "";
            }

        }
    }
}
