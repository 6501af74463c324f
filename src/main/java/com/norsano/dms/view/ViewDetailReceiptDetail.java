/*
 * Shows the full detail of one receipt inside a DetailReceiptActivity, which it reads from and
 * writes back to through casts, so it can only be hosted by that activity. Construction inflates
 * the layout, attaches an expandable list for payment line items and immediately requests the
 * receipt by the activity's receipt_id. The response callback fills every section, stores the
 * contract values and the whole receipt object on the activity, and asks the activity to re-check
 * status and creator. Helper passes build the service rows and up to three attachment thumbnails
 * from the same response. The remaining methods toggle sections open and closed, swapping expand
 * and collapse icons, or start the contract, customer, browser and photo slide screens using
 * values kept from the last load.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.receipt.DetailReceiptActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds its views and the last loaded values as plain fields; the toggle and navigation methods
 * rely on getDetailData having filled them, and before that they see empty strings and an empty
 * receipt object.
 */
public class ViewDetailReceiptDetail extends FrameLayout {
    /**
     * Host context, cast to DetailReceiptActivity throughout, so getDetailData and the photo and
     * toggle paths need that activity as the context.
     */
    Context context;
    /**
     * Inflated layout root; sections and icons that have no field of their own are looked up
     * through it by id on every use.
     */
    View rootView;

    TextView tvCreatedName, tvCreatedDepartment, tvCreatedPosition, tvCreatedJob;
    TextView tvReceiptCode, tvReceiptType, tvReceiptFund, tvReceiptBill, tvReceiptReason;
    TextView tvAccountDate, tvIncomeDate, tvPaymentType, tvBankLabel, tvBankName, tvReceiptOther;
    TextView tvContractService, tvContractCode, tvContractCustomer, tvContractWebsite, tvContractDateSign, tvContractApprovedDate, tvContractMoney, tvContractStatus;
    TextView tvDetailTotalMoney, tvDetailTotalIncome;
    TextView tvReceiptCustomer, tvReceiptAddress, tvReceiptAmount, tvReceiptDescption;
    TextView tvApprovedName, tvApprovedStatus, tvApprovedDate, tvApprovedDescption;
    ImageView imgCapturePhoto1, imgCapturePhoto2, imgCapturePhoto3, imgReceiptSignature;
    FrameLayout frCapturePhoto1, frCapturePhoto2, frCapturePhoto3;
    FrameLayout expListView;
    LinearLayout lnService, lnMediaList, lnDetails;
    CustomExpandableListView customExpandableListView;

    /**
     * Last receipt response; starts as an empty object so the media toggle can read it before the
     * load completes, then is replaced by the response value.
     */
    JSONObject crm_receipt = new JSONObject();
    /**
     * Kept from the last response for the contract and customer screens and empty until then;
     * customer_id holds the customer's customer_id_old value, not its id.
     */
    String contract_id = "", contract_code = "", contract_website = "", customer_id = "", customer_code = "";
    /**
     * Same list instance handed to the expandable list at construction and again on each update;
     * it is cleared and refilled in place.
     */
    ArrayList<JSONObject> arrayListExpandable = new ArrayList<>();
    /**
     * True once addListSPDV has added a service row; showHideSPDVList ignores taps while it is
     * false.
     */
    boolean isShowSPDV = false;

    /**
     * The context must be a DetailReceiptActivity whose receipt_id is already set, because
     * construction starts the load right away.
     */
    public ViewDetailReceiptDetail(Context c){
        super(c);
        context = c;
        initView();
    }

    private void initView(){
        // Inflated without a parent and then added, so the root's layout attributes from the XML
        // are not applied and the frame's default layout parameters are used instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_receipt_details,null);
        addView(rootView);
        ButterKnife.bind(this,rootView);

        // Starts empty and shares arrayListExpandable with this class; selection events from the
        // list are ignored.
        customExpandableListView = new CustomExpandableListView(context, arrayListExpandable, 3, false, new CustomExpandableListView.SelectViewCallback() {
            @Override
            public void onSelect(View view, JSONObject item, int position, boolean check) {

            }
        });
        expListView.addView(customExpandableListView);

        // Media section and all three thumbnails stay hidden until addImages sees the response;
        // INVISIBLE keeps each frame's space in the row while GONE removes the whole section.
        lnMediaList.setVisibility(GONE);
        frCapturePhoto1.setVisibility(INVISIBLE);
        frCapturePhoto2.setVisibility(INVISIBLE);
        frCapturePhoto3.setVisibility(INVISIBLE);

        // The load is started last so the list is already attached before the callback can touch
        // it.
        getDetailData();
    }

