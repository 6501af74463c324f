/*
 * Takes a loaded list of status entries and shows it in a list dialog. The entry matching the
 * status text now shown is preselected via Utils.checkPosition, and the pick is passed to
 * StatusSelectDismissListener.
 */
package com.norsano.dms.activity.transferreceipt;

import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

class StatusConfigurationResult implements Common.GetConfigurationResult {
    /**
     * The activity supplies both the dialog context and the current status text.
     */
    final FilterTransferReceiptActivity activity;

    StatusConfigurationResult(FilterTransferReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<JSONObject> data) {
        DialogUtils.showDialogList(activity.context, data, Utils.checkPosition(data, activity.tvStatus.getText().toString()), new StatusSelectDismissListener(this));
    }
}
