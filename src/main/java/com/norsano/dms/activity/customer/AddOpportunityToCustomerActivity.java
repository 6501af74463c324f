/*
 * Adds an opportunity for a chosen product/service to the customer given in the extras.
 * showPopupOpportunityList fills service_id and the name field from the list returned by
 * Common.getListSPDV, and actionAdd checks that a service was picked and posts customer, service
 * and subject. When the answer holds a non-empty id, the screen leaves through onBackPressed,
 * which starts the customer's detail with the same extras and finishes this screen.
 */
package com.norsano.dms.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

/**
 * Adds an opportunity for a product/service to the customer of the "customer_id" extra. The
 * opportunity is named "<customer> - <service>". Back, and an added opportunity, reopen the
 * customer's detail.
 */
public class AddOpportunityToCustomerActivity extends BaseActivity {
    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.tvOpportunityName) TextInputEditText tvOpportunityName;

    Context context;
    String customer_id = "";
    String customer_name = "";
    /**
     * Empty until a product/service is picked; actionAdd refuses to send while it is empty.
     */
    String service_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_opportunity_to_customer);
        context = this;
        // Binding runs after setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer_id = bundle.getString("customer_id", "");
            customer_name = bundle.getString("customer_name", "");
        }
        toolbar_title.setText("Thêm cơ hội");
        tvStatus.setText("Khách hàng: " + customer_name);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * The products/services to open an opportunity for.
     */
    void showPopupOpportunityList() {
        // The list arrives through a callback; the entry whose title matches the field's current
        // text is preselected.
        Common.getListSPDV(items -> DialogUtils.showDialogList(context, items,
                Utils.checkPosition(items, tvOpportunityName.getText().toString().trim()), (isChosen, value) -> {
                    if (isChosen && value != null) {
                        service_id = Utils.getStringFromJSONObject((JSONObject) value, "id");
                        // The field shows the picked title, which actionAdd reuses in the subject.
                        tvOpportunityName.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                    }
                }));
    }

    void showPopupOpportunityList_() {
        showPopupOpportunityList();
    }

    void actionAdd() {
        if (service_id.isEmpty()) {
            Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("customer_id", customer_id);
            param.put("service_id", service_id);
            // Example: customer "X" and service "Y" give the subject "X - Y".
            param.put("subject", customer_name + " - " + tvOpportunityName.getText().toString().trim());
        } catch (Exception e) {
            DebugLog.loge(e);
            // A JSON error stops here, before any request.
            return;
        }
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.post(Common.Customer_Addopportunity, param, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, response, message);
                // Success is judged by a non-empty id in the answer.
                if (!Utils.getStringFromJSONObject(response, "id").isEmpty()) {
                    Utils.showToast(context, "Thêm cơ hội thành công!");
                    // Goes back through the override below, which reopens the customer's detail.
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
        // Finishing removes this screen, so back from the detail does not return here.
        finish();
    }
}
