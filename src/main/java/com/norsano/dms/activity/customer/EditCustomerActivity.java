package com.norsano.dms.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits a customer: loads it by the "customer_id" extra, lets its fields be changed and posts
 * them with Customer_Update. Back (and a saved change) reopens the customer's detail.
 */
public class EditCustomerActivity extends BaseActivity {
    @BindView(R.id.edtCustomerCode) TextInputEditText edtCustomerCode;
    @BindView(R.id.tvContact) TextInputEditText tvContact;
    @BindView(R.id.tvDateFounding) TextInputEditText tvDateFounding;
    @BindView(R.id.edtCompanyName) TextInputEditText edtCompanyName;
    @BindView(R.id.tvDanhXung) TextInputEditText tvDanhXung;
    @BindView(R.id.edtName) TextInputEditText edtName;
    @BindView(R.id.lblCMT) TextInputLayout lblCMT;
    @BindView(R.id.edtCMT) TextInputEditText edtCMT;
    @BindView(R.id.tvNoiCap) TextInputEditText tvNoiCap;
    @BindView(R.id.tvDanhXungContact) TextInputEditText tvDanhXungContact;
    @BindView(R.id.edtNameContact) TextInputEditText edtNameContact;
    @BindView(R.id.edtChucVuContact) TextInputEditText edtChucVuContact;
    @BindView(R.id.edtCMTContact) TextInputEditText edtCMTContact;
    @BindView(R.id.edtEmailContact) TextInputEditText edtEmailContact;
    @BindView(R.id.edtPhoneContact) TextInputEditText edtPhoneContact;
    @BindView(R.id.edtMobilePhone) TextInputEditText edtMobilePhone;
    @BindView(R.id.edtEmail) TextInputEditText edtEmail;
    @BindView(R.id.edtAddress) TextInputEditText edtAddress;
    @BindView(R.id.tvProvince) TextInputEditText tvProvince;
    @BindView(R.id.tvDistrict) TextInputEditText tvDistrict;
    @BindView(R.id.tvSubDistrict) TextInputEditText tvSubDistrict;
    @BindView(R.id.tvBusinessAreas) TextInputEditText tvBusinessAreas;
    @BindView(R.id.edtDescription) TextInputEditText edtDescription;

    Context context;
    String customer_id = "";
    String customer_name = "";
    /**
     * The picked ids (type, title, private_place_id, region_id, district_id, ward_id, trade_id),
     * first those of the loaded customer; the typed fields are added when saving.
     */
    JSONObject customer = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer_id = bundle.getString("customer_id", "");
            try {
                customer.put("type", "1".equals(bundle.getString("customer_type")) ? "1" : "0");
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        showType();
        if (!customer_id.isEmpty()) {
            getData();
        }
    }

