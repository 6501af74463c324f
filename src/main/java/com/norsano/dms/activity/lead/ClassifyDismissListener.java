/*
 * Writes a classification picked in a list dialog back into the filter screen. The picked item's
 * title fills the classify field and its id becomes the classify filter value. The clear icon then
 * replaces the drop-down icon.
 */
package com.norsano.dms.activity.lead;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class ClassifyDismissListener implements DialogUtils.OnDialogDismissListener {
    private final ClassifyResultCallback callback;

    ClassifyDismissListener(ClassifyResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTask(boolean success, Object object) {
        // Acts only when the dialog reports success with an item. A cancel or null item leaves the
        // field and the id as they were.
        if (success && object != null) {
            // The activity is reached through the callback that opened the dialog, so the id
            // written here is the same field actionDone later reads.
            TextInputEditText tvClassify = this.callback.activity.tvClassify;
            JSONObject jObj = (JSONObject)object;
            tvClassify.setText(Utils.getStringFromJSONObject(jObj, "title"));
            this.callback.activity.search_classify_id = Utils.getStringFromJSONObject(jObj, "id");
            this.callback.activity.findViewById(R.id.ic_clear_classify).setVisibility(View.VISIBLE);
            this.callback.activity.findViewById(R.id.ic_drop_down_classify).setVisibility(View.GONE);
        }
    }
}
