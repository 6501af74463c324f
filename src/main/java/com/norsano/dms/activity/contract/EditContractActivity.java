/*
 * Loads one contract by id, fills the inherited create form from the server's view object, and
 * sends the edited form back with an update call. loadData sets contract_id and requests the
 * contract. Its callback hands the view to fillContract, which copies the contract, customer,
 * opportunity, package, value-added services and payment schedule into the form's fields and into
 * inherited state such as customer_id, trade_id, opportunity_id, pay_type and the package and
 * service lists. btnSaveClicked reuses the inherited checkAll and buildContract and posts to the
 * update endpoint for the contract_id that loadData stored.
 */
package com.norsano.dms.activity.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.PaymentCountView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits a stored contract (extra contract_id) on the create form's fields, all on one page. The
 * contract's type and code are shown but not changed.
 */
public class EditContractActivity extends CreateContractActivity {
    /**
     * Shows the contract's type label; loadData makes it read-only.
     */
    TextInputEditText edtContractGroup;
    TextInputEditText edtContractCode;

    /**
     * Stays "" when the intent carries no extras, and the same value is used for both the load and
     * the update request.
     */
    String contract_id = "";

    @Override
    int layout() {
        return R.layout.activity_edit_contract;
    }

    @Override
    void loadData() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("Sửa hợp đồng");
        // Removing the key listener stops typing in the type and code fields while they still show
        // text.
        edtContractGroup.setKeyListener(null);
        edtContractCode.setKeyListener(null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contract_id = extras.getString("contract_id", "");
        }
        // The dialog is dismissed first in the callback, on success and failure alike.
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(Common.Contract_Getbyid(contract_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                // Everything fillContract reads sits under this one object; without it the screen
                // has nothing to edit, so it closes instead of showing an empty form.
                JSONObject view = Utils.getJSONObjectFromJSONObject(response, "ccontract_view_reponse");
                if (view != null) {
                    fillContract(view);
                } else {
                    Utils.showToast(context, "Không tải được dữ liệu hợp đồng!");
                    finish();
                }
            }

            @Override
            public void responseCode(int code) {
                // Only 401 is handled here; other codes reach result and take the missing-view
                // branch.
                if (code == 401) logout();
            }
        });
    }

    /**
     * All steps share one try block, so an exception stops the filling at that step and leaves the
     * fields set before it in place.
     */
    void fillContract(JSONObject view) {
        try {
            JSONObject contract = Utils.getJSONObjectFromJSONObject(view, "contract");
            edtContractGroup.setText(Common.getContractType(Utils.getStringFromJSONObject(contract, "type")));
            edtContractCode.setText(Utils.getStringFromJSONObject(contract, "code"));
            JSONObject customer = Utils.getJSONObjectFromJSONObject(view, "customer");
            customer_id = Utils.getStringFromJSONObject(customer, "customer_id_old");
            // Any customer type other than "1" becomes "0"; for example "2" is stored as "0" and
            // labelled as the second option.
            customer_type = Utils.getStringFromJSONObject(customer, "type").equals("1") ? "1" : "0";
            tvCompany.setText(customer_type.equals("1") ? "Tổ chức" : "Cá nhân");
            customer_name = Utils.getStringFromJSONObject(customer, "name");
            tvCustomer.setText(customer_name);
            edtName.setText(customer_name);
            edtCMT.setText(Utils.getStringFromJSONObject(customer, "private_code"));
            edtTax.setText(Utils.getStringFromJSONObject(customer, "job_tax"));
            edtMobilePhone.setText(Utils.getStringFromJSONObject(customer, "phone"));
            edtEmail.setText(Utils.getStringFromJSONObject(customer, "email"));
            edtAddress.setText(Utils.getStringFromJSONObject(customer, "address"));
            setAddress(Utils.getStringFromJSONObject(customer, "city_id"), Utils.getStringFromJSONObject(customer, "district_id"), Utils.getStringFromJSONObject(customer, "ward_id"));
            trade_id = Utils.getStringFromJSONObject(customer, "trade_id");
            Utils.checkData(Utils.DataKey.TRADE_TYPE, trade_id, tvBusinessAreas, null, null, null);
            tvDanhXung.setText(Utils.getStringFromJSONObject(customer, "represent_formal_title"));
            edtNameContact.setText(Utils.getStringFromJSONObject(customer, "represent_name"));
            edtChucVuContact.setText(Utils.getStringFromJSONObject(customer, "represent_job_title"));
            JSONObject opportunity = Utils.getJSONObjectFromJSONObject(view, "opportunity");
            opportunity_id = Utils.getStringFromJSONObject(opportunity, "id");
            tvOpportunityName.setText(Utils.getStringFromJSONObject(opportunity, "subject"));
            // Runs after customer_id is set; the fillCustomer override below keeps this from
            // overwriting the fields just filled.
            getCustomer();

            edtWebsite.setText(Utils.getStringFromJSONObject(contract, "website"));
            // The two dates come in different formats, date only and date with time, and both are
            // shown as dd/MM/yyyy.
            tvDateSignature.setText(Utils.parseDateTime(Utils.getStringFromJSONObject(contract, "date_signed"), "yyyy-MM-dd", "dd/MM/yyyy"));
            tvDateStart.setText(Utils.parseDateTime(Utils.getStringFromJSONObject(contract, "date_start"), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
            edtDescription.setText(Utils.getStringFromJSONObject(contract, "description"));

            JSONObject item = Utils.getJSONObjectFromJSONObject(view, "package");
            if (item != null) {
                listPackage.add(item);
                // The package's value-added services are the ones that may be added.
                findPackage(Utils.getStringFromJSONObject(item, "reference_id"), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object data) {
                        packageData = (JSONObject) data;
                        tvSPDVPackage.setText(Utils.getStringFromJSONObject(packageData, "title"));
                    }
                });
            }
            // calcTotal comes after both the package and the services are in their lists, so the
            // total includes them all.
            listVAT.addAll(Utils.parseJSONArrayToArrayListJSON(Utils.getJSONArrayFromJSONObject(view, "value_added_services")));
            calcTotal();

            pay_type = Utils.getStringFromJSONObject(contract, "pay_type");
            tvPaymentType.setText(pay_type.isEmpty() ? "" : Common.getPayType(pay_type));
            installment_duration = Utils.getStringFromJSONObject(contract, "installment_duration");
            tvInstallmentDurations.setText(installment_duration.isEmpty() ? "" : installment_duration + " tháng");
            // The duration row shows only when the pay type is exactly "INSTALLMENT".
            tvInstallmentDurations.setVisibility(pay_type.equals("INSTALLMENT") ? View.VISIBLE : View.GONE);
            JSONArray payments = Utils.getJSONArrayFromJSONObject(contract, "payment_time_durations");
            for (int i = 0; i < payments.length(); i++) {
                JSONObject payment = payments.getJSONObject(i);
                // Rows are numbered from 1, so the first payment in the array is shown as row 1.
                lnPaymentCount.addView(new PaymentCountView(context, i + 1, Utils.getStringFromJSONObject(payment, "amount"), Utils.getStringFromJSONObject(payment, "percent")));
            }
            // Shows the payment count followed by a unit, for example 3 payments give "3 lần"; an
            // empty schedule gives "".
            tvPaymentTime.setText(payments.length() == 0 ? "" : payments.length() + " lần");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * The customer's opportunities, for the opportunity picker; the fields keep the contract's
     * values.
     */
    @Override
    void fillCustomer(JSONObject customer) {
        opportunities = Utils.getJSONArrayFromJSONObject(customer, "opportunities");
    }

    @Override
    void btnSaveClicked() {
        // A failed check stops the save before any request is sent.
        if (!checkAll()) return;
        JSONObject body = buildContract();
        DebugLog.loge(body);
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.post(Common.Contract_Update(contract_id), body, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, response, error);
                // Success is judged by the returned contract object; without it the screen stays
                // open after checkError has handled the response.
                if (Utils.getJSONObjectFromJSONObject(response, "contract") != null) {
                    Utils.showToast(context, "Cập nhật hợp đồng thành công!");
                    finish();
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 403) {
                    // The toast is posted with runOnUiThread so it shows on the main thread
                    // whichever thread delivers the code.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast(context, "Bạn không có quyền sửa hợp đồng này.");
                        }
                    });
                }
            }
        });
    }
}
