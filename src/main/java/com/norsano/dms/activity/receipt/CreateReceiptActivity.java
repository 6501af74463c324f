package com.norsano.dms.activity.receipt;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Creates a receipt in three steps: the reason, revenue type and contract; the services the money
 * is for with their amounts; how it was paid. A step opens only when the steps before it are
 * complete.
 */
public class CreateReceiptActivity extends ReceiptForm.Screen {
    ScrollView scrollView;
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_receipt);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Tạo phiếu thu");

        form = new ReceiptForm(this);
        // The binding gives the contract field no click: the receipt's contract is picked here.
        tvContractCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                form.showPopupListContract();
            }
        });
        showStep(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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

    /**
     * Going back is always allowed. Going on shows what the earlier steps still miss and stays.
     */
    void showStep(int step) {
        String error = step >= 2 ? form.checkInfo() : "";
        if (error.isEmpty() && step >= 3) error = form.checkLines();
        if (!error.isEmpty()) {
            Utils.showToast(context, error);
            return;
        }
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        scrollView.scrollTo(0, 0);
    }

    void btnSaveClicked() {
        save(Common.Receipt_Add, "Tạo phiếu thu thành công!");
    }

    @Override
    void failed(JSONObject json, String err) {
        Utils.checkError(context, json, "Có lỗi xảy ra! Vui lòng thử lại.");
    }
}
