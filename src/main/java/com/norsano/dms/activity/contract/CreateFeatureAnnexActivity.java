package com.norsano.dms.activity.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.CustomExpandableListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a feature annex to a contract (extras reference_id, reference_type, reference_name) in
 * three steps: the contract, the features (the value-added services of the contract's package,
 * which may be removed or changed) and saving.
 */
public class CreateFeatureAnnexActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    TextInputEditText tvContractCode;
    FrameLayout expListPackageView;

    Context context;
    String reference_id = "", reference_type = "", reference_name = "";
    ArrayList<JSONObject> listVAT = new ArrayList<>();
    CustomExpandableListView vatView;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feature_annex);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Thêm phụ lục tính năng");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reference_id = extras.getString("reference_id", "");
            reference_type = extras.getString("reference_type", "");
            reference_name = extras.getString("reference_name", "");
        }
        tvContractCode.setText(reference_name);
        tvContractCode.setKeyListener(null);

        vatView = new CustomExpandableListView(context, listVAT, 2, true, new CustomExpandableListView.SelectViewCallback() {
            @Override
            public void onSelect(View parent, JSONObject o, int pos, boolean isEdit) {
                if (isEdit) {
                    Intent intent = new Intent(context, EditContractServiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("service_data", o.toString());
                    bundle.putString("position", String.valueOf(pos));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1031);
                } else {
                    listVAT.remove(o);
                    updateList();
                }
            }
        });
        expListPackageView.addView(vatView);
        showStep(1);
        getFeatures();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers every value-added service of the contract's package, one of each.
     */
    void getFeatures() {
        listVAT.clear();
        updateList();
        CustomNetworkService.get(Common.Contract_Getbyid(reference_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                JSONObject item = Utils.getJSONObjectFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "ccontract_view_reponse"), "package");
                final String package_id = Utils.getStringFromJSONObject(item, "reference_id");
                CreateContractActivity.findPackage(package_id, new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object data) {
                        try {
                            JSONArray services = Utils.getJSONArrayFromJSONObject((JSONObject) data, "value_added_services");
                            for (int i = 0; i < services.length(); i++) {
                                JSONObject service = new JSONObject(services.getJSONObject(i).toString());
                                service.put("reference_id", Utils.getStringFromJSONObject(service, "id"));
                                service.put("reference_id_product", package_id);
                                service.put("line_item_type_code", "VALUE_ADDED");
                                service.put("line_item_code", "VALUE_ADDED");
                                service.put("number", "1");
                                listVAT.add(service);
                            }
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }
                        updateList();
                    }
                });
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    void updateList() {
        for (JSONObject item : listVAT) CreateContractActivity.calcPrice(item);
        vatView.updateData(listVAT);
    }

    void showStep(int target) {
        for (int i = step; i < target; i++) {
            if (!checkStep(i)) return;
        }
        step = target;
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
    }

    boolean checkStep(int number) {
        if (number == 1 && reference_id.isEmpty()) {
            Utils.showToast(context, "Hợp đồng chưa được chọn.");
            return false;
        }
        if (number == 2 && listVAT.isEmpty()) {
            Utils.showToast(context, "Phụ lục chưa có tính năng nào.");
            return false;
        }
        return true;
    }

    void showStep1() {
        showStep(1);
    }

    void showStep2() {
        showStep(2);
    }

    void showStep3() {
        showStep(3);
    }

    void showStep2_() {
        showStep(2);
    }

    void showStep1_() {
        showStep(1);
    }

    void showStep1_2() {
        showStep(1);
    }

    void showStep2_2() {
        showStep(2);
    }

    void showStep2_3() {
        showStep(2);
    }

    void showStep3_1() {
        showStep(3);
    }

    void showStep3_2() {
        showStep(3);
    }

    void btnSaveClicked() {
        save(false);
    }

    /**
     * Saves and starts another annex for the same contract.
     */
    void btnSaveMoreClicked() {
        save(true);
    }

    void save(final boolean isMore) {
        if (!checkStep(1) || !checkStep(2)) return;
        JSONObject body = new JSONObject();
        try {
            body.put("reference_type", reference_type);
            body.put("value_added_services", new JSONArray(listVAT));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.post(Common.Contract_Addannex(reference_id), body, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, response, error);
                JSONObject contract = Utils.getJSONObjectFromJSONObject(response, "contract");
                if (contract == null) return;
                Utils.showToast(context, "Tạo phụ lục " + Utils.getStringFromJSONObject(contract, "code") + " thành công!");
                if (isMore) {
                    step = 1;
                    showStep(1);
                    getFeatures();
                } else {
                    finish();
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1031 || resultCode != Activity.RESULT_OK || data == null) return;
        try {
            listVAT.set(Integer.parseInt(data.getStringExtra("position")), new JSONObject(data.getStringExtra("myResult")));
            updateList();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }
}
