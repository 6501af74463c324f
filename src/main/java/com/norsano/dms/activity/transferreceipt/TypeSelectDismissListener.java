/*
 * Applies a confirmed type pick to the filter screen. The entry's title goes into tvType, the
 * clear icon replaces the drop-down icon, and the entry's id is stored in types, which actionDone
 * sends.
 */
package com.norsano.dms.activity.transferreceipt;

import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

class TypeSelectDismissListener implements DialogUtils.OnDialogDismissListener {
    final TypeConfigurationResult owner;

    TypeSelectDismissListener(TypeConfigurationResult o) {
        this.owner = o;
    }

    @Override
    public void onTask(boolean isSuccess, Object object) {
        // A cancelled dialog or a null entry leaves the previous type and its icons unchanged.
        if (isSuccess == true && object != null) {
            owner.activity.tvType.setText(Utils.getStringFromJSONObject((JSONObject) object, "title"));
            owner.activity.findViewById(R.id.ic_clear_type).setVisibility(View.VISIBLE);
            owner.activity.findViewById(R.id.ic_drop_down_type).setVisibility(View.GONE);
            owner.activity.types = Utils.getStringFromJSONObject((JSONObject) object, "id");
        }
    }
}
