/*
 * Writes a label picked in a list dialog back into the filter screen. The label's title fills the
 * tag field and the field's text takes the label's color. Its id becomes the label filter value,
 * and the clear icon replaces the drop-down icon.
 */
package com.norsano.dms.activity.lead;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class LabelDismissListener implements DialogUtils.OnDialogDismissListener {
    private final LabelResultCallback callback;

    LabelDismissListener(LabelResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTask(boolean success, Object object) {
        // A cancelled dialog or a null item leaves the field and id unchanged.
        if (success && object != null) {
            TextInputEditText tvTag = this.callback.activity.tvTag;
            JSONObject jObj = (JSONObject)object;
            tvTag.setText(Utils.getStringFromJSONObject(jObj, "title"));
            String color = Utils.getStringFromJSONObject(jObj, "color");
            this.callback.activity.findViewById(R.id.ic_clear_tag).setVisibility(View.VISIBLE);
            this.callback.activity.findViewById(R.id.ic_drop_down_tag).setVisibility(View.GONE);
            // An item without a color falls back to the fixed default. Color.parseColor throws on
            // an empty string.
            if (color.trim().isEmpty()) {
                color = "#5A6487";
            }

            this.callback.activity.tvTag.setTextColor(Color.parseColor(color));
            this.callback.activity.search_label_id = Utils.getStringFromJSONObject(jObj, "id");
        }
    }
}
