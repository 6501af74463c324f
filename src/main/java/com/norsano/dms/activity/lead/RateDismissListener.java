/*
 * Writes a rating picked in a list dialog back into the filter screen. The rating's title fills
 * the rate field and the field's text takes the rating's color. Its id becomes the rating filter
 * value, and the clear icon replaces the drop-down icon.
 */
package com.norsano.dms.activity.lead;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class RateDismissListener implements DialogUtils.OnDialogDismissListener {
    private final RateResultCallback callback;

    RateDismissListener(RateResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTask(boolean success, Object object) {
        // A cancelled dialog or a null item leaves the field and id unchanged.
        if (success && object != null) {
            TextInputEditText tvRate = this.callback.activity.tvRate;
            JSONObject jObj = (JSONObject)object;
            tvRate.setText(Utils.getStringFromJSONObject(jObj, "title"));
            String color = Utils.getStringFromJSONObject(jObj, "color");
            this.callback.activity.findViewById(R.id.ic_clear_rate).setVisibility(View.VISIBLE);
            this.callback.activity.findViewById(R.id.ic_drop_down_rate).setVisibility(View.GONE);
            // An item without a color falls back to the fixed default. Color.parseColor throws on
            // an empty string.
            if (color.trim().isEmpty()) {
                color = "#5A6487";
            }

            this.callback.activity.tvRate.setTextColor(Color.parseColor(color));
            this.callback.activity.search_rating_id = Utils.getStringFromJSONObject(jObj, "id");
        }
    }
}
