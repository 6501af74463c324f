package com.norsano.dms.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pickers, the checks and the saving that the customer forms CreateCustomerActivity and
 * EditCustomerActivity share, and the pickers and fields that EditAccountActivity shares with them.
 * A picker writes the chosen title into its field and the chosen id into the record under its key.
 */
public final class CustomerFields {

    /**
     * Called once a customer has been saved, with the customer that the answer holds.
     */
    interface Saved {
        void saved(JSONObject customer);
    }

    public static String text(TextInputEditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A list picker: the title goes into the field and the id into record under key (nothing more
     * when key is null); then picked, when there is one, runs.
     */
    public static void pick(BaseActivity activity, ArrayList<JSONObject> items, final TextInputEditText field, final JSONObject record, final String key, final Runnable picked) {
        DialogUtils.showDialogList(activity, items, Utils.checkPosition(items, text(field)), (isChosen, value) -> {
            if (!isChosen || value == null) {
                return;
            }
            field.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
            if (key == null) {
                return;
            }
            try {
                String id = Utils.getStringFromJSONObject((JSONObject) value, "id");
                // The kinds list has "0" for a person and "1" for an organisation; an account
                // keeps the kind as "true"/"false" under company.
                record.put(key, key.equals("company") ? String.valueOf(id.equals("1")) : id);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            if (picked != null) {
                picked.run();
            }
        });
    }

    /**
     * A salutation: the customer's or the account's own under "title", the contact person's kept
     * only in its field (key null).
     */
    public static void salutation(BaseActivity activity, TextInputEditText field, JSONObject record, String key) {
        Common.getListDanhXung(items -> pick(activity, items, field, record, key, null));
    }

    /**
     * A new province clears the district and the ward.
     */
    public static void province(BaseActivity activity, JSONObject record, TextInputEditText tvProvince, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict) {
        Common.getListProvince(activity, items -> pick(activity, items, tvProvince, record, "region_id", () -> {
            clear(record, tvDistrict, "district_id");
            clear(record, tvSubDistrict, "ward_id");
        }));
    }

    /**
     * A new district clears the ward.
     */
    public static void district(BaseActivity activity, JSONObject record, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict) {
        String region_id = Utils.getStringFromJSONObject(record, "region_id");
        if (region_id.isEmpty()) {
            Utils.showToast(activity, "Tỉnh thành chưa được chọn.");
            return;
        }
        Common.getListDistrict(activity, region_id, items -> pick(activity, items, tvDistrict, record, "district_id", () -> clear(record, tvSubDistrict, "ward_id")));
    }

    public static void ward(BaseActivity activity, JSONObject record, TextInputEditText tvSubDistrict) {
        String district_id = Utils.getStringFromJSONObject(record, "district_id");
        if (district_id.isEmpty()) {
            Utils.showToast(activity, "Quận huyện chưa được chọn.");
            return;
        }
        Common.getListSubDistrict(activity, district_id, items -> pick(activity, items, tvSubDistrict, record, "ward_id", null));
    }

    static void clear(JSONObject record, TextInputEditText field, String key) {
        field.setText("");
        try {
            record.put(key, "");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * The business area, under trade_id for a customer and category_id for an account.
     */
    public static void businessArea(BaseActivity activity, JSONObject record, TextInputEditText tvBusinessAreas, String key) {
        Common.getListTradetypes(items -> pick(activity, items, tvBusinessAreas, record, key, null));
    }

    /**
     * The province that issued a person's ID card.
     */
    static void placeOfIssue(BaseActivity activity, JSONObject customer, TextInputEditText tvNoiCap) {
        Common.getListProvince(activity, items -> pick(activity, items, tvNoiCap, customer, "private_place_id", null));
    }

    /**
     * The titles of the province, district and ward whose ids (region_id, district_id, ward_id)
     * source holds.
     */
    public static void showAddress(BaseActivity activity, JSONObject source, TextInputEditText tvProvince, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict) {
        String region_id = Utils.getStringFromJSONObject(source, "region_id");
        String district_id = Utils.getStringFromJSONObject(source, "district_id");
        Utils.checkData2(activity, Utils.DataKey2.PROVINCE, region_id, "", tvProvince, null, null, null);
        Utils.checkData2(activity, Utils.DataKey2.DISTRICT, district_id, region_id, tvDistrict, null, null, null);
        Utils.checkData2(activity, Utils.DataKey2.SUB_DISTRICT, Utils.getStringFromJSONObject(source, "ward_id"), district_id, tvSubDistrict, null, null, null);
    }

    /**
     * The salutation whose id is title.
     */
    public static void showTitle(TextInputEditText tvDanhXung, String title) {
        Common.getListDanhXung(items -> {
            for (JSONObject item : items) {
                if (title.equals(Utils.getStringFromJSONObject(item, "id"))) {
                    tvDanhXung.setText(Utils.getStringFromJSONObject(item, "title"));
                }
            }
        });
    }

    /**
     * The typed mobile phone, email, address and description, trimmed.
     */
    public static void details(JSONObject record, TextInputEditText edtMobilePhone, TextInputEditText edtEmail, TextInputEditText edtAddress, TextInputEditText edtDescription) throws JSONException {
        record.put("phone_mobile", text(edtMobilePhone));
        record.put("email", text(edtEmail));
        record.put("address", text(edtAddress));
        record.put("description", text(edtDescription));
    }

    static boolean isCompany(JSONObject customer) {
        return Utils.getStringFromJSONObject(customer, "type").equals("1");
    }

    /**
     * A person has a salutation, a name, an ID card and its place of issue; an organisation a
     * company name, a founding date and a tax code.
     */
    static void showType(boolean company, TextInputEditText tvDanhXung, TextInputEditText edtName, TextInputEditText edtCompanyName, TextInputEditText tvDateFounding, TextInputEditText tvNoiCap, TextInputLayout lblCMT) {
        tvDanhXung.setVisibility(company ? View.GONE : View.VISIBLE);
        edtName.setVisibility(company ? View.GONE : View.VISIBLE);
        edtCompanyName.setVisibility(company ? View.VISIBLE : View.GONE);
        tvDateFounding.setVisibility(company ? View.VISIBLE : View.GONE);
        tvNoiCap.setVisibility(company ? View.GONE : View.VISIBLE);
        lblCMT.setHint(company ? "Mã số thuế" : "Số CMT/Hộ chiếu");
    }

    /**
     * The message of the first of the name (a person's or the company's) and the mobile phone
     * that is empty; null when both are filled.
     */
    static String checkNameAndPhone(boolean company, TextInputEditText edtName, TextInputEditText edtCompanyName, TextInputEditText edtMobilePhone) {
        if (text(company ? edtCompanyName : edtName).isEmpty()) {
            return company ? "Tên công ty chưa được nhập." : "Họ tên chưa được nhập.";
        }
        if (text(edtMobilePhone).isEmpty()) {
            return "Số điện thoại chưa được nhập.";
        }
        return null;
    }

    /**
     * The name, and a person's ID card or an organisation's founding date and tax code, followed by
     * the details.
     */
    static void fill(JSONObject customer, String name, TextInputEditText tvDateFounding, TextInputEditText edtCMT,
                     TextInputEditText edtMobilePhone, TextInputEditText edtEmail, TextInputEditText edtAddress, TextInputEditText edtDescription) throws JSONException {
        boolean company = isCompany(customer);
        customer.put("name", name);
        customer.put("birthday", company ? Utils.parseDate2(text(tvDateFounding)) : "");
        customer.put("private_code", company ? "" : text(edtCMT));
        customer.put("job_tax", company ? text(edtCMT) : "");
        details(customer, edtMobilePhone, edtEmail, edtAddress, edtDescription);
    }

    /**
     * The contact person as the main representative, or none when no name is typed.
     */
    static JSONArray represents(TextInputEditText tvDanhXungContact, TextInputEditText edtNameContact, TextInputEditText edtChucVuContact,
                                TextInputEditText edtCMTContact, TextInputEditText edtEmailContact, TextInputEditText edtPhoneContact) throws JSONException {
        JSONArray represents = new JSONArray();
        if (!text(edtNameContact).isEmpty()) {
            represents.put(new JSONObject().put("formal_name", text(tvDanhXungContact)).put("name", text(edtNameContact))
                    .put("job_title", text(edtChucVuContact)).put("private_code", text(edtCMTContact))
                    .put("email", text(edtEmailContact)).put("phone", text(edtPhoneContact)).put("is_main", "true"));
        }
        return represents;
    }

    /**
     * Posts the customer. Customers already holding the same ID card or tax code are listed
     * instead; otherwise, when the answer holds the customer, success is shown and saved runs.
     */
    static void save(final BaseActivity activity, String url, JSONObject customer, final String success, final Saved saved) {
        DialogUtils.showProgressDialog(activity, "Đang tải dữ liệu..");
        CustomNetworkService.post(url, customer, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                DialogUtils.dismissCurrentDialog();
                if (response == null) {
                    Utils.checkError(activity, response, message);
                    return;
                }
                JSONArray duplicated = Utils.getJSONArrayFromJSONObject(response, "duplicated_customers");
                if (duplicated.length() > 0) {
                    DialogUtils.showDialogListCustomerDupplicate(activity, "Danh sách khách hàng bị trùng",
                            Utils.parseJSONArrayToArrayListJSON(duplicated), (isSuccess, value) -> {
                            });
                    return;
                }
                Utils.checkError(activity, response, message);
                JSONObject view = Utils.getJSONObjectFromJSONObject(response, "customer_view_reponse");
                if (view != null) {
                    Utils.showToast(activity, success);
                    saved.saved(view);
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) {
                    activity.logout();
                }
            }
        });
    }

    /**
     * Opens the customer's detail in place of the form.
     */
    static void openDetail(BaseActivity activity, String customer_id, String customer_name) {
        Intent intent = new Intent(activity, DetailCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        bundle.putString("customer_name", customer_name);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
