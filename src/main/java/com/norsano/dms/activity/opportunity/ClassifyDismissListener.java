/*
 * Applies the item picked in a classify list dialog to the filter screen reached through its
 * ClassifyResultCallback. It sets the classify field's title, records the item's id in
 * search_classify_id, and shows the clear icon in place of the drop-down arrow.
 */
package com.norsano.dms.activity.opportunity;

import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class ClassifyDismissListener implements DialogUtils.OnDialogDismissListener {

    final ClassifyResultCallback parent;

    ClassifyDismissListener(ClassifyResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTask(boolean success, Object data) {
        // A failed dismissal or one without data changes nothing, so any earlier classify choice
        // stays as it was.
        if (success && data != null) {
            parent.activity.tvClassify.setText(Utils.getStringFromJSONObject((JSONObject) data, "title"));
            parent.activity.search_classify_id = Utils.getStringFromJSONObject((JSONObject) data, "id");
            parent.activity.findViewById(R.id.ic_clear_classify).setVisibility(View.VISIBLE);
            parent.activity.findViewById(R.id.ic_drop_down_classify).setVisibility(View.GONE);
        }
    }
}
