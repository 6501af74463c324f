/*
 * Shows one customer's details inside the hosting DetailCustomerActivity. Building the view
 * inflates the layout, binds it, and at once requests the customer whose id comes from the
 * activity's "customer_id" extra. The response callback stores the nested customer object in both
 * this view and the activity. It then fills phone, email, address and identity fields, and turns
 * province, district and ward ids into titles through Common's list lookups. Last it rebuilds five
 * collapsible sections: sales, representatives, opportunities, contracts and care logs. The
 * showHide methods later toggle those sections, and most of them check the stored customer object
 * first.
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

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailCustomerDetail extends FrameLayout {
    /**
     * Every cast to DetailCustomerActivity in this class relies on this context being that
     * activity: reading the extras, setting the toolbar title, logout and back navigation. Any
     * other context fails with a ClassCastException in getDetailData, which runs from the
     * constructor.
     */
    Context context;
    View rootView;

    /**
     * tvCMTHC and tvNoiCap each show one of two fields, chosen by the customer type. Their labels
     * in the next line switch in the same branch in getDetailData.
     */
    TextView tvMobilePhone,tvAddress,tvProvince,tvDistrict,tvSubDistrict,tvEmail,tvBusinessAreas,tvCMTHC,tvNoiCap,tvContact;
    TextView tvNoiCapLabel,tvCMTHCLabel;
    /**
     * Containers rebuilt from the response. Each has a header icon whose visibility is copied from
     * the container at the end of its builder, so a hidden section also hides its icon.
     */
    LinearLayout lnSaleInfo, lnContactList,  lnLeadList, lnContractList,lnCSKHHistory;

    /**
     * Starts as an empty object so the showHide guards have something to query before the request
     * returns. The response callback replaces it with the nested payload, which that callback then
     * checks for null.
     */
    JSONObject customer_view_reponse = new JSONObject();

    /**
     * Only a context constructor exists. Because initView starts the network request, every new
     * instance issues its own fetch.
     */
    public ViewDetailCustomerDetail(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    private void initView() {
        // Inflating with a null parent and adding the root afterwards means layout_ attributes on
        // the layout root are ignored. The root gets this FrameLayout's default layout params
        // instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_customer_details, null);
        addView(rootView);
        // Binding must follow inflation because it works against rootView. The request starts only
        // after binding, so the response callback can reach the views.
        ButterKnife.bind(this, rootView);
        getDetailData();
    }


    /**
     * When the extras or customer_id are missing, no request is made and no progress dialog
     * appears, so the panel keeps its empty layout.
     */
    void getDetailData(){
        Bundle bundle = ((DetailCustomerActivity)context).getIntent().getExtras();
        if (bundle != null) {
            String customer_id = bundle.getString("customer_id");

            if (customer_id != null) {
                // This progress dialog is dismissed only in responseCode below, inside a
                // runOnUiThread block.
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                CustomNetworkService.get(Common.Customer_Getbyid(customer_id), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject jsonObject, String message) {
                        DebugLog.loge(jsonObject);
                        try {
                            // The customer object is nested under its own key. It is handed to the
                            // activity, and checkSaleForCustomer runs, before the null check
                            // below, so the activity may receive null.
                            customer_view_reponse = Utils.getJSONObjectFromJSONObject(jsonObject, "customer_view_reponse");
                            ((DetailCustomerActivity) context).customer_view_reponse = customer_view_reponse;
                            ((DetailCustomerActivity) context).checkSaleForCustomer();
                            // If the nested object is null, the toolbar title and every field and
                            // section below stay as they were.
                            if (customer_view_reponse != null) {
                                ((DetailCustomerActivity) context).toolbar_title.setText(Utils.getStringFromJSONObject(customer_view_reponse, "name"));
                                // Only the first phone and the first email are shown. For example,
                                // phones ["0901", "0902"] shows "0901", and an empty array clears
                                // the field.
                                JSONObject properties = Utils.getJSONObjectFromJSONObject(customer_view_reponse, "properties");
                                if (properties != null) {
                                    JSONArray array = Utils.getJSONArrayFromJSONObject(properties, "phones");
                                    if (array.length()>0) {
                                        // toString() renders the first entry whatever its JSON
                                        // type.
                                        tvMobilePhone.setText(array.get(0).toString());
                                    }else {
                                        tvMobilePhone.setText("");
                                    }
                                    JSONArray emails = Utils.getJSONArrayFromJSONObject(properties, "emails");
                                    if (emails.length()>0) {
                                        tvEmail.setText(emails.get(0).toString());
                                    }else {
                                        tvEmail.setText("");
                                    }
                                }
                                // Only the first address is used. Each of its text and id fields
                                // either clears its view or feeds a lookup that fills the view
                                // later.
                                JSONArray addresses = Utils.getJSONArrayFromJSONObject(customer_view_reponse, "addresses");
                                if (addresses.length() > 0) {
                                    JSONObject address = addresses.getJSONObject(0);
                                    String tempaddress = Utils.getStringFromJSONObject(address, "address");
                                    String region_id = Utils.getStringFromJSONObject(address, "region_id");
                                    String district_id = Utils.getStringFromJSONObject(address, "district_id");
                                    String ward_id = Utils.getStringFromJSONObject(address, "ward_id");
                                    // An empty value clears the field instead of leaving text from
                                    // an earlier load.
                                    if (tempaddress.isEmpty()) {
                                        tvAddress.setText("");
                                    } else {
                                        tvAddress.setText(tempaddress);
                                    }
                                    if (region_id.isEmpty()) {
                                        tvProvince.setText("");
                                    } else {
                                        // checkProvince repeats this empty check itself. The
                                        // branch here only skips the call.
                                        checkProvince(region_id);
                                    }
                                    if (district_id.isEmpty()) {
                                        tvDistrict.setText("");
                                    } else {
                                        // Districts are fetched per region, so checkDistrict also
                                        // needs region_id. An empty region clears the district
                                        // even when district_id is set.
                                        checkDistrict(region_id, district_id);
                                    }
                                    if (ward_id.isEmpty()) {
                                        tvSubDistrict.setText("");
                                    } else {
                                        // Wards are fetched per district, so an empty district_id
                                        // also clears the ward inside checkSubDistrict.
                                        checkSubDistrict(district_id, ward_id);
                                    }
                                }
                                tvBusinessAreas.setText(Utils.getStringFromJSONObject(customer_view_reponse, "trade_title"));
                                // A type of exactly "1" takes the branch that shows job_tax and
                                // the birthday. Any other value takes the private_code and
                                // issuing-place branch.
                                boolean isPerson = Utils.getStringFromJSONObject(customer_view_reponse, "type").equals("1");
                                String private_code = Utils.getStringFromJSONObject(customer_view_reponse, "private_code");
                                String job_tax = Utils.getStringFromJSONObject(customer_view_reponse, "job_tax");
                                // The value, its label, the second label and tvContact all switch
                                // on isPerson. Keep all four in step when either branch changes.
                                tvCMTHC.setText(isPerson ? job_tax : private_code);
                                tvCMTHCLabel.setText(isPerson ? "Mã số thuế":"Số CMT/Hộ chiếu");
                                tvNoiCapLabel.setText(isPerson ? "Ngày thành lập":"Nơi cấp");
                                tvContact.setText(isPerson ? "Tổ chức":"Cá nhân");
                                if(isPerson){
                                    // checkDate runs on the raw birthday first. The result is read
                                    // as yyyy-MM-dd and shown as dd/MM/yyyy, so year-month-day
                                    // becomes day/month/year.
                                    tvNoiCap.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(customer_view_reponse, "birthday")), "yyyy-MM-dd","dd/MM/yyyy"));
                                }else {
                                    // The other type shows a province title in tvNoiCap, looked up
                                    // from private_place_id with the same province list that the
                                    // address uses.
                                    checkProvince2(Utils.getStringFromJSONObject(customer_view_reponse, "private_place_id"));
                                }
                                // Each section builder first empties its container, so loading
                                // again replaces rows instead of appending them.
                                checkRoles(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "sales"));
                                addContactList(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "represents"));
                                addOpportunitiesInfo(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "opportunities"));
                                addContractInfo(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "contracts"));
                                addCareLogInfo(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "care_logs"));

                            }
                        }catch (Exception ex){
                            // Any exception stops the remaining updates. Fields already filled
                            // keep their new text, and the later sections keep their old state.
                            DebugLog.loge(ex);
                        }
                    }

                    // Dialog dismissal and status handling are posted to the UI thread, because
                    // both touch views and navigation.
                    @Override
                    public void responseCode(final int code) {
                        ((DetailCustomerActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissCurrentDialog();
                                // 401 logs the user out, and 403 leaves the screen and shows a
                                // permission toast. Every other code only dismisses the progress
                                // dialog.
                                if (code == 401) {
                                    ((DetailCustomerActivity) context).logout();
                                } else if (code == 403) {
                                    ((DetailCustomerActivity) context).onBackPressed();
                                    // The toast uses the same context right after onBackPressed,
                                    // so it relies on that context still being usable for a toast.
                                    Utils.showToast(context, "Bạn không có quyền xem khách hàng này.");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Scans the province list from Common for an entry whose "id" equals region_id, and shows the
     * first match's "title". When nothing matches, tvProvince keeps its current text.
     */
    void checkProvince(final String region_id){
        if (region_id.isEmpty()){
            tvProvince.setText("");
            return;
        }
        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrJO) {
                for (JSONObject object : arrJO) {
                    if(region_id.equals(Utils.getStringFromJSONObject(object, "id"))){
                        tvProvince.setText(Utils.getStringFromJSONObject(object, "title"));
                        break;
                    }
                }
            }
        });
    }

    void checkDistrict(final String region_id, final String district_id){
        // Both ids are logged before the guard, so empty values also appear in the log.
        DebugLog.loge("region_id: " + region_id);
        DebugLog.loge("district_id: " + district_id);
        // Both ids are required, because the district list is requested per region and then
        // searched for district_id.
        if (region_id.isEmpty() || district_id.isEmpty()){
            tvDistrict.setText("");
            return;
        }
        Common.getListDistrict(context, region_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrJO) {
                for (JSONObject object : arrJO) {
                    if(district_id.equals(Utils.getStringFromJSONObject(object, "id"))){
                        tvDistrict.setText(Utils.getStringFromJSONObject(object, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Gets the wards of district_id and shows the title of the first entry whose id equals
     * ward_id. With no match, the field is left unchanged.
     */
    void checkSubDistrict(final String district_id, final String ward_id){
        if (ward_id.isEmpty() || district_id.isEmpty()){
            tvSubDistrict.setText("");
            return;
        }
        Common.getListSubDistrict(context,district_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrJO) {
                for (JSONObject object : arrJO) {
                    if(ward_id.equals(Utils.getStringFromJSONObject(object, "id"))){
                        tvSubDistrict.setText(Utils.getStringFromJSONObject(object, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Same scan as checkProvince, but the title goes into tvNoiCap. It is used for the issuing
     * place of customers whose type is not "1".
     */
    void checkProvince2(final String region_id){
        if (region_id.isEmpty()){
            tvNoiCap.setText("");
            return;
        }
        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrJO) {
                for (JSONObject object : arrJO) {
                    if(region_id.equals(Utils.getStringFromJSONObject(object, "id"))){
                        tvNoiCap.setText(Utils.getStringFromJSONObject(object, "title"));
                        break;
                    }
                }
            }
        });
    }

    //Thong tin sale
    void checkRoles(JSONArray arraySale){
        // Each staff entry becomes one row built from fullname and department_id. A non-empty
        // array expands the section and shows the collapse icon; an empty one hides the section.
        lnSaleInfo.removeAllViews();
        if(arraySale.length()>0){
            lnSaleInfo.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            // Sales rows are display only; selections are ignored.
            final LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String type, JSONObject data) {
                }
            };

            try {
                for (int i=0; i<arraySale.length();i++){
                    // The row is added before entry i is read. If reading throws, an uninitialised
                    // row stays, later entries are skipped, and the visibility set above remains.
                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, callback);
                    lnSaleInfo.addView(infoItemView);
                    JSONObject staff = arraySale.getJSONObject(i);
                    infoItemView.initSaleInfo(Utils.getStringFromJSONObject(staff, "fullname"), Utils.getStringFromJSONObject(staff, "department_id"));
                }
            }catch (Exception ex){
                DebugLog.loge(ex);
            }
        }else {
            lnSaleInfo.setVisibility(GONE);
        }
        ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setVisibility(lnSaleInfo.getVisibility());
    }

    // Contact list
    void addContactList(JSONArray represents){
        // Rebuilds the representatives section. Tapping a row whose "phone" is not blank asks for
        // confirmation, then opens the dialer with that number.
        DebugLog.loge(represents);
        lnContactList.removeAllViews();
        final RepresentInfoItemView.SelectItemViewCallback callback = new RepresentInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String type, JSONObject data) {
                if (data==null){
                    return;
                }
                final String mobilePhone = Utils.getStringFromJSONObject(data, "phone");
                if (mobilePhone.trim().isEmpty()){
                    return;
                }
                DialogUtils.showAlertDialogButtonClicked(context, "", "Gọi tới số: " + mobilePhone, "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isSuccess, Object object) {
                        // Dials only when the listener reports success and the value 1. The cast
                        // expects the object to be an Integer whenever isSuccess is true.
                        if (isSuccess&&(int)object==1) {
                            Utils.openCallApp(context, mobilePhone);
                        }
                    }
                });
            }
        };

        if(represents.length()>0){
            boolean hasVisible = false;
            try {
                for (int i = 0; i < represents.length(); i++) {
                    // A fresh one-key list is built for every entry. Only entries where checkEmpty
                    // on "is_main" returns false get a row, and hasVisible records whether any row
                    // was added.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("is_main");
                    if (!Utils.checkEmpty(represents.getJSONObject(i), arrayList)) {
                        RepresentInfoItemView infoItemView = new RepresentInfoItemView(context, callback);
                        lnContactList.addView(infoItemView);
                        infoItemView.initView(represents.getJSONObject(i));
                        hasVisible = true;
                    }
                }
                // The label frame follows the list. If every entry is filtered out, the whole
                // section, label included, disappears.
                if (hasVisible) {
                    lnContactList.setVisibility(VISIBLE);
                    rootView.findViewById(R.id.frContactListLabel).setVisibility(VISIBLE);
                    ((ImageView) rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                } else {
                    lnContactList.setVisibility(GONE);
                    rootView.findViewById(R.id.frContactListLabel).setVisibility(GONE);
                }
            }catch (Exception ex){
                DebugLog.loge(ex);
            }
        }else {
            lnContactList.setVisibility(GONE);
            rootView.findViewById(R.id.frContactListLabel).setVisibility(GONE);
        }

        // The icon follows the final container visibility. If the loop throws, that is whatever
        // visibility the container already had.
        rootView.findViewById(R.id.iconContactList).setVisibility(lnContactList.getVisibility());
    }

    // Opportunities && Service
    void addOpportunitiesInfo(JSONArray opportunities){
        // Each opportunity becomes a row showing subject and service_id, with the raw object kept
        // for selection. Tapping a row opens DetailOpportunityActivity with "opportunity_id".
        lnLeadList.removeAllViews();

        LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String type, JSONObject data) {
                if (data == null) {
                    return;
                }
                final String opportunity_id = Utils.getStringFromJSONObject(data, "id");
                // A blank id starts nothing, so no detail screen opens without a key.
                if (opportunity_id.trim().isEmpty()) return;
                Intent intent = new Intent(context, DetailOpportunityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("opportunity_id", opportunity_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };

        if(opportunities.length()>0){
            try {
                for (int i=0; i<opportunities.length();i++) {
                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, callback);
                    lnLeadList.addView(infoItemView);
                    infoItemView.initViewService(Utils.getStringFromJSONObject(opportunities.getJSONObject(i), "subject"),
                            Utils.getStringFromJSONObject(opportunities.getJSONObject(i), "service_id"), opportunities.getJSONObject(i));
                }
                // The container is expanded only after every row is built. If an entry throws, the
                // catch skips this line and the container keeps its previous visibility.
                lnLeadList.setVisibility(VISIBLE);
                ((ImageView) rootView.findViewById(R.id.iconLeadList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            }catch (Exception ex){
                DebugLog.loge(ex);
            }

        }else {
            lnLeadList.setVisibility(GONE);
        }
        rootView.findViewById(R.id.iconLeadList).setVisibility(lnLeadList.getVisibility());
    }

    // Contracts
    void addContractInfo(JSONArray contracts){
        // Rebuilds contract rows. A row shows the contract "code" as its first text and the
        // package title with a date range as its second.
        lnContractList.removeAllViews();
        LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String type, JSONObject data) {
                if (data == null) {
                    return;
                }
                final String contract_id = Utils.getStringFromJSONObject(data, "id");
                if (contract_id.trim().isEmpty()) return;
                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contract_id", contract_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        if(contracts.length()>0){
            try {
                for (int i=0; i<contracts.length();i++) {
                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, callback);
                    JSONObject contract = contracts.getJSONObject(i);
                    String startTime = Utils.getStringFromJSONObject(contract, "date_start");
                    String endTime = Utils.getStringFromJSONObject(contract, "date_expired");
                    String service_title = Utils.getStringFromJSONObject(contract, "package_title");
                    // Both dates pass through checkDate. They are read as yyyy-MM-dd HH:mm:ss and
                    // shown as dd/MM/yyyy, so the time part is dropped.
                    startTime = Utils.parseDateTime(Utils.checkDate(startTime), "yyyy-MM-dd HH:mm:ss","dd/MM/yyyy");
                    endTime = Utils.parseDateTime(Utils.checkDate(endTime), "yyyy-MM-dd HH:mm:ss","dd/MM/yyyy");
                    // Entries with an empty package_title get no row. The section is still made
                    // visible whenever the array is non-empty, even if every entry was skipped.
                    if (service_title.isEmpty()){
                        continue;
                    }else {
                        DebugLog.loge("date_expired: " + endTime);
                        // With no expiry the suffix is "(start)", otherwise "(start - end)". For
                        // example, title "Basic" with an empty end gives "Basic (dd/MM/yyyy)"
                        // after the trim.
                        String timeStr = "(" + (endTime.isEmpty()? startTime : startTime + " - "+endTime) + ")";
                        lnContractList.addView(infoItemView);
                        infoItemView.initView(Utils.getStringFromJSONObject(contract, "code"), (service_title + " " + timeStr).trim(), contract);
                    }
                }
                lnContractList.setVisibility(VISIBLE);
                ((ImageView) rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            }catch (Exception ex){
                DebugLog.loge(ex);
            }

        }else {
            lnContractList.setVisibility(GONE);
        }
        rootView.findViewById(R.id.iconContractList).setVisibility(lnContractList.getVisibility());
    }

    /**
     * Each care log becomes one row: the action label from Common.getCareAction, plus the code of
     * the first linked contract, or an empty string when the log has none.
     */
    void addCareLogInfo(JSONArray care_logs){
        lnCSKHHistory.removeAllViews();
        LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String type, JSONObject data) {
            }
        };
        if(care_logs.length()>0){
            try {
                for (int i=0; i<care_logs.length();i++) {
                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, callback);
                    lnCSKHHistory.addView(infoItemView);
                    JSONObject log = care_logs.getJSONObject(i);
                    JSONArray contracts_in_log = Utils.getJSONArrayFromJSONObject(log, "contracts");
                    if (contracts_in_log.length()>0){
                        infoItemView.initViewCareInfo(Common.getCareAction(Utils.getStringFromJSONObject(log, "action")), Utils.getStringFromJSONObject(contracts_in_log.getJSONObject(0), "code"));
                    }else {
                        infoItemView.initViewCareInfo(Common.getCareAction(Utils.getStringFromJSONObject(log, "action")), "");
                    }
                }
                lnCSKHHistory.setVisibility(VISIBLE);
                ((ImageView) rootView.findViewById(R.id.iconCSKHHistory)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            }catch (Exception ex){
                DebugLog.loge(ex);
            }

        }else {
            lnCSKHHistory.setVisibility(GONE);
        }
        rootView.findViewById(R.id.iconCSKHHistory).setVisibility(lnCSKHHistory.getVisibility());
    }

    /**
     * Asks before dialing the number currently shown in tvMobilePhone, which is the customer's
     * first phone. Blank text does nothing; unlike the representative callback, this text is not
     * trimmed.
     */
    void showDialogCall(){
        if(tvMobilePhone.getText().toString().isEmpty()) return;
        DialogUtils.showAlertDialogButtonClicked(context, "", "Gọi tới số: " + tvMobilePhone.getText().toString(), "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object object) {
                if (isSuccess&&(int)object==1) {
                    // The number is read from the TextView again when the user confirms, so it
                    // reflects the text at that moment.
                    Utils.openCallApp(context, tvMobilePhone.getText().toString());
                }
            }
        });
    }

    /**
     * Toggles the summary block with no data guard. The expanded state shows icon_collapse and the
     * collapsed state shows icon_expand.
     */
    void showHideSummary(){
        if (rootView.findViewById(R.id.lnSummary).getVisibility()==VISIBLE){
            rootView.findViewById(R.id.lnSummary).setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            rootView.findViewById(R.id.lnSummary).setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    void showHideSaleInfo(){
        // When the backing array is empty the toggle is refused. The builder has already hidden
        // that section and its icon.
        if(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "sales").length()==0) return;
        // The expanded state pairs with icon_collapse and the collapsed state with icon_expand,
        // the same pairing every section builder uses.
        if (lnSaleInfo.getVisibility()==VISIBLE){
            lnSaleInfo.setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnSaleInfo.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    void showHideContactList(){
        // The guard checks the raw represents array, not whether any entry passed the is_main
        // filter. A fully filtered list can still be toggled open, and it then shows no rows.
        if(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "represents").length()==0) return;
        if (lnContactList.getVisibility()==VISIBLE){
            lnContactList.setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnContactList.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconContactList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    void showHideOpportunityInfo(){
        // The guard uses the same array that addOpportunitiesInfo drew its rows from.
        if(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "opportunities").length()==0) return;
        if (lnLeadList.getVisibility()==VISIBLE){
            lnLeadList.setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconLeadList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnLeadList.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconLeadList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    void showHideContractList(){
        // The guard counts every contract, including those skipped for an empty package_title, so
        // it matches the visibility rule in addContractInfo.
        if(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "contracts").length()==0) return;
        if (lnContractList.getVisibility()==VISIBLE){
            lnContractList.setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnContractList.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    void showHideCSKHHistory(){
        // The guard counts care logs, so an empty history can never be expanded and its hidden
        // icon stays hidden.
        if(Utils.getJSONArrayFromJSONObject(customer_view_reponse, "care_logs").length()==0) return;
        if (lnCSKHHistory.getVisibility()==VISIBLE){
            lnCSKHHistory.setVisibility(GONE);
            ((ImageView)rootView.findViewById(R.id.iconCSKHHistory)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }else {
            lnCSKHHistory.setVisibility(VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconCSKHHistory)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
