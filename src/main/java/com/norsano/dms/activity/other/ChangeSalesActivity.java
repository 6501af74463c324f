/*
 * Lets the user pick a sales user for the lead or customer named by the intent extras, then posts
 * the change. onCreate reads reference_id and reference_type and makes a tap on tvSale open
 * showPopupSale, whose callback keeps the picked user's id in user_id. The toolbar's done item
 * calls actionDone, which will not post while user_id is empty. The progress dialog is closed from
 * responseCode on the UI thread, and only a 200 sets RESULT_OK and finishes the screen.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
 * Hands a lead or a customer to another sales. Extras read: reference_id and reference_type
 * (LEAD or CUSTOMER). Done posts the picked user and returns RESULT_OK.
 */
public class ChangeSalesActivity extends BaseActivity {
    TextInputEditText tvSale;
    Context context;
    /**
     * All three start as "" so that a missing extra or no pick leaves them empty rather than null;
     * actionDone treats an empty user_id as "nothing picked".
     */
    String reference_id = "", reference_type = "", user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sales);
        context = this;
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        tvSale = findViewById(R.id.tvSale);
        // getExtras returns null when the intent has no extras; the "" defaults then stay.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id", "");
            reference_type = bundle.getString("reference_type", "");
        }
        tvSale.setOnClickListener(v -> showPopupSale());
    }

    void showPopupSale() {
        // The callback casts the picked item to JSONObject and keeps only its "id"; a later pick
        // overwrites it, so the posted user is the one picked last.
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                user_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        // The shared create menu's settings item is hidden on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                actionDone();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void actionDone() {
        if (user_id.isEmpty()) {
            Utils.showToast(context, "Nhân viên kinh doanh chưa được chọn.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("id", reference_id);
            param.put("user_id", user_id);
            // Only the exact value "CUSTOMER" selects the customer endpoint; "LEAD", any other
            // value or a missing extra ("") goes to the lead one. reference_id is sent both in the
            // URL and as "id" in the body.
            String url = reference_type.equals("CUSTOMER") ? Common.Customer_Changesales(reference_id) : Common.Lead_Changesales(reference_id);
            // The dialog is shown only after the body is built, so a failing put in the catch
            // below leaves no dialog open.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(url, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject json, String err) {
                    Utils.checkError(context, json, err);
                }

                @Override
                public void responseCode(final int code) {
                    // Closing the dialog, the toast and finish are posted to the UI thread, so
                    // they work whichever thread delivers the code.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            // Any code other than 200 or 403 only closes the dialog and leaves the
                            // screen open for another try.
                            if (code == 200) {
                                Utils.showToast(context, "Đổi sales thành công!");
                                // The caller gets RESULT_OK only on a 200; leaving by back keeps
                                // the default result.
                                setResult(RESULT_OK);
                                finish();
                            } else if (code == 403) {
                                Utils.showToast(context, "Bạn không có quyền đổi sales.");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A failing put is only logged; nothing is posted.
            DebugLog.loge(e);
        }
    }
}
