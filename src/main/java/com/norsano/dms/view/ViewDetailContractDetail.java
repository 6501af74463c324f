/*
 * Shows one contract's details inside a FrameLayout whose host must be a DetailContractActivity.
 * The host's intent extras supply the contract id, and the view calls back into the host to set
 * the toolbar title, hide edit, suggest and add-opportunity controls, toggle the check-in map,
 * start calls and email, and log out. getDetailData sends two requests: the contract view, whose
 * response fills the summary, sale, website, service, payment, customer, contact, opportunity and
 * invoice sections through the helper methods, and a check-in task query that fills the location
 * section. Ids and the raw response saved during a load are shared state read later by the click
 * handlers. Each section header shows or hides its body and swaps an expand/collapse icon, and a
 * successful invoice delete or onResume reloads everything.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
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
 * Every callback casts context to DetailContractActivity, so building this view with any other
 * Context throws a ClassCastException at the first load.
 */
public class ViewDetailContractDetail extends FrameLayout {
    /**
     * Kept from the constructor and used to inflate the layout, start activities, load drawables
     * and reach the host activity through casts.
     */
    Context context;
    View rootView;
    /**
     * Each id starts empty and is filled from the last contract response, so the click handlers
     * that need one return early until a load has set it. contract_id is reassigned from the
     * intent extras on every getDetailData call. url_location is set only by the check-in
     * callback.
     */
    String customer_id = "", contract_id = "", opportunity_id = "", invoice_id = "", url_location = "";
    /**
     * Holds the "ccontract_view_reponse" object from the last load. Its starting value is an empty
     * object, so the payment and invoice toggles see empty arrays and return early before any data
     * arrives.
     */
    JSONObject ccontract_view_reponse = new JSONObject();
    /**
     * Body of the sale section. checkRole hides it when there is no sale object or when both the
     * name and the department id are blank.
     */
    @BindView(R.id.lnSaleInfo)
    LinearLayout lnSaleInfo;
    @BindView(R.id.tvSaleName)
    TextView tvSaleName;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvStartDay)
    TextView tvStartDay;
    @BindView(R.id.tvEndDay)
    TextView tvEndDay;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    /**
     * Shows one of two fixed labels: the first only when the contract's is_effect equals "YES",
     * the second for any other value, including an empty one.
     */
    @BindView(R.id.tvHieuLuc)
    TextView tvHieuLuc;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvTotalContractPrice)
    TextView tvTotalContractPrice;
    @BindView(R.id.tvTotalContractPriceCollected)
    TextView tvTotalContractPriceCollected;
    @BindView(R.id.tvWorkflow)
    TextView tvWorkflow;
    @BindView(R.id.tvDeploy)
    TextView tvDeploy;
    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    /**
     * The label text depends on the customer type, and tvMaSoThue below shows the matching field:
     * private_code for type "0", job_tax for any other type.
     */
    @BindView(R.id.tvMaSoThueLabel)
    TextView tvMaSoThueLabel;
    @BindView(R.id.tvMaSoThue)
    TextView tvMaSoThue;
    @BindView(R.id.tvBusinessAreas)
    TextView tvBusinessAreas;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvSubDistrict)
    TextView tvSubDistrict;
    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvWebsite)
    TextView tvWebsite;
    /**
     * Holds one WebInfoItemView row for each website that has a title. iconWebsite is kept at the
     * same visibility, and showHideWebsite uses that icon as its guard.
     */
    @BindView(R.id.lnWebsite)
    LinearLayout lnWebsite;
    /**
     * Holds the package row followed by one row per value-added service. All rows are rebuilt on
     * every load.
     */
    @BindView(R.id.lnSPDVList)
    LinearLayout lnSPDVList;
    /**
     * Holds one row per entry of the response's "internals" array. Tapping a row opens that
     * receipt.
     */
    @BindView(R.id.lnPaymentList)
    LinearLayout lnPaymentList;
    /**
     * Holds the single representative row built in getDetailData, or nothing when the
     * representative has neither a name nor a phone.
     */
    @BindView(R.id.lnContactList)
    LinearLayout lnContactList;
    /**
     * Body of the location section. It is shown only when the first check-in task has a non-empty
     * subject.
     */
    @BindView(R.id.lnLocationInfo)
    LinearLayout lnLocationInfo;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.tvLocationNote)
    TextView tvLocationNote;

    @BindView(R.id.tvOpportunityName)
    TextView tvOpportunityName;
    @BindView(R.id.tvInvoiceCustomer)
    TextView tvInvoiceCustomer;
    @BindView(R.id.tvInvoiceAddress)
    TextView tvInvoiceAddress;
    @BindView(R.id.tvInvoiceAmount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tvInvoiceReason)
    TextView tvInvoiceReason;
    /**
     * Loaded from Common.BaseUrl joined with the last invoice's payer_signature path. It is left
     * untouched when that path is empty.
     */
    @BindView(R.id.imgUserSignature)
    ImageView imgUserSignature;
    /**
     * isShowSPDV is set by addListSPDV and showContactInfo by addContactList. Each one stops its
     * section's toggle from opening an empty list.
     */
    boolean isShowSPDV = false, showContactInfo = false;
    /**
     * initView runs right away and starts the network load, so the host activity's intent must
     * already carry its extras when this view is built.
     */
    public ViewDetailContractDetail(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    @OnClick(R.id.tvCustomer)
    void showCustomer(){
        // customer_id comes from the customer's customer_id_old field. A blank or whitespace-only
        // value means no customer was loaded, and the tap does nothing.
        if(customer_id.trim().isEmpty())return;
        Intent intent = new Intent(context, DetailCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @OnClick(R.id.tvOpportunityName)
    void showOpportunity(){
        if(opportunity_id.trim().isEmpty())return;
        Intent intent = new Intent(context, DetailOpportunityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("opportunity_id",opportunity_id);
        // Sends the displayed name, which is the subject or the "#"+id fallback set in
        // getDetailData.
        bundle.putString("opportunity_name",tvOpportunityName.getText().toString());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @OnClick(R.id.frCancelInvoice)
    void cancelInvoice(){
        // invoice_id is the id of the last entry in contract_invoices, so the delete always
        // targets the most recent invoice in the response.
        if(invoice_id.isEmpty())return;
        DialogUtils.showAlertDialogButtonClicked(context, "", "Bạn có muốn xóa biên lai này?", "Xóa", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean success, Object result) {
                if(success){
                    // The request is sent only when the dialog reports success and its result is
                    // the integer 1. Any other outcome just closes the dialog.
                    if((int) result == 1){
                        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                        // A POST with an empty JSON body. The invoice id, contract id and owner
                        // type "CONTRACT" all go into the URL built by Common.
                        CustomNetworkService.post(Common.Contract_Deleteinvoice(invoice_id,contract_id,"CONTRACT"), new JSONObject(), new CustomNetworkService.OnGetResponse() {
                            @Override
                            public void result(JSONObject response, String error) {
                                // The body is only passed to Utils.checkError. All user feedback
                                // for the delete is driven by responseCode below.
                                Utils.checkError(context,response,error);
                            }

                            // The status code is handled on the activity's UI thread because the
                            // steps below dismiss a dialog, show toasts and reload views. The
                            // progress dialog is closed for every code, but a toast appears only
                            // for 403 and 200, and only 200 reloads the detail data so the invoice
                            // section reflects the deletion.
                            @Override
                            public void responseCode(int code) {
                                ((DetailContractActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.dismissCurrentDialog();
                                        if (code == 403) {
                                            Utils.showToast(context, "Bạn không có quyền xóa biên lai này.");
                                        }
                                        else if (code == 200) {
                                            Utils.showToast(context, "Xóa biên lai thành công.");
                                            getDetailData();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }
    private void initView() {
        // The layout is inflated without a parent and then added as this FrameLayout's only child,
        // so the layout's root attributes are not applied against this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_contract_details, null);
        addView(rootView);
        // Binding against rootView must happen before getDetailData, because the response
        // callbacks write straight into the bound views and the @OnClick methods depend on the
        // same binding.
        ButterKnife.bind(this, rootView);
        getDetailData();
    }
    /**
     * Reloads every section. Each helper clears its container before adding rows, so repeated
     * reloads replace rows rather than duplicating them.
     */
    public void onResume() {
        getDetailData();
    }
    /**
     * Issues two independent requests. The contract request is sent only when the extras hold a
     * contract_id, but the check-in request below is always sent, and it uses whatever contract_id
     * holds at that point.
     */
    void getDetailData() {
        Bundle bundle = ((DetailContractActivity) context).getIntent().getExtras();
        // The assignment inside the condition stores the extra into contract_id before testing it.
        // The progress dialog and the contract request happen only when that value is non-null.
        if(bundle != null && (contract_id = bundle.getString("contract_id")) != null){
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.get(Common.Contract_Getbyid(contract_id), new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject response, String error) {
                    DebugLog.loge(response);
                    // One try covers the whole parse. A JSON exception stops filling at that point
                    // and is logged, so sections filled before it keep their new values while
                    // later sections keep the old ones.
                    try{
                        // Saved in the field so the toggle handlers can later check its internals
                        // and contract_invoices arrays. It is also handed to the host activity as
                        // contract_json.
                        ccontract_view_reponse = Utils.getJSONObjectFromJSONObject(response, "ccontract_view_reponse");
                        if(ccontract_view_reponse != null){
                            ((DetailContractActivity) context).contract_json = ccontract_view_reponse;
                            JSONObject contract = Utils.getJSONObjectFromJSONObject(ccontract_view_reponse,"contract");
                            if(contract != null){
                                ((DetailContractActivity) context).toolbar_title.setText(Utils.getStringFromJSONObject(contract,"code"));
                                ((DetailContractActivity) context).checkSaleForContract();
                                tvGroup.setText(Common.getContractType(Utils.getStringFromJSONObject(contract,"type")));
                                // An exact match on "APPENDIX" also hides the host's edit control.
                                // The type label above is set for every type.
                                if(Utils.getStringFromJSONObject(contract,"type").equals("APPENDIX")){
                                    ((DetailContractActivity) context).hideEdit();
                                }
                                // Both dates are run through Utils.checkDate and then reformatted
                                // from the server pattern yyyy-MM-dd HH:mm:ss to dd/MM/yyyy for
                                // display.
                                tvStartDay.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(contract,"date_start")),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy"));
                                tvEndDay.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(contract,"date_expired")),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy"));
                                tvHieuLuc.setText(Utils.getStringFromJSONObject(contract,"is_effect").equals("YES") ? "Còn hiệu lực" : "Hết hiệu lực");
                                tvStatus.setText(Common.getContractStatus(Utils.getStringFromJSONObject(contract,"status")));
                                tvState.setText(Common.getContractConditionType(Utils.getStringFromJSONObject(contract,"condition_type")));
                                tvPaymentType.setText(Common.getPayType(Utils.getStringFromJSONObject(contract,"pay_type")));
                                tvTotalContractPrice.setText(Utils.formatMonney(Utils.getStringFromJSONObject(contract,"total_price")));
                                tvTotalContractPriceCollected.setText(Utils.formatMonney(Utils.getStringFromJSONObject(contract,"total_price_internal")));
                                // This call and checkRole sit inside the contract != null branch.
                                // If the response has no contract object, the website and sale
                                // sections keep their previous content.
                                addWebSite(Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"language_websites"));
                                checkRole(Utils.getJSONObjectFromJSONObject(contract,"sale"));
                            }
                            // Deployment steps, services, payments and the rest below are
                            // processed whenever the response object exists, even when the
                            // contract object is missing.
                            checkDeploy(Utils.getJSONObjectFromJSONObject(ccontract_view_reponse, "deployment_steps"));
                            addListSPDV(ccontract_view_reponse);
                            // The internals array is read twice. The second read only tells the
                            // host whether any payment entries exist, so it can hide its
                            // suggestion control.
                            addPaymentList(Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"internals"));
                            ((DetailContractActivity) context).hideSuggest(Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"internals").length() > 0);
                            JSONObject customer = Utils.getJSONObjectFromJSONObject(ccontract_view_reponse,"customer");
                            if(customer != null){
                                customer_id = Utils.getStringFromJSONObject(customer,"customer_id_old");
                                tvCustomer.setText(Utils.getStringFromJSONObject(customer,"name"));
                                // Customer type "0" selects the first label and the private_code
                                // field. Any other value, including an empty one, selects the
                                // second label and job_tax.
                                tvMaSoThueLabel.setText(Utils.getStringFromJSONObject(customer,"type").equals("0") ? "Số CMT/Hộ chiếu" : "Mã số thuế");
                                tvMaSoThue.setText(Utils.getStringFromJSONObject(customer, Utils.getStringFromJSONObject(customer,"type").equals("0") ? "private_code" :"job_tax"));
                                tvBusinessAreas.setText(Utils.getStringFromJSONObject(customer,"trade_title"));
                                // When trade_title is blank, checkTradeType looks up the trade
                                // name by trade_id in the background and fills this field once the
                                // lookup returns.
                                if(tvBusinessAreas.getText().toString().trim().isEmpty())checkTradeType(Utils.getStringFromJSONObject(customer,"trade_id"));
                                tvAddress.setText(Utils.getStringFromJSONObject(customer,"address"));
                                // The location names are resolved separately in the background.
                                // The district lookup needs the city id, the ward lookup needs the
                                // district id, and an empty id clears that field instead of
                                // starting a lookup.
                                checkProvince(Utils.getStringFromJSONObject(customer,"city_id"));
                                checkDistrict(Utils.getStringFromJSONObject(customer,"city_id"),Utils.getStringFromJSONObject(customer,"district_id"));
                                checkSubDistrict(Utils.getStringFromJSONObject(customer,"district_id"),Utils.getStringFromJSONObject(customer,"ward_id"));
                                tvMobilePhone.setText(Utils.getStringFromJSONObject(customer,"phone"));
                                tvEmail.setText(Utils.getStringFromJSONObject(customer,"email"));
                                // The customer's representative is shown as the main contact
                                JSONArray list = new JSONArray();
                                // Builds one contact from the customer's represent_* fields.
                                // is_main is set to the string "true", not a boolean.
                                JSONObject jo = new JSONObject();
                                jo.put("formal_name", Utils.getStringFromJSONObject(customer,"represent_formal_title"));
                                jo.put("name", Utils.getStringFromJSONObject(customer,"represent_name"));
                                jo.put("job_title", Utils.getStringFromJSONObject(customer,"represent_job_title"));
                                jo.put("phone", Utils.getStringFromJSONObject(customer,"represent_phone"));
                                jo.put("is_main", "true");
                                list.put(jo);
                                // When both the name and the phone are blank, an empty array is
                                // passed so that addContactList hides the contact section and its
                                // label.
                                if(Utils.getStringFromJSONObject(jo,"name").trim().isEmpty() && Utils.getStringFromJSONObject(jo,"phone").trim().isEmpty()){
                                    addContactList(new JSONArray());
                                }
                                else {
                                    addContactList(list);
                                }
                            }
                            JSONObject opportunity = Utils.getJSONObjectFromJSONObject(ccontract_view_reponse,"opportunity");
                            if(opportunity != null){
                                opportunity_id = Utils.getStringFromJSONObject(opportunity,"id");
                                String opportunity_name = Utils.getStringFromJSONObject(opportunity,"subject");
                                // An empty subject falls back to "#" plus the id, so id "42" is
                                // shown as "#42". Because either value is non-empty, hideAddOpp
                                // runs whenever an opportunity object is present.
                                if(opportunity_name.isEmpty())opportunity_name = "#"+opportunity_id;
                                tvOpportunityName.setText(opportunity_name);
                                if(opportunity_name.length() > 0)((DetailContractActivity) context).hideAddOpp();
                            }
                            JSONArray contract_invoices = Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"contract_invoices");
                            // The invoice body and the delete button are shown only when at least
                            // one invoice exists. The delete button is checked again below against
                            // the invoice's id.
                            findViewById(R.id.lnInvoiceInfo).setVisibility(contract_invoices.length() > 0 ? View.VISIBLE : View.GONE);
                            findViewById(R.id.frCancelInvoice).setVisibility(contract_invoices.length() > 0 ? View.VISIBLE : View.GONE);
                            if(contract_invoices.length() > 0){
                                DebugLog.loge("________________");
                                // The last element is used, so with three invoices index 2 is
                                // shown, and invoice_id points at the same entry.
                                JSONObject jo = contract_invoices.getJSONObject(contract_invoices.length()-1);
                                invoice_id =  Utils.getStringFromJSONObject(jo,"id");
                                // Even when invoices exist, the delete button is hidden if the
                                // last one has an empty id, which matches cancelInvoice's early
                                // return.
                                findViewById(R.id.frCancelInvoice).setVisibility(invoice_id.length() > 0 ? View.VISIBLE : View.GONE);
                                tvInvoiceCustomer.setText(Utils.getStringFromJSONObject(jo,"name"));
                                tvInvoiceAddress.setText(Utils.getStringFromJSONObject(jo,"address"));
                                tvInvoiceAmount.setText(Utils.formatMonney(Utils.getStringFromJSONObject(jo,"amount")));
                                tvInvoiceReason.setText(Utils.getStringFromJSONObject(jo,"reason"));
                                // The image is loaded only when a signature path exists. Otherwise
                                // it keeps whatever it showed before.
                                if(!Utils.getStringFromJSONObject(jo,"payer_signature").isEmpty()){
                                    Utils.displayImage(imgUserSignature, Common.BaseUrl+ File.separator+Utils.getStringFromJSONObject(jo,"payer_signature"));
                                }
                            }
                        }
                    }
                    catch (Exception e){
                        DebugLog.loge(e);
                    }
                }

                @Override
                public void responseCode(int code) {
                    ((DetailContractActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if(code == 401){
                                ((DetailContractActivity)context).logout();
                            }
                            else if(code == 403){
                                ((DetailContractActivity)context).onBackPressed();
                                Utils.showToast(context,"Bạn không có quyền xem hợp đồng này.");
                            }
                        }
                    });
                }
            });
        }
        // The location icon is hidden before the request and shown again only if the first task
        // has a subject.
        rootView.findViewById(R.id.iconLocationInfo).setVisibility(View.GONE);
        CustomNetworkService.get(Common.Task_Filtercheckin(contract_id,"CONTRACT", 1,10), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                // Reads crm_tasks.tasks. The host's check-in map is shown only when that array has
                // at least one entry, and only the first task fills this section.
                JSONArray tasks = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response,"crm_tasks"),"tasks");
                ((DetailContractActivity) context).showHideCheckInMap(tasks.length() > 0);
                if(tasks.length() > 0){
                    try{
                        JSONObject jo = tasks.getJSONObject(0);
                        tvLocationInfo.setText(Utils.getStringFromJSONObject(jo,"subject"));
                        tvLocationNote.setText(Utils.getStringFromJSONObject(jo,"description"));
                        // Visibility follows the subject text, and the header icon is set to the
                        // same visibility so that the toggle has something to show.
                        lnLocationInfo.setVisibility(tvLocationInfo.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                        rootView.findViewById(R.id.iconLocationInfo).setVisibility(lnLocationInfo.getVisibility());
                        ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                        // Builds a map query link from the task's latitude and longitude.
                        // showLocationInfo opens it when the location text is tapped.
                        url_location = "https://maps.google.com/?q="+ Utils.getStringFromJSONObject(jo,"latitude") +","+ Utils.getStringFromJSONObject(jo,"longitude");
                    }
                    catch (Exception e){
                        DebugLog.loge(e);
                    }
                }
            }

            @Override
            public void responseCode(int code) {
                // Any status other than 200 hides the location body. The result callback may
                // already have filled it.
                if(code != 200)lnLocationInfo.setVisibility(View.GONE);
            }
        });
    }
    /**
     * An empty id skips the lookup. Otherwise the list is scanned in order, the first entry whose
     * id matches supplies the title, and with no match the field stays as it was.
     */
    void checkTradeType(String category_id){
        if(category_id.isEmpty())return;
        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listResults) {
                for(JSONObject jo : listResults){
                    if(category_id.equals(Utils.getStringFromJSONObject(jo,"id"))){
                        tvBusinessAreas.setText(Utils.getStringFromJSONObject(jo,"title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * An empty region id clears the field right away. Otherwise the text is written only when a
     * province with a matching id is found, and the scan stops at the first match.
     */
    void checkProvince(String region_id) {
        if (region_id.isEmpty() ) {
            tvProvince.setText("");
            return;
        }
        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listResults) {
                for (JSONObject jo : listResults) {
                    if (region_id.equals(Utils.getStringFromJSONObject(jo, "id"))) {
                        tvProvince.setText(Utils.getStringFromJSONObject(jo, "title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * The lookup needs both ids, because the district list is fetched for one city. A missing id
     * clears the field.
     */
    void checkDistrict(String cityId, String district_id) {
        if (cityId.isEmpty() || district_id.isEmpty()) {
            tvDistrict.setText("");
            return;
        }
        Common.getListDistrict(context, cityId, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listResults) {
                for (JSONObject jo : listResults) {
                    if (district_id.equals(Utils.getStringFromJSONObject(jo, "id"))) {
                        tvDistrict.setText(Utils.getStringFromJSONObject(jo, "title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * The lookup needs both ids, because the ward list is fetched for one district. A missing id
     * clears the field.
     */
    void checkSubDistrict(String districtId, String ward_id) {
        if (ward_id.isEmpty() || districtId.isEmpty()) {
            tvSubDistrict.setText("");
            return;
        }
        Common.getListSubDistrict(context, districtId, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listResults) {
                for (JSONObject jo : listResults) {
                    if (ward_id.equals(Utils.getStringFromJSONObject(jo, "id"))) {
                        tvSubDistrict.setText(Utils.getStringFromJSONObject(jo, "title"));
                        break;
                    }
                }
            }
        });
    }
    /**
     * The workflow line is hidden when blank. The steps are mapped to labels and joined with " >
     * ", and then the label of current_step is bolded inside that text.
     */
    void checkDeploy(JSONObject json) {
        tvWorkflow.setText(Utils.getStringFromJSONObject(json, "workflow"));
        tvWorkflow.setVisibility(tvWorkflow.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        JSONArray items = Utils.getJSONArrayFromJSONObject(json, "steps");
        String value = Common.getDeploymentSteps(Utils.getStringFromJSONObject(json, "current_step"));
        StringBuilder str = new StringBuilder();
        try{
            if (items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    String rs = items.get(i).toString();
                    // The separator is added only when the builder already has text, so steps [A,
                    // B, C] become "A' > B' > C'", where each primed letter is the label
                    // Common.getDeploymentSteps returns for that step.
                    if (str.toString().length() > 0) str.append(" > ");
                    str.append(Common.getDeploymentSteps(rs));
                }
            }
        }
        catch (Exception e){
            DebugLog.loge(e);
        }
        // The text is set even when the steps array is empty or parsing failed partway, so
        // tvDeploy shows whatever labels were joined before the failure.
        tvDeploy.setText(str.toString());
        Utils.boldText(tvDeploy,value);
    }
    /**
     * A null sale object hides the section. A sale whose name and department id are both blank
     * also hides it, while anything else shows the name at once and fills the department name when
     * the lookup returns.
     */
    void checkRole(JSONObject jsonObject) {
        if (jsonObject != null) {
            lnSaleInfo.setVisibility(View.VISIBLE);
            try {
                String sale_name = Utils.getStringFromJSONObject(jsonObject, "fullname");
                String department_id = Utils.getStringFromJSONObject(jsonObject, "department_id");
                // This branch returns before the icon sync at the end of the method, so the sale
                // icon keeps its previous visibility in this case.
                if (sale_name.trim().isEmpty() && department_id.isEmpty()) {
                    lnSaleInfo.setVisibility(View.GONE);
                    return;
                }
                ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                tvSaleName.setText(sale_name);
                Common.getDepartmentById(department_id, new Common.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listResults) {
                        // Only the first returned department is used. An empty result leaves the
                        // department text unchanged.
                        if (listResults.size() > 0) {
                            try {
                                JSONObject jo = listResults.get(0);
                                tvDepartmentName.setText(Utils.getStringFromJSONObject(jo, "title"));
                            } catch (Exception e) {
                                DebugLog.loge(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        else {
            lnSaleInfo.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconSaleInfo).setVisibility(lnSaleInfo.getVisibility());
    }
    /**
     * Rows are added only for entries with a non-empty title. The section is shown whenever the
     * array is non-empty, even if no row was added.
     */
    void addWebSite(JSONArray language_websites) {
        lnWebsite.removeAllViews();
        if(language_websites.length() > 0){
            try{
                for(int i =0 ; i< language_websites.length(); i++){
                    if(!Utils.getStringFromJSONObject(language_websites.getJSONObject(i),"title").isEmpty()){
                        WebInfoItemView lro = new WebInfoItemView(context);
                        lnWebsite.addView(lro);
                        lro.initView2(language_websites.getJSONObject(i));
                    }
                }
                lnWebsite.setVisibility(View.VISIBLE);
                ((ImageView)rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            }
            catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        else {
            lnWebsite.setVisibility(View.GONE);
        }
        // This icon's visibility is the guard in showHideWebsite, so an empty website list makes
        // the header tap do nothing.
        rootView.findViewById(R.id.iconWebsite).setVisibility(lnWebsite.getVisibility());
    }
    void addListSPDV(JSONObject ccontract_view_reponse) {
        lnSPDVList.removeAllViews();
        // Tapping a service row does nothing, because this callback is empty.
        ContractInfoItemView.SelectItemViewCallback call = new ContractInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String id, JSONObject jo) { }
        };
        JSONObject packageObject = Utils.getJSONObjectFromJSONObject(ccontract_view_reponse,"package");
        JSONArray addedServices = Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"value_added_services");
        // Reset before rebuilding, so the flag reflects only the current response.
        isShowSPDV = false;
        if(packageObject != null){
            ContractInfoItemView lro = new ContractInfoItemView(context, call);
            lnSPDVList.addView(lro);
            String name =  Utils.getStringFromJSONObject(packageObject,"title");
            String money =  Utils.formatMonney(Utils.getStringFromJSONObject(packageObject,"total_price"));
            // Only a package titled exactly "Domain" hides the deployment section and shows the
            // first domain_contracts entry's domain name. Every other package shows the deployment
            // section.
            if(name.equals("Domain")){
                findViewById(R.id.lnDeploy).setVisibility(View.GONE);
                JSONArray domain_contracts = Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"domain_contracts");
                if(domain_contracts.length() > 0){
                    try{
                        JSONObject jo = domain_contracts.getJSONObject(0);
                        name = Utils.getStringFromJSONObject(jo,"domain");
                    }
                    catch (Exception e){
                        DebugLog.loge(e);
                    }
                }
            }
            else findViewById(R.id.lnDeploy).setVisibility(View.VISIBLE);
            lro.initView3(name.trim(),money);
            // Set after the package row is added, whether or not the domain lookup succeeded.
            isShowSPDV = true;
        }
        if(addedServices.length() > 0){
            try{
                for(int i = 0; i < addedServices.length() ; i++){
                    ContractInfoItemView lro = new ContractInfoItemView(context, call);
                    lnSPDVList.addView(lro);
                    JSONObject jo = addedServices.getJSONObject(i);
                    String name =  Utils.getStringFromJSONObject(jo,"title");
                    String money =  Utils.formatMonney(Utils.getStringFromJSONObject(jo,"total_price"));
                    lro.initView3(name.trim(),money);
                }
                // Set only after the whole loop finishes. An exception partway leaves the rows
                // already added but keeps the flag as it was.
                isShowSPDV = true;
            }
            catch (Exception e){
                DebugLog.loge(e);
            }
        }
        // The collapse icon is set whatever the result, but the icon's visibility is then matched
        // to the list, so it is hidden when there is nothing to show.
        lnSPDVList.setVisibility(!isShowSPDV ? View.GONE : View.VISIBLE);
        ((ImageView)rootView.findViewById(R.id.iconSPDVList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        rootView.findViewById(R.id.iconSPDVList).setVisibility(lnSPDVList.getVisibility());
    }
    /**
     * Each row's callback opens DetailReceiptActivity using internal_id and internal_code from the
     * object the row reports. A non-empty list also hides the host's edit control.
     */
    void addPaymentList(JSONArray internals) {
        lnPaymentList.removeAllViews();
        if(internals.length() > 0){
            try{
                for(int i =0 ; i< internals.length(); i++){
                    StepInfoItemView lro = new StepInfoItemView(context, new StepInfoItemView.SelectItemViewCallback() {
                        @Override
                        public void onSelect(String id, JSONObject jo) {
                            String receipt_id = Utils.getStringFromJSONObject(jo, "internal_id");
                            String receipt_code = Utils.getStringFromJSONObject(jo, "internal_code");
                            Intent intent = new Intent(context, DetailReceiptActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("receipt_id",receipt_id);
                            bundle.putString("receipt_code",receipt_code);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    // The row is added to the container before initView2 fills it from its JSON
                    // entry.
                    lnPaymentList.addView(lro);
                    lro.initView2(internals.getJSONObject(i));
                }
                lnPaymentList.setVisibility(View.VISIBLE);
                ((ImageView)rootView.findViewById(R.id.iconPaymentList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                ((DetailContractActivity) context).hideEdit();
            }
            catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        else {
            // An empty array hides the list, and the icon below follows it. showHidePaymentList
            // also refuses to open it, because it checks the same array.
            lnPaymentList.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconPaymentList).setVisibility(lnPaymentList.getVisibility());
    }
    void addContactList(JSONArray listContacts) {
        lnContactList.removeAllViews();
        // Tapping a contact starts a call only when the row reports an object with a non-blank
        // phone.
        RepresentInfoItemView.SelectItemViewCallback call = new RepresentInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String id, JSONObject jsonObject) {
                if(jsonObject == null)return;
                String phone = Utils.getStringFromJSONObject(jsonObject,"phone");
                if(!phone.trim().isEmpty()){
                    ((DetailContractActivity) context).showActivityCall(phone);
                }
            }
        };
        if(listContacts.length() > 0){
            try{
                for(int i =0 ; i< listContacts.length(); i++){
                    RepresentInfoItemView lro = new RepresentInfoItemView(context,call);
                    lnContactList.addView(lro);
                    lro.initView(listContacts.getJSONObject(i));
                }
                // Set only after every row was added, so the toggle stays disabled if building a
                // row threw.
                showContactInfo = true;
                lnContactList.setVisibility(View.VISIBLE);
                ((ImageView)rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                rootView.findViewById(R.id.frContactListLabel).setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        else {
            // Clearing the flag stops showHideContactList from reopening an empty list, and the
            // label frame is hidden together with the list.
            showContactInfo = false;
            lnContactList.setVisibility(View.GONE);
            rootView.findViewById(R.id.frContactListLabel).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconContactList).setVisibility(lnContactList.getVisibility());
    }
    @OnClick(R.id.frPhone)
    void showCall(){
        // Uses the phone already shown in the customer section, trimmed. A blank value does
        // nothing.
        if(tvMobilePhone.getText().toString().trim().isEmpty())return;
        ((DetailContractActivity) context).showActivityCall(tvMobilePhone.getText().toString().trim());
    }
    @OnClick(R.id.tvEmail)
    void showMail(){
        // Uses the email already shown in the customer section, trimmed. A blank value does
        // nothing.
        if(tvEmail.getText().toString().trim().isEmpty())return;
        ((DetailContractActivity) context).showActivityEmail(tvEmail.getText().toString().trim());
    }
    @OnClick({R.id.tvWebsite})
    void openWebview(){
        String url =tvWebsite.getText().toString().trim();
        if(url.isEmpty())return;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // If no activity can handle the intent, the exception is logged and the tap has no effect.
        try{context.startActivity(i);}catch (Exception e){DebugLog.loge(e);}
    }
    @OnClick(R.id.tvLocationInfo)
    void showLocationInfo(){
        // url_location is empty until the check-in callback has found a task.
        if(url_location.isEmpty())return;
        Utils.openWebsite(context, url_location);
    }
    @OnClick(R.id.frSummary)
    void showHideSummary(){
        // Same toggle as the other headers: a visible body is hidden with the expand icon, and a
        // hidden body is shown with the collapse icon. This section has no guard.
        if(rootView.findViewById(R.id.lnSummary).getVisibility() == View.VISIBLE){
            rootView.findViewById(R.id.lnSummary).setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frSaleInfo)
    void showHideSaleInfo(){
        // With no sale name loaded there is nothing to expand, so the tap is ignored.
        if(tvSaleName.getText().toString().trim().isEmpty())return;
        if(lnSaleInfo.getVisibility() == View.VISIBLE){
            lnSaleInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnSaleInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frWebsite)
    void showHideWebsite(){
        // Checks the icon rather than the list, because addWebSite hides the icon exactly when the
        // list is empty.
        if(rootView.findViewById(R.id.iconWebsite).getVisibility() == View.GONE)return;
        if(lnWebsite.getVisibility() == View.VISIBLE){
            lnWebsite.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconWebsite)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnWebsite.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconWebsite)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frSPDVList)
    void showHideSPDVList(){
        // isShowSPDV is false when the response had neither a package nor any value-added
        // services.
        if(!isShowSPDV)return;
        if(lnSPDVList.getVisibility() == View.VISIBLE){
            lnSPDVList.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSPDVList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnSPDVList.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSPDVList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frPaymentList)
    void showHidePaymentList(){
        // Reads the saved response, so the toggle stays disabled until a load returns at least one
        // payment entry.
        if(Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"internals").length() == 0){
            return;
        }
        if(lnPaymentList.getVisibility() == View.VISIBLE){
            lnPaymentList.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconPaymentList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnPaymentList.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconPaymentList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frCustomerInfo)
    void showHideCustomerInfo(){
        // Toggles the customer body, which is always filled when a customer object exists. This
        // section has no guard.
        if(rootView.findViewById(R.id.lnCustomerInfo).getVisibility() == View.VISIBLE){
            rootView.findViewById(R.id.lnCustomerInfo).setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconCustomerInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            rootView.findViewById(R.id.lnCustomerInfo).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconCustomerInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frContactList)
    void showHideContactList(){
        // Disabled when the representative had neither a name nor a phone.
        if(!showContactInfo)return;
        if(lnContactList.getVisibility() == View.VISIBLE){
            lnContactList.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnContactList.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frInvoiceInfo)
    void showHideContactInvoice(){
        // Disabled until the saved response holds at least one invoice. lnInvoiceInfo is looked up
        // by id on each use instead of through a bound field.
        if(Utils.getJSONArrayFromJSONObject(ccontract_view_reponse,"contract_invoices").length() == 0)return;
        if(findViewById(R.id.lnInvoiceInfo).getVisibility() == View.VISIBLE){
            findViewById(R.id.lnInvoiceInfo).setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconInvoice)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            findViewById(R.id.lnInvoiceInfo).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconInvoice)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    @OnClick(R.id.frLocationInfo)
    void showHideLocationInfo(){
        // An empty subject means there is no check-in information, so the location body stays
        // hidden.
        if(tvLocationInfo.getText().toString().trim().isEmpty())return;
        if(lnLocationInfo.getVisibility() == View.VISIBLE){
            lnLocationInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            lnLocationInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