    /**
     * Fetches the receipt and fills the screen; an empty receipt_id skips the request entirely and
     * leaves the initial hidden state. The result callback fills views, and responseCode reacts to
     * error status codes.
     */
    public void getDetailData(){
        final String receipt_id = ((DetailReceiptActivity)context).receipt_id;
        if(!receipt_id.isEmpty()) {
            DebugLog.loge(receipt_id);
            // The dialog is dismissed in both callbacks, so whichever one runs closes it.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
            CustomNetworkService.get(Common.Receipt_Getbyid(receipt_id), new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject result, String error) {
                    DialogUtils.dismissCurrentDialog();
                    try {
                        DebugLog.loge(result);
                        // The response object goes to the activity, and its status and creator
                        // checks run, before the null test below, so they see whatever the
                        // response held.
                        crm_receipt = Utils.getJSONObjectFromJSONObject(result, "receipt_view_reponse");
                        ((DetailReceiptActivity)context).crm_receipt = crm_receipt;
                        ((DetailReceiptActivity)context).checkStatus();
                        ((DetailReceiptActivity)context).checkCreatorForReceipt();

                        // Any exception thrown while filling the views, such as a JSONException
                        // from a nested read, ends the fill at that point and is only logged,
                        // leaving later sections with their previous content.
                        if(crm_receipt != null) {
                            // receipt, contract and invoices sit directly under the response
                            // object; the other pieces are nested inside receipt or contract.
                            JSONObject receipt = Utils.getJSONObjectFromJSONObject(crm_receipt, "receipt");
                            JSONObject contract = Utils.getJSONObjectFromJSONObject(crm_receipt, "contract");
                            JSONArray invoices = Utils.getJSONArrayFromJSONObject(crm_receipt, "invoices");
                            JSONObject created_by = Utils.getJSONObjectFromJSONObject(receipt, "created_by");
                            JSONObject receipt_tracking_code = Utils.getJSONObjectFromJSONObject(receipt, "receipt_tracking_code");
                            JSONObject fund = Utils.getJSONObjectFromJSONObject(receipt, "fund");
                            JSONObject bank = Utils.getJSONObjectFromJSONObject(receipt, "bank");
                            JSONObject approved_user = Utils.getJSONObjectFromJSONObject(receipt, "approved_user");
                            JSONArray line_item_payments = Utils.getJSONArrayFromJSONObject(receipt, "line_item_payments");
                            JSONArray payment_line_item_info = Utils.getJSONArrayFromJSONObject(receipt, "payment_line_item_info");
                            JSONArray attachment_files = Utils.getJSONArrayFromJSONObject(receipt, "attachment_files");

                            // Images are placed before the text fields, so a failure later in this
                            // block still leaves the thumbnails shown.
                            addImages(attachment_files);

                            JSONObject customer = Utils.getJSONObjectFromJSONObject(contract, "customer");
                            JSONObject contract_service = Utils.getJSONObjectFromJSONObject(contract, "contract_service");
                            JSONArray type_bills = Utils.getJSONArrayFromJSONObject(receipt, "type_bills");

                            // Only the last bill type is shown: for type_bills of A then B the
                            // field reads B, and an empty array leaves the dash.
                            String receipt_bill = "-";
                            if(type_bills.length() > 0){
                                receipt_bill = type_bills.get(type_bills.length() - 1).toString();
                            }

                            // Contract id and code are kept here for showContractDetails and
                            // copied onto the activity as well.
                            contract_id = Utils.getStringFromJSONObject(contract, "id");
                            contract_code = Utils.getStringFromJSONObject(contract, "code");
                            contract_website = Utils.getStringFromJSONObject(contract, "website");

                            ((DetailReceiptActivity)context).contract_id = contract_id;
                            ((DetailReceiptActivity)context).contract_code = contract_code;

                            customer_id = Utils.getStringFromJSONObject(customer, "customer_id_old");
                            customer_code = Utils.getStringFromJSONObject(customer, "code");

                            // Shown as code, a dash, then the name; a customer with code C01 and
                            // name Shop reads C01 - Shop.
                            String customer_name = customer_code + " - " + Utils.getStringFromJSONObject(customer, "name");

                            tvCreatedName.setText(Utils.getStringFromJSONObject(created_by, "fullname"));
                            tvCreatedDepartment.setText(Utils.getStringFromJSONObject(created_by, "department_title"));
                            tvCreatedPosition.setText(Utils.getStringFromJSONObject(created_by, "position"));
                            tvCreatedJob.setText(Utils.getStringFromJSONObject(created_by, "job_title"));

                            tvReceiptCode.setText(Utils.getStringFromJSONObject(receipt, "code"));
                            tvReceiptType.setText(Utils.getStringFromJSONObject(receipt_tracking_code, "code"));
                            tvReceiptFund.setText(Utils.getStringFromJSONObject(fund, "title"));
                            tvReceiptBill.setText(receipt_bill);
                            tvReceiptReason.setText(Utils.getStringFromJSONObject(receipt, "title"));
                            // Dates arrive as yyyy-MM-dd HH:mm:ss and are shown as dd/MM/yyyy
                            // after checkDate runs on the raw string; every date on this screen
                            // goes through the same chain.
                            tvAccountDate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(receipt, "account_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                            tvIncomeDate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(receipt, "date_income")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                            tvPaymentType.setText(Utils.getStringFromJSONObject(receipt, "type_money_title"));

                            // The bank row changes meaning with type_money: face shows the money
                            // type under a different label, installment shows the installment's
                            // bank title, and any other value, including an empty one, shows the
                            // bank account number.
                            if(Utils.getStringFromJSONObject(receipt, "type_money").equals("face")){
                                tvBankLabel.setText("Loại tiền");
                                tvBankName.setText(Utils.getStringFromJSONObject(receipt, "face_money_type"));
                            }else{
                                tvBankLabel.setText("Ngân hàng");
                                if(Utils.getStringFromJSONObject(receipt, "type_money").equals("installment")){
                                    JSONObject receipt_installment = Utils.getJSONObjectFromJSONObject(receipt, "receipt_installment");
                                    tvBankName.setText(Utils.getStringFromJSONObject(receipt_installment, "bank_title"));
                                }else {
                                    tvBankName.setText(Utils.getStringFromJSONObject(bank, "bank_number"));
                                }
                            }
                            // is_bill is shown as the raw string from the response, with no
                            // mapping.
                            tvReceiptOther.setText(Utils.getStringFromJSONObject(receipt, "is_bill"));

                            tvContractCode.setText(Utils.getStringFromJSONObject(contract, "code"));
                            tvContractCustomer.setText(customer_name);
                            tvContractWebsite.setText(contract_website);
                            tvContractDateSign.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(contract, "signed_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                            tvContractService.setText(Utils.getStringFromJSONObject(contract_service, "title"));
                            // Money values are passed to formatMonney as the strings taken
                            // straight from the response.
                            tvContractMoney.setText(Utils.formatMonney(Utils.getStringFromJSONObject(contract, "total_price")));
                            // The contract status code is turned into display text by
                            // Common.getContractStatus.
                            tvContractStatus.setText(Common.getContractStatus(Utils.getStringFromJSONObject(contract, "status")));
                            tvContractApprovedDate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(contract, "approved_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                            tvDetailTotalMoney.setText(Utils.formatMonney(Utils.getStringFromJSONObject(receipt, "total_amount")));
                            tvDetailTotalIncome.setText(Utils.formatMonney(Utils.getStringFromJSONObject(receipt, "total_income_amount")));

                            // The invoice section, icon included, appears only when invoices is
                            // non-empty; showHideReceipt uses the icon's GONE state to refuse
                            // toggling.
                            if(invoices.length() > 0){
                                rootView.findViewById(R.id.iconReceipt).setVisibility(VISIBLE);
                                rootView.findViewById(R.id.lnReceipt).setVisibility(VISIBLE);

                                // get last
                                JSONObject invoice = invoices.getJSONObject(invoices.length() - 1);
                                // Text comes from the last invoice in the array, so earlier
                                // invoices are never shown.
                                tvReceiptCustomer.setText(Utils.getStringFromJSONObject(invoice, "name"));
                                tvReceiptAddress.setText(Utils.getStringFromJSONObject(invoice, "address"));
                                tvReceiptAmount.setText(Utils.formatMonney(Utils.getStringFromJSONObject(invoice, "amount")));
                                tvReceiptDescption.setText(Utils.getStringFromJSONObject(invoice, "reason"));
                                // The signature is loaded from the server base URL joined with the
                                // stored path only when a path is present; otherwise the image
                                // view keeps what it had.
                                if(!Utils.getStringFromJSONObject(invoice, "payer_signature").isEmpty()) {
                                    Utils.displayImage(imgReceiptSignature, Common.BaseUrl + File.separator + Utils.getStringFromJSONObject(invoice, "payer_signature"));
                                }
                            }else{
                                rootView.findViewById(R.id.iconReceipt).setVisibility(GONE);
                                rootView.findViewById(R.id.lnReceipt).setVisibility(GONE);
                            }

                            tvApprovedName.setText(Utils.getStringFromJSONObject(approved_user, "fullname"));
                            // Only the exact status APPROVED reads as approved; every other value,
                            // including an empty one, reads as pending.
                            tvApprovedStatus.setText(Utils.getStringFromJSONObject(receipt, "status").equals("APPROVED") ? "Đã duyệt" : "Chờ duyệt");
                            tvApprovedDate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(receipt, "approved_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                            tvApprovedDescption.setText(Utils.getStringFromJSONObject(receipt, "approved_description"));

                            addListSPDV(contract);

                            // Line items are joined with payment_line_item_info by matching
                            // line_item_id to id; each item takes the first match and items with
                            // no match are dropped. With payments for ids 5 and 7 and info only
                            // for 7, the list ends up holding one item.
                            arrayListExpandable.clear();
                            if(line_item_payments.length() > 0){
                                for(int i= 0; i < line_item_payments.length(); i++){
                                    JSONObject line_item = line_item_payments.getJSONObject(i);
                                    if(payment_line_item_info.length() > 0){
                                        for (int j= 0; j < payment_line_item_info.length(); j++){
                                            JSONObject payment_line_item = payment_line_item_info.getJSONObject(j);
                                            if(Utils.getStringFromJSONObject(line_item, "line_item_id").equals(Utils.getStringFromJSONObject(payment_line_item, "id"))){
                                                // The matched total_internal_amount is written under
                                                // a separate key into the line item object held by
                                                // the response array, not into a copy.
                                                line_item.put("total_internal_amount_tmp", Utils.getStringFromJSONObject(payment_line_item, "total_internal_amount"));
                                                arrayListExpandable.add(line_item);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Visibility and list contents are updated only when
                                // line_item_payments is non-empty; with none, the list is cleared
                                // in memory but the view keeps its earlier data and visibility.
                                lnDetails.setVisibility(arrayListExpandable.size() > 0 ? VISIBLE : GONE);
                                customExpandableListView.updateData2(arrayListExpandable, false);
                            }
                        }
                    }catch (Exception e){
                        DebugLog.loge(e);
                    }
                }

                // Work is posted to the UI thread; 401 logs the user out, 403 leaves the screen
                // and shows a toast, and any other code only closes the dialog.
                @Override
                public void responseCode(int code) {
                    ((DetailReceiptActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if(code == 401){
                                ((DetailReceiptActivity)context).logout();
                            }else if(code == 403){
                                ((DetailReceiptActivity)context).onBackPressed();
                                Utils.showToast(context, "Bạn không có quyền xem phiếu thu này.");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Rebuilds the service rows from the contract: the package first, then accompanied items, then
     * value-added services, each row showing a trimmed title and a formatted total_price. Old rows
     * are removed first so repeated loads do not stack.
     */
    void addListSPDV(JSONObject contract){
        lnService.removeAllViews();
        ContractInfoItemView.SelectItemViewCallback itemViewCallback = new ContractInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String content, JSONObject item) {
            }
        };

        JSONObject contract_service_package = Utils.getJSONObjectFromJSONObject(contract, "contract_service_package");
        JSONArray value_added_services = Utils.getJSONArrayFromJSONObject(contract, "value_added_services");
        JSONArray accompanied = Utils.getJSONArrayFromJSONObject(contract, "accompanied");
        // Reset on each call and set to true only after a group adds rows, so a contract with no
        // services hides both the list and its icon.
        isShowSPDV = false;
        if(contract_service_package != null){
            ContractInfoItemView contractInfoItemView = new ContractInfoItemView(context, itemViewCallback);
            lnService.addView(contractInfoItemView);

            String service_name = Utils.getStringFromJSONObject(contract_service_package, "title");
            String price_name = Utils.formatMonney(Utils.getStringFromJSONObject(contract_service_package, "total_price"));

            // A package titled exactly Domain shows the first domain contract's domain instead;
            // with no domain contracts, or on a read error, the title Domain stays.
            if(service_name.equals("Domain")){
                JSONArray domain_contracts = Utils.getJSONArrayFromJSONObject(contract, "domain_contracts");
                if(domain_contracts.length() > 0){
                    try {
                        JSONObject domain_contract = domain_contracts.getJSONObject(0);
                        service_name = Utils.getStringFromJSONObject(domain_contract, "domain");
                    }catch (Exception e){
                        DebugLog.loge(e);
                    }
                }
            }

            contractInfoItemView.initView3(service_name.trim(), price_name);

            isShowSPDV = true;
        }

        // A read failure partway through a group keeps the rows already added but skips setting
        // the flag for that group.
        if(accompanied.length() > 0){
            try{
                for (int i=0; i<accompanied.length(); i++){
                    ContractInfoItemView contractInfoItemView = new ContractInfoItemView(context, itemViewCallback);
                    lnService.addView(contractInfoItemView);

                    JSONObject accompanied_json = accompanied.getJSONObject(i);
                    contractInfoItemView.initView3(Utils.getStringFromJSONObject(accompanied_json, "title").trim(), Utils.formatMonney(Utils.getStringFromJSONObject(accompanied_json, "total_price")));
                }
                isShowSPDV = true;
            }catch (Exception e){
                DebugLog.loge(e);
            }
        }

        if(value_added_services.length() > 0){
            try{
                for (int i=0; i<value_added_services.length(); i++){
                    ContractInfoItemView contractInfoItemView = new ContractInfoItemView(context, itemViewCallback);
                    lnService.addView(contractInfoItemView);

                    JSONObject value_added_service_json = value_added_services.getJSONObject(i);
                    contractInfoItemView.initView3(Utils.getStringFromJSONObject(value_added_service_json, "title").trim(), Utils.formatMonney(Utils.getStringFromJSONObject(value_added_service_json, "total_price")));
                }
                isShowSPDV = true;
            }catch (Exception e){
                DebugLog.loge(e);
            }
        }

        // The list opens expanded with the collapse icon on every rebuild, and the icon is hidden
        // together with the list.
        lnService.setVisibility(isShowSPDV ? VISIBLE : GONE);

        ImageView iconService = ((ImageView)rootView.findViewById(R.id.iconService));
        iconService.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        rootView.findViewById(R.id.iconService).setVisibility(lnService.getVisibility());
    }

    /**
     * Gives the full attachment array to the activity's slide setup, then fills up to three
     * thumbnails from entries whose path is non-empty, in array order. Empty paths are skipped, so
     * with paths empty, a and b the first frame shows a and the second shows b.
     */
    void addImages(JSONArray attachment_files){
        ((DetailReceiptActivity)context).setupSlide(attachment_files);

        DebugLog.loge(attachment_files.length());
        // count is the number of thumbnails actually filled and decides the section's visibility
        // below.
        int count = 0;
        if(attachment_files.length() > 0) {
            try {
                frCapturePhoto1.setVisibility(INVISIBLE);
                frCapturePhoto2.setVisibility(INVISIBLE);
                frCapturePhoto3.setVisibility(INVISIBLE);

                for (int i = 0; i < attachment_files.length(); i++) {
                    JSONObject attachment_photos = attachment_files.getJSONObject(i);
                    final String attachment_photo = Common.BaseUrl + File.separator + Utils.getStringFromJSONObject(attachment_photos, "path");
                    DebugLog.loge(attachment_photo);
                    if(!Utils.getStringFromJSONObject(attachment_photos, "path").isEmpty()) {
                        count++;

                        if (count == 1) {
                            frCapturePhoto1.setVisibility(VISIBLE);
                            Utils.displayImage(imgCapturePhoto1, attachment_photo);
                        } else if (count == 2) {
                            frCapturePhoto2.setVisibility(VISIBLE);
                            Utils.displayImage(imgCapturePhoto2, attachment_photo);
                        } else if (count == 3) {
                            frCapturePhoto3.setVisibility(VISIBLE);
                            Utils.displayImage(imgCapturePhoto3, attachment_photo);
                            // Stops at the third image; further attachments get no thumbnail.
                            break;
                        }
                    }
                }
            }catch (Exception e){
                DebugLog.loge(e);
            }
        }else{
            // With no attachments the section and all frames are hidden, including any shown by an
            // earlier load.
            lnMediaList.setVisibility(GONE);
            frCapturePhoto1.setVisibility(INVISIBLE);
            frCapturePhoto2.setVisibility(INVISIBLE);
            frCapturePhoto3.setVisibility(INVISIBLE);
        }

        // The section opens expanded with the collapse icon when any thumbnail was filled; the
        // icon follows the section's visibility, so it disappears when nothing was shown.
        if (count == 0){
            lnMediaList.setVisibility(GONE);
        }else{
            lnMediaList.setVisibility(VISIBLE);

            ImageView iconMediaList = ((ImageView)rootView.findViewById(R.id.iconMediaList));
            iconMediaList.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
        rootView.findViewById(R.id.iconMediaList).setVisibility(lnMediaList.getVisibility());
    }

    /**
     * Opens the activity's slide at position 0; showPhoto2 and showPhoto3 use 1 and 2.
     */
    void showPhoto1(){
        DebugLog.loge("");
        ((DetailReceiptActivity)context).showSlidePhoto(0);
    }

    void showPhoto2(){
        DebugLog.loge("");
        ((DetailReceiptActivity)context).showSlidePhoto(1);
    }

    void showPhoto3(){
        DebugLog.loge("");
        ((DetailReceiptActivity)context).showSlidePhoto(2);
    }

    /**
     * Uses the values kept by the last load, so before it completes both extras are empty strings;
     * the contract code travels under the key contract_name.
     */
    void showContractDetails(){
        Intent intent = new Intent(context, DetailContractActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("contract_id", contract_id);
        bundle.putString("contract_name", contract_code);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    void showCustomer(){
        // An empty or whitespace-only customer id means there is no customer to open, so the tap
        // does nothing.
        if(customer_id.trim().isEmpty()){
            return;
        }

        Intent intent = new Intent(context, DetailCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    void openWebview(){
        // Reads the displayed text rather than contract_website, so it follows whatever the view
        // shows.
        String website = tvContractWebsite.getText().toString().trim();
        if(website.isEmpty()){
            return;
        }

        String url = website;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Any failure to start, such as no app able to view the link, is logged and otherwise
        // ignored.
        try {
            context.startActivity(myIntent);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Section toggles share one pattern: a visible section becomes GONE with the expand icon, and
     * any other state, INVISIBLE included, becomes VISIBLE with the collapse icon.
     */
    void showHideCreatedInfo(){
        if(rootView.findViewById(R.id.lnCreatedInfo).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnCreatedInfo).setVisibility(GONE);

            ImageView iconCreatedInfo = ((ImageView)rootView.findViewById(R.id.iconCreatedInfo));
            iconCreatedInfo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnCreatedInfo).setVisibility(VISIBLE);

            ImageView iconCreatedInfo = ((ImageView)rootView.findViewById(R.id.iconCreatedInfo));
            iconCreatedInfo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideSummary(){
        if(rootView.findViewById(R.id.lnSummary).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnSummary).setVisibility(GONE);

            ImageView iconSummary = ((ImageView)rootView.findViewById(R.id.iconSummary));
            iconSummary.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnSummary).setVisibility(VISIBLE);

            ImageView iconSummary = ((ImageView)rootView.findViewById(R.id.iconSummary));
            iconSummary.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideContract(){
        if(rootView.findViewById(R.id.lnContract).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnContract).setVisibility(GONE);

            ImageView iconContract = ((ImageView)rootView.findViewById(R.id.iconContract));
            iconContract.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnContract).setVisibility(VISIBLE);

            ImageView iconContract = ((ImageView)rootView.findViewById(R.id.iconContract));
            iconContract.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideSPDVList(){
        // Without service rows the toggle is disabled, matching the hidden icon set by
        // addListSPDV.
        if(!isShowSPDV){
            return;
        }

        if(lnService.getVisibility() == VISIBLE){
            lnService.setVisibility(GONE);

            ImageView iconService = ((ImageView)rootView.findViewById(R.id.iconService));
            iconService.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnService.setVisibility(VISIBLE);

            ImageView iconService = ((ImageView)rootView.findViewById(R.id.iconService));
            iconService.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideDetails(){
        if(rootView.findViewById(R.id.lnDetails).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnDetails).setVisibility(GONE);

            ImageView iconDetails = ((ImageView)rootView.findViewById(R.id.iconDetails));
            iconDetails.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnDetails).setVisibility(VISIBLE);

            ImageView iconDetails = ((ImageView)rootView.findViewById(R.id.iconDetails));
            iconDetails.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideReceipt(){
        // getDetailData hides this icon when there are no invoices, so this guard keeps an empty
        // invoice section closed.
        if(rootView.findViewById(R.id.iconReceipt).getVisibility() == GONE){
            return;
        }
        if(rootView.findViewById(R.id.lnReceipt).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnReceipt).setVisibility(GONE);

            ImageView iconReceipt = ((ImageView)rootView.findViewById(R.id.iconReceipt));
            iconReceipt.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnReceipt).setVisibility(VISIBLE);

            ImageView iconReceipt = ((ImageView)rootView.findViewById(R.id.iconReceipt));
            iconReceipt.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideApprovedInfo(){
        if(rootView.findViewById(R.id.lnApprovedInfo).getVisibility() == VISIBLE){
            rootView.findViewById(R.id.lnApprovedInfo).setVisibility(GONE);

            ImageView iconApprovedInfo = ((ImageView)rootView.findViewById(R.id.iconApprovedInfo));
            iconApprovedInfo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnApprovedInfo).setVisibility(VISIBLE);

            ImageView iconApprovedInfo = ((ImageView)rootView.findViewById(R.id.iconApprovedInfo));
            iconApprovedInfo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideMediaList(){
        // The guard re-reads attachment_files from the stored response and counts raw entries
        // rather than filled thumbnails.
        JSONObject receipt = Utils.getJSONObjectFromJSONObject(crm_receipt, "receipt");
        JSONArray attachment_files = Utils.getJSONArrayFromJSONObject(receipt, "attachment_files");
        if(attachment_files.length() == 0){
            return;
        }

        if(lnMediaList.getVisibility() == VISIBLE){
            lnMediaList.setVisibility(GONE);

            ImageView iconMediaList = ((ImageView)rootView.findViewById(R.id.iconMediaList));
            iconMediaList.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnMediaList.setVisibility(VISIBLE);

            ImageView iconMediaList = ((ImageView)rootView.findViewById(R.id.iconMediaList));
            iconMediaList.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
