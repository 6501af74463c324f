/*
 * Loads an account by id, fills the form, and posts one JSON object back as the update. onCreate
 * binds the views, reads account_id and calls getData only when the id is non-empty; getData
 * copies six id keys into account and fills the text fields and the pickers' labels. The showPopup
 * methods hand account to CustomerFields pickers with the key each choice goes under, so account
 * holds the loaded values with the user's picks over them. actionDone adds the name and the typed
 * details to the same object and posts it. onBackPressed always opens DetailAccountActivity with
 * this screen's extras and finishes.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.customer.CustomerFields;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

/**
 * Edits an account: loads it by the "account_id" extra and posts the changed fields with
 * Account_Update. Back (and a saved change) reopens the account's detail with the same extras.
 */
public class EditAccountActivity extends BaseActivity {
    @BindView(R.id.tvDanhXung) TextInputEditText tvDanhXung;
    @BindView(R.id.edtName) TextInputEditText edtName;
    @BindView(R.id.edtMobilePhone) TextInputEditText edtMobilePhone;
    @BindView(R.id.edtEmail) TextInputEditText edtEmail;
    @BindView(R.id.tvContact) TextInputEditText tvContact;
    @BindView(R.id.tvProvince) TextInputEditText tvProvince;
    @BindView(R.id.tvDistrict) TextInputEditText tvDistrict;
    @BindView(R.id.tvSubDistrict) TextInputEditText tvSubDistrict;
    @BindView(R.id.edtAddress) TextInputEditText edtAddress;
    @BindView(R.id.tvBusinessAreas) TextInputEditText tvBusinessAreas;
    @BindView(R.id.edtDescription) TextInputEditText edtDescription;

    Context context;
    /**
     * Stays "" when the extra is missing; getData is then never called and the form starts empty.
     */
    String account_id = "";
    /**
     * The picked ids (title, company, region_id, district_id, ward_id, category_id), first those
     * of the loaded account; the typed fields are added when saving.
     */
    JSONObject account = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        context = this;
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account_id = bundle.getString("account_id", "");
        }
        if (!account_id.isEmpty()) {
            getData();
        }
    }

    void getData() {
        // The dialog is dismissed first in result, so it closes on an error response too.
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(Common.Account_Getbyid(account_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String message) {
                DialogUtils.dismissCurrentDialog();
                // A response without a "crm_account" object counts as a failure: checkError
                // reports it and the form stays as it was.
                JSONObject crm_account = Utils.getJSONObjectFromJSONObject(json, "crm_account");
                if (crm_account == null) {
                    Utils.checkError(context, json, message);
                    return;
                }
                try {
                    // Copying these six keys first means any field the user does not re-pick is
                    // posted back with the value it was loaded with.
                    for (String key : new String[]{"title", "company", "region_id", "district_id", "ward_id", "category_id"}) {
                        account.put(key, Utils.getStringFromJSONObject(crm_account, key));
                    }
                    edtName.setText(Utils.getStringFromJSONObject(crm_account, "name"));
                    edtMobilePhone.setText(Utils.getStringFromJSONObject(crm_account, "phone_mobile"));
                    edtEmail.setText(Utils.getStringFromJSONObject(crm_account, "email"));
                    edtAddress.setText(Utils.getStringFromJSONObject(crm_account, "address"));
                    edtDescription.setText(Utils.getStringFromJSONObject(crm_account, "description"));
                    // Only the string "true" shows the organisation label; "false", "" or any
                    // other value shows the individual label.
                    tvContact.setText(Utils.getStringFromJSONObject(crm_account, "company").equals("true") ? "Tổ chức" : "Cá nhân");
                    // The address labels are filled from the ids in crm_account.
                    CustomerFields.showAddress(EditAccountActivity.this, crm_account, tvProvince, tvDistrict, tvSubDistrict);
                    // category_id is looked up in the TRADE_TYPE data to show its label in
                    // tvBusinessAreas.
                    Utils.checkData(Utils.DataKey.TRADE_TYPE, Utils.getStringFromJSONObject(crm_account, "category_id"), tvBusinessAreas, null, null, null);
                    CustomerFields.showTitle(tvDanhXung, Utils.getStringFromJSONObject(crm_account, "title"));
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                // 401 signs the user out; every other code is ignored here.
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    void showPopupDanhXung() {
        // The salutation picker stores its choice in account under "title", the key getData
        // loaded.
        CustomerFields.salutation(this, tvDanhXung, account, "title");
    }

    /**
     * Forwards to showPopupDanhXung; each underscored method below forwards the same way to the
     * method above it.
     */
    void showPopupDanhXung_() {
        showPopupDanhXung();
    }

    void showPopupContact() {
        // The choice goes under "company", the key that getData reads back as "true" or not for
        // the contact label.
        CustomerFields.pick(this, Common.listContact(), tvContact, account, "company", null);
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showPopupProvince() {
        // The province picker gets the district and ward fields as well as its own.
        CustomerFields.province(this, account, tvProvince, tvDistrict, tvSubDistrict);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        CustomerFields.district(this, account, tvDistrict, tvSubDistrict);
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        CustomerFields.ward(this, account, tvSubDistrict);
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas() {
        CustomerFields.businessArea(this, account, tvBusinessAreas, "category_id");
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    /**
     * Overridden so the back icon is set wherever setupNavigationView is called, not only in
     * onCreate.
     */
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
        // The shared create menu's settings item is hidden here.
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
        // An empty name stops the save with a toast before anything is added to account.
        String name = CustomerFields.text(edtName);
        if (name.isEmpty()) {
            Utils.showToast(context, "Tên account chưa được nhập.");
            return;
        }
        try {
            account.put("name", name);
            // The name and the typed details go into the same object that holds the picked ids; if
            // this fails it is only logged and nothing is posted, and no dialog has been shown
            // yet.
            CustomerFields.details(account, edtMobilePhone, edtEmail, edtAddress, edtDescription);
        } catch (Exception e) {
            DebugLog.loge(e);
            return;
        }
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        // The whole account object is posted: the six loaded or picked keys plus the name and
        // details.
        CustomNetworkService.post(Common.Account_Update(account_id), account, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                DialogUtils.dismissCurrentDialog();
                // checkError runs on every response; success is judged separately by whether the
                // response carries "crm_account".
                Utils.checkError(context, response, message);
                if (Utils.getJSONObjectFromJSONObject(response, "crm_account") != null) {
                    Utils.showToast(context, "Sửa account thành công!");
                    // account_name is added to this screen's intent, which onBackPressed copies
                    // into the detail screen's intent, so the detail screen receives the new name.
                    getIntent().putExtra("account_name", name);
                    onBackPressed();
                }
            }

            @Override
            public void responseCode(int code) {
                // 401 signs the user out; other codes are left to result.
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The account screen closed when it opened this one, so it is opened again with the
        // extras it had.
        Intent intent = new Intent(context, DetailAccountActivity.class);
        // All of this screen's extras are copied, so the detail screen gets account_id and, after
        // a save, account_name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish removes this screen, so back from the new detail screen does not return to the
        // edit form.
        finish();
    }
}
