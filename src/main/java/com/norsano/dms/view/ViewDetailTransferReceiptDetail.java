/*
 * Shows the summary and the linked payment lines of one transfer receipt. On construction it
 * inflates the layout, binds its views and calls getDetailData. That method reads reference_id
 * from the hosting DetailTransferReceiptActivity, fetches the record behind a progress dialog,
 * fills the text views, and passes the record and its status back to that activity. Type and
 * status codes are then replaced by titles from Common's configuration lists, and each entry of
 * internals becomes a tappable row that opens DetailReceiptActivity. Two headers toggle the
 * summary and payment sections and swap the expand and collapse icons.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.receipt.DetailReceiptActivity;
import com.norsano.dms.activity.transferreceipt.DetailTransferReceiptActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailTransferReceiptDetail extends FrameLayout {
    Context context;
    View rootView;

    /**
     * Latest fetched record. The same object is also stored on the activity, so both refer to one
     * instance.
     */
    JSONObject crm_data = new JSONObject();

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTransferType)
    TextView tvTransferType;
    @BindView(R.id.tvTransferCode)
    TextView tvTransferCode;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.tvCreatorName)
    TextView tvCreatorName;
    @BindView(R.id.tvTransferStatus)
    TextView tvTransferStatus;
    @BindView(R.id.lnPaymentInfo)
    LinearLayout lnPaymentInfo;

    public ViewDetailTransferReceiptDetail(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_transfer_receipt_details, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        getDetailData();
    }

    public void getDetailData() {
        // The context must be DetailTransferReceiptActivity. reference_id is dereferenced
        // directly, so it must be non-null, and an empty id skips loading and the dialog.
        String reference_id = ((DetailTransferReceiptActivity)context).reference_id;
        if (!reference_id.isEmpty()) {
            DebugLog.loge(reference_id);

            DialogUtils.showProgressDialog(context,"Đang tải dữ liệu...");
            CustomNetworkService.get(Common.Transfer_Receipt_Getbyid(reference_id), new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject result, String errorMsg) {
                    // The dialog is dismissed before parsing, so it closes even if reading the
                    // response throws.
                    DialogUtils.dismissCurrentDialog();
                    try {
                        DebugLog.loge(result);

                        // The record is read from the ar_receipt_view_reponse key, and the
                        // activity receives it before the null check.
                        crm_data = Utils.getJSONObjectFromJSONObject(result, "ar_receipt_view_reponse");
                        ((DetailTransferReceiptActivity)context).crm_data  = crm_data;
                        if (crm_data != null) {
                            JSONObject created_by = Utils.getJSONObjectFromJSONObject(crm_data, "created_by");

                            // Type and status are first shown as raw codes. checktype and
                            // checkStatus overwrite them with titles once their lookups return.
                            tvTotalMoney.setText(Utils.formatMonney(Utils.getStringFromJSONObject(crm_data, "total_money")));
                            tvTransferType.setText(Utils.getStringFromJSONObject(crm_data, "transaction_type"));
                            tvTransferCode.setText(Utils.getStringFromJSONObject(crm_data, "transaction_description"));
                            String created =  Utils.checkDate( Utils.getStringFromJSONObject(crm_data,"created"));
                            // checkDate's output is read as yyyy-MM-dd HH:mm:ss and shown as
                            // day/month/year only, with no time.
                            tvCreatedDate.setText(Utils.parseDateTime(created, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                            tvCreatorName.setText(Utils.getStringFromJSONObject(created_by, "fullname"));
                            tvTransferStatus.setText(Utils.getStringFromJSONObject(crm_data, "status"));
                            ((DetailTransferReceiptActivity)context).checkStatus(Utils.getStringFromJSONObject(crm_data, "status"));
                            // The activity has already received the raw status code. These two
                            // calls only change what this view displays.
                            checktype(Utils.getStringFromJSONObject(crm_data, "transaction_type"));
                            checkStatus(Utils.getStringFromJSONObject(crm_data, "status"));

                            // internals holds the linked payment lines, and addPaymentInfo
                            // rebuilds that section from it.
                            addPaymentInfo(Utils.getJSONArrayFromJSONObject(crm_data, "internals"));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }

                // Handling is posted to the activity's UI thread because it touches the dialog and
                // navigation. A 401 logs out, a 403 leaves the screen and shows a toast, and any
                // other code only closes the dialog.
                @Override
                public void responseCode(final int code) {
                    ((DetailTransferReceiptActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (code == 401) ((DetailTransferReceiptActivity)context).logout();
                            else if(code == 403){
                                ((DetailTransferReceiptActivity)context).onBackPressed();
                                Utils.showToast(context, "Bạn không có quyền xem biên lai phiếu thu này.");
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Looks up the title for a type code. Getartransactiontypes hands its list to the callback,
     * and the first entry whose id equals type supplies the title. An empty code clears the text,
     * and a code with no match keeps the raw value.
     */
    public void checktype(String type){
        if(type.isEmpty()) {
            tvTransferType.setText("");
            return;
        }
        Common.Getartransactiontypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> results) {
                for (JSONObject jO : results) {
                    if(type.equals(Utils.getStringFromJSONObject(jO, "id"))){
                        tvTransferType.setText(Utils.getStringFromJSONObject(jO, "title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * Same lookup for the status code, using Getarreceiptstatuses. An empty status clears the
     * text, and an unmatched one stays raw.
     */
    public void checkStatus(String status){
        if(status.isEmpty()) {
            tvTransferStatus.setText("");
            return;
        }
        Common.Getarreceiptstatuses(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> results) {
                for (JSONObject jO : results) {
                    if(status.equals(Utils.getStringFromJSONObject(jO, "id"))){
                        tvTransferStatus.setText(Utils.getStringFromJSONObject(jO, "title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * Rebuilds the payment section from scratch. Old rows are removed first, so a repeated load
     * never duplicates them. A non-empty array opens the section with the collapse icon and adds
     * one row per entry, all sharing one callback; an empty array hides it. The header icon then
     * copies the section's visibility.
     */
    void addPaymentInfo(JSONArray jArr) {
        lnPaymentInfo.removeAllViews();
        if (jArr.length() > 0) {
            lnPaymentInfo.setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconPaymentInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            LeadInfoItemView.SelectItemViewCallback mCallback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String status, JSONObject item) {

                    // Only rows with an internal_code navigate. internal_id and internal_code
                    // become the receipt_id and receipt_code extras that DetailReceiptActivity is
                    // started with.
                    if(!Utils.getStringFromJSONObject(item, "internal_code").isEmpty()) {
                        String receipt_id = Utils.getStringFromJSONObject(item, "internal_id");
                        String receipt_code = Utils.getStringFromJSONObject(item, "internal_code");

                        Intent intent = new Intent(context, DetailReceiptActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("receipt_id", receipt_id);
                        bundle.putString("receipt_code", receipt_code);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            };
            try {
                for (int i = 0; i < jArr.length(); i++) {
                    // Each row is added to the layout before initReceiptInfo fills it. A malformed
                    // entry ends the loop and keeps the rows added so far.
                    LeadInfoItemView mLeadInfoItemView = new LeadInfoItemView(context, mCallback);
                    lnPaymentInfo.addView(mLeadInfoItemView);
                    mLeadInfoItemView.initReceiptInfo(jArr.getJSONObject(i));
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            lnPaymentInfo.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconPaymentInfo).setVisibility(lnPaymentInfo.getVisibility());
    }

    /**
     * Toggles the summary block. The icon shows expand while the block is hidden and collapse
     * while it is visible.
     */
    @OnClick(R.id.frSummaryLabel)
    void showHideSummary() {
        if (rootView.findViewById(R.id.lnSummary).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    /**
     * Same toggle for the payment lines, whose starting state and icon come from addPaymentInfo.
     */
    @OnClick(R.id.frPaymentInfo)
    void showHideSPDVList() {
        if (lnPaymentInfo.getVisibility() == View.VISIBLE) {
            lnPaymentInfo.setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.iconPaymentInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnPaymentInfo.setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconPaymentInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
