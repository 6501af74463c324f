/*
 * Applies the label picked in a list dialog to the filter screen. tvTag gets the title and the
 * item's colour, the clear icon replaces the drop-down, and the id is stored in search_label_id,
 * which actionDone sends as search_label_id[].
 */
package com.norsano.dms.activity.opportunity;

import android.graphics.Color;
import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class TagDismissListener implements DialogUtils.OnDialogDismissListener {

    final TagResultCallback parent;

    TagDismissListener(TagResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTask(boolean success, Object data) {
        if (success && data != null) {
            parent.activity.tvTag.setText(Utils.getStringFromJSONObject((JSONObject) data, "title"));

            String color = Utils.getStringFromJSONObject((JSONObject) data, "color");

            parent.activity.findViewById(R.id.ic_clear_tag).setVisibility(View.VISIBLE);
            parent.activity.findViewById(R.id.ic_drop_down_tag).setVisibility(View.GONE);
            // Items without a colour fall back to the default set-value colour. A non-empty colour
            // that Color.parseColor cannot parse throws IllegalArgumentException, and this happens
            // before search_label_id is stored.
            if (color.trim().isEmpty()) {
                color = "#5A6487";
            }
            parent.activity.tvTag.setTextColor(Color.parseColor(color));
            parent.activity.search_label_id = Utils.getStringFromJSONObject((JSONObject) data, "id");
        }
    }
}
