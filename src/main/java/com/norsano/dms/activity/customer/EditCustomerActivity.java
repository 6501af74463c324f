package com.norsano.dms.activity.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
            for (String key : new String[]{"region_id", "district_id", "ward_id"}) {
                customer.put(key, Utils.getStringFromJSONObject(address, key));
            }
            CustomerFields.showAddress(this, address, tvProvince, tvDistrict, tvSubDistrict);
        }
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, Utils.getStringFromJSONObject(view, "private_place_id"), "", tvNoiCap, null, null, null);
        tvBusinessAreas.setText(Utils.getStringFromJSONObject(view, "trade_title"));
        edtDescription.setText(Utils.getStringFromJSONObject(view, "description"));
        String title = Utils.getStringFromJSONObject(view, "title");
        if (!title.isEmpty()) {
            CustomerFields.showTitle(tvDanhXung, title);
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
        return CustomerFields.isCompany(customer);
    }

    void showType() {
        CustomerFields.showType(isCompany(), tvDanhXung, edtName, edtCompanyName, tvDateFounding, tvNoiCap, lblCMT);
    }

    void showPopupContact() {
        CustomerFields.pick(this, Common.listContact(), tvContact, customer, "type", this::showType);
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
        CustomerFields.salutation(this, tvDanhXung, customer, "title");
    }

    void showPopupDanhXung2() {
        showPopupDanhXung();
    }

    void showPopupDanhXungContact() {
        CustomerFields.salutation(this, tvDanhXungContact, customer, null);
    }

    void showPopupDanhXungContact2() {
        showPopupDanhXungContact();
    }

    void showPopupProvinceNoiCap() {
        CustomerFields.placeOfIssue(this, customer, tvNoiCap);
    }

    void showPopupProvinceNoiCap_() {
        showPopupProvinceNoiCap();
    }

    void showPopupProvince() {
        CustomerFields.province(this, customer, tvProvince, tvDistrict, tvSubDistrict);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        CustomerFields.district(this, customer, tvDistrict, tvSubDistrict);
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        CustomerFields.ward(this, customer, tvSubDistrict);
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas() {
        CustomerFields.businessArea(this, customer, tvBusinessAreas, "trade_id");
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

    void actionDone() {
        boolean company = isCompany();
        String message = CustomerFields.checkNameAndPhone(company, edtName, edtCompanyName, edtMobilePhone);
        if (message != null) {
            Utils.showToast(context, message);
            return;
        }
        String name = CustomerFields.text(company ? edtCompanyName : edtName);
        try {
            CustomerFields.fill(customer, name, tvDateFounding, edtCMT, edtMobilePhone, edtEmail, edtAddress, edtDescription);
            customer.put("represents", CustomerFields.represents(tvDanhXungContact, edtNameContact, edtChucVuContact,
                    edtCMTContact, edtEmailContact, edtPhoneContact));
        } catch (Exception e) {
            DebugLog.loge(e);
            return;
        }
        CustomerFields.save(this, Common.Customer_Update(customer_id), customer, "Sửa khách hàng thành công!", saved -> {
            customer_name = name;
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // The detail screen closed when it opened this one, so it is opened again.
        CustomerFields.openDetail(this, customer_id, customer_name);
    }
}