    void getData() {
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(Common.Customer_Getbyid(customer_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String message) {
                DialogUtils.dismissCurrentDialog();
                JSONObject view = Utils.getJSONObjectFromJSONObject(json, "customer_view_reponse");
                if (view == null) {
                    Utils.checkError(context, json, message);
                    return;
                }
                try {
                    showCustomer(view);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    void showCustomer(JSONObject view) throws Exception {
        customer_name = Utils.getStringFromJSONObject(view, "name");
        boolean company = Utils.getStringFromJSONObject(view, "type").equals("1");
        customer.put("type", company ? "1" : "0");
        for (String key : new String[]{"title", "private_place_id", "trade_id"}) {
            customer.put(key, Utils.getStringFromJSONObject(view, key));
        }
        edtCustomerCode.setText(Utils.getStringFromJSONObject(view, "code"));
        tvContact.setText(company ? "Tổ chức" : "Cá nhân");
        showType();
        (company ? edtCompanyName : edtName).setText(customer_name);
        tvDateFounding.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(view, "birthday")), "yyyy-MM-dd", "dd/MM/yyyy"));
        edtCMT.setText(Utils.getStringFromJSONObject(view, company ? "job_tax" : "private_code"));
        JSONObject properties = Utils.getJSONObjectFromJSONObject(view, "properties");
        JSONArray phones = Utils.getJSONArrayFromJSONObject(properties, "phones");
        JSONArray emails = Utils.getJSONArrayFromJSONObject(properties, "emails");
        edtMobilePhone.setText(phones.length() > 0 ? phones.getString(0) : "");
        edtEmail.setText(emails.length() > 0 ? emails.getString(0) : "");
        JSONArray addresses = Utils.getJSONArrayFromJSONObject(view, "addresses");
        if (addresses.length() > 0) {
            JSONObject address = addresses.getJSONObject(0);
            edtAddress.setText(Utils.getStringFromJSONObject(address, "address"));
            String region_id = Utils.getStringFromJSONObject(address, "region_id");
            String district_id = Utils.getStringFromJSONObject(address, "district_id");
            customer.put("region_id", region_id);
            customer.put("district_id", district_id);
            customer.put("ward_id", Utils.getStringFromJSONObject(address, "ward_id"));
            Utils.checkData2(context, Utils.DataKey2.PROVINCE, region_id, "", tvProvince, null, null, null);
            Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, region_id, tvDistrict, null, null, null);
            Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, Utils.getStringFromJSONObject(address, "ward_id"), district_id, tvSubDistrict, null, null, null);
        }
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, Utils.getStringFromJSONObject(view, "private_place_id"), "", tvNoiCap, null, null, null);
        tvBusinessAreas.setText(Utils.getStringFromJSONObject(view, "trade_title"));
        edtDescription.setText(Utils.getStringFromJSONObject(view, "description"));
        String title = Utils.getStringFromJSONObject(view, "title");
        if (!title.isEmpty()) {
            Common.getListDanhXung(items -> {
                for (JSONObject item : items) {
                    if (title.equals(Utils.getStringFromJSONObject(item, "id"))) {
                        tvDanhXung.setText(Utils.getStringFromJSONObject(item, "title"));
                    }
                }
            });
        }
        JSONArray represents = Utils.getJSONArrayFromJSONObject(view, "represents");
        if (represents.length() > 0) {
            JSONObject represent = represents.getJSONObject(0);
            tvDanhXungContact.setText(Utils.getStringFromJSONObject(represent, "formal_name"));
            edtNameContact.setText(Utils.getStringFromJSONObject(represent, "name"));
            edtChucVuContact.setText(Utils.getStringFromJSONObject(represent, "job_title"));
            edtCMTContact.setText(Utils.getStringFromJSONObject(represent, "private_code"));
            edtEmailContact.setText(Utils.getStringFromJSONObject(represent, "email"));
            edtPhoneContact.setText(Utils.getStringFromJSONObject(represent, "phone"));
        }
    }

    boolean isCompany() {
        return Utils.getStringFromJSONObject(customer, "type").equals("1");
    }

    /**
     * A person has a salutation, a name, an ID card and its place of issue; an organisation a
     * company name, a founding date and a tax code.
     */
    void showType() {
        boolean company = isCompany();
        tvDanhXung.setVisibility(company ? View.GONE : View.VISIBLE);
        edtName.setVisibility(company ? View.GONE : View.VISIBLE);
        edtCompanyName.setVisibility(company ? View.VISIBLE : View.GONE);
        tvDateFounding.setVisibility(company ? View.VISIBLE : View.GONE);
        tvNoiCap.setVisibility(company ? View.GONE : View.VISIBLE);
        lblCMT.setHint(company ? "Mã số thuế" : "Số CMT/Hộ chiếu");
    }

    /**
     * A list picker: the title goes into the field and the id into customer under key (none when
     * key is null). A new province or district clears the levels below it.
     */
    void pick(ArrayList<JSONObject> items, final TextInputEditText field, final String key) {
        DialogUtils.showDialogList(context, items, Utils.checkPosition(items, field.getText().toString().trim()), (isChosen, value) -> {
            if (!isChosen || value == null) {
                return;
            }
            field.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
            if (key == null) {
                return;
            }
            try {
                customer.put(key, Utils.getStringFromJSONObject((JSONObject) value, "id"));
                if (key.equals("region_id")) {
                    tvDistrict.setText("");
                    customer.put("district_id", "");
                }
                if (key.equals("region_id") || key.equals("district_id")) {
                    tvSubDistrict.setText("");
                    customer.put("ward_id", "");
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            if (key.equals("type")) {
                showType();
            }
        });
    }

    void showPopupContact() {
        pick(Common.listContact(), tvContact, "type");
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showDateTime() {
        Utils.showDatePicker(context, tvDateFounding, false);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showPopupDanhXung() {
        Common.getListDanhXung(items -> pick(items, tvDanhXung, "title"));
    }

    void showPopupDanhXung2() {
        showPopupDanhXung();
    }

    void showPopupDanhXungContact() {
        Common.getListDanhXung(items -> pick(items, tvDanhXungContact, null));
    }

    void showPopupDanhXungContact2() {
        showPopupDanhXungContact();
    }

    void showPopupProvinceNoiCap() {
        Common.getListProvince(context, items -> pick(items, tvNoiCap, "private_place_id"));
    }

    void showPopupProvinceNoiCap_() {
        showPopupProvinceNoiCap();
    }

    void showPopupProvince() {
        Common.getListProvince(context, items -> pick(items, tvProvince, "region_id"));
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        String region_id = Utils.getStringFromJSONObject(customer, "region_id");
        if (region_id.isEmpty()) {
            Utils.showToast(context, "Tỉnh thành chưa được chọn.");
            return;
        }
        Common.getListDistrict(context, region_id, items -> pick(items, tvDistrict, "district_id"));
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        String district_id = Utils.getStringFromJSONObject(customer, "district_id");
        if (district_id.isEmpty()) {
            Utils.showToast(context, "Quận huyện chưa được chọn.");
            return;
        }
        Common.getListSubDistrict(context, district_id, items -> pick(items, tvSubDistrict, "ward_id"));
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas() {
        Common.getListTradetypes(items -> pick(items, tvBusinessAreas, "trade_id"));
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_done:
                actionDone();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static String text(TextInputEditText editText) {
        return editText.getText().toString().trim();
    }

    void actionDone() {
        boolean company = isCompany();
        String name = text(company ? edtCompanyName : edtName);
        if (name.isEmpty()) {
            Utils.showToast(context, company ? "Tên công ty chưa được nhập." : "Họ tên chưa được nhập.");
            return;
        }
        if (text(edtMobilePhone).isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return;
        }
        try {
            customer.put("name", name);
            customer.put("birthday", company ? Utils.parseDate2(text(tvDateFounding)) : "");
            customer.put("private_code", company ? "" : text(edtCMT));
            customer.put("job_tax", company ? text(edtCMT) : "");
            customer.put("phone_mobile", text(edtMobilePhone));
            customer.put("email", text(edtEmail));
            customer.put("address", text(edtAddress));
            customer.put("description", text(edtDescription));
            JSONArray represents = new JSONArray();
            if (!text(edtNameContact).isEmpty()) {
                represents.put(new JSONObject().put("formal_name", text(tvDanhXungContact)).put("name", text(edtNameContact))
                        .put("job_title", text(edtChucVuContact)).put("private_code", text(edtCMTContact))
                        .put("email", text(edtEmailContact)).put("phone", text(edtPhoneContact)).put("is_main", "true"));
            }
            customer.put("represents", represents);
        } catch (Exception e) {
            DebugLog.loge(e);
            return;
        }

        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.post(Common.Customer_Update(customer_id), customer, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                DialogUtils.dismissCurrentDialog();
                JSONArray duplicated = Utils.getJSONArrayFromJSONObject(response, "duplicated_customers");
                if (duplicated.length() > 0) {
                    DialogUtils.showDialogListCustomerDupplicate(context, "Danh sách khách hàng bị trùng",
                            Utils.parseJSONArrayToArrayListJSON(duplicated), (isSuccess, value) -> {
                            });
                    return;
                }
                Utils.checkError(context, response, message);
                if (Utils.getJSONObjectFromJSONObject(response, "customer_view_reponse") != null) {
                    customer_name = name;
                    Utils.showToast(context, "Sửa khách hàng thành công!");
                    onBackPressed();
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The detail screen closed when it opened this one, so it is opened again.
        Intent intent = new Intent(context, DetailCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        bundle.putString("customer_name", customer_name);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
