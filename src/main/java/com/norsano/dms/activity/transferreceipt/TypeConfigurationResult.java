/*
 * Takes a loaded list of type entries and shows it in a list dialog. The entry matching the type
 * text now shown is preselected via Utils.checkPosition, and the pick is passed to
 * TypeSelectDismissListener.
 */
package com.norsano.dms.activity.transferreceipt;

import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class TypeConfigurationResult implements Common.GetConfigurationResult {
    /**
     * The activity supplies both the dialog context and the current type text.
     */
    final FilterTransferReceiptActivity activity;

    TypeConfigurationResult(FilterTransferReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> data) {
        DialogUtils.showDialogList(activity.context, data, Utils.checkPosition(data, activity.tvType.getText().toString()), new TypeSelectDismissListener(this));
    }
}
