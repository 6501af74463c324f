/*
 * Edits an existing receipt. It fetches the receipt by id, shows its code, and fills the shared
 * ReceiptForm from the "receipt" and "contract" parts of "receipt_view_reponse". The done item
 * hands the update URL and a success message to Screen.save, which checks and posts the form. Save
 * answers reach this class through two hooks: onResponseCode turns a 403 into a toast, and failed
 * shows the server's error only when the code was 200.
 */
package com.norsano.dms.activity.receipt;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

/**
 * Edits a receipt opened from its detail screen ("receipt_id"): it loads the receipt into the
 * receipt form and posts the form back with the done item. The contract stays the receipt's.
 */
public class EditReceiptActivity extends ReceiptForm.Screen {
    TextInputEditText tvReceiptCode;

    String receipt_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receipt);
        context = this;
        // Binding happens after setContentView, so the views it looks up already exist.
        ButterKnife.bind(this);
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Sửa phiếu thu");

        // The form is built after the content view, because its constructor looks up expListView
        // and the payment fields in this layout.
        form = new ReceiptForm(this);
        Bundle bundle = getIntent().getExtras();
        // Without a receipt_id nothing is loaded, and the form stays empty.
        if (bundle != null && bundle.getString("receipt_id") != null) {
            receipt_id = bundle.getString("receipt_id");
            getData();
        }
    }

    void getData() {
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
        CustomNetworkService.get(Common.Receipt_Getbyid(receipt_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String err) {
                // The dialog is closed before parsing, so a parse failure does not leave it open.
                DialogUtils.dismissCurrentDialog();
                try {
                    JSONObject view = Utils.getJSONObjectFromJSONObject(json, "receipt_view_reponse");
                    // If the response lacks this object, the form is left untouched. If fill
                    // throws partway through, the fields set before the error stay filled, and the
                    // error is logged.
                    if (view != null) {
                        JSONObject receipt = Utils.getJSONObjectFromJSONObject(view, "receipt");
                        tvReceiptCode.setText(Utils.getStringFromJSONObject(receipt, "code"));
                        form.fill(receipt, Utils.getJSONObjectFromJSONObject(view, "contract"));
                    }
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void actionDone() {
        // save runs the form's checks first, so an incomplete form never reaches the update URL.
        save(Common.Receipt_Update(receipt_id), "Sửa phiếu thu thành công!");
    }

    @Override
    void onResponseCode(int code) {
        if (code == 403) {
            Utils.showToast(context, "Bạn không có quyền sửa phiếu thu này.");
        }
    }

    @Override
    void failed(JSONObject json, String err) {
        // Other codes are handled elsewhere: 401 has already signed out and 403 has already shown
        // its toast, so they get nothing more here.
        if (responseCode == 200) {
            Utils.checkError(context, json, err);
        }
    }
}
