/*
 * Shows one numbered payment instalment with an amount field and a percent field that stay in step
 * against the host activity's totalPrice. The constructor stores the start values, then initView
 * inflates the layout, binds the fields, fills them, and wires the focus and text listeners. The
 * shared forcusView records which of the two fields last gained focus. Only that field's watcher
 * recomputes and writes its partner, so a programmatic setText on the partner does not echo back.
 * paymentAmount and paymentPercent hold the latest strings for callers to read.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.CreateContractActivity;
import com.norsano.dms.activity.contract.EditContractActivity;
import com.norsano.dms.common.Utils;

public class PaymentCountView extends FrameLayout {
    Context                     context;
    /**
     * Number shown after the "Lần " prefix in tvPaymentCount.
     */
    Integer                     count;
    @BindView(R.id.tvPaymentCount)
    public TextInputEditText    tvPaymentCount;
    @BindView(R.id.edtPaymentAmount)
    public TextInputEditText    edtPaymentAmount;
    @BindView(R.id.edtPaymentPercent)
    public TextInputEditText    edtPaymentPercent;

    /**
     * Latest amount and percent as text. They start from the constructor arguments and are
     * rewritten by both watchers and by calcPaymentPercent.
     */
    public String               paymentAmount   = "";
    public String               paymentPercent  = "";
    View                        rootView;
    /**
     * Last of the two input fields to gain focus. It stays null until the user focuses one, so
     * neither watcher acts during setup.
     */
    View forcusView;



    public PaymentCountView(Context context, Integer count, String amount, String paymentPer) {
        super(context);
        this.context    = context;
        this.count      = count;
        this.paymentAmount = amount;
        this.paymentPercent = paymentPer;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView                = inflater.inflate(R.layout.view_contract_payment_info, null);
        addView(rootView);
        // ButterKnife.bind locates PaymentCountView_ViewBinding and fills the three @BindView
        // fields from rootView. It must run before any field access below, or those fields are
        // still null.
        ButterKnife.bind(this, rootView);

        tvPaymentCount.setText("Lần " + count);

        // The key listener is parked in the tag and then removed. This makes the count field
        // read-only while keeping the listener retrievable through getTag if editing is to be
        // restored.
        tvPaymentCount.setTag(tvPaymentCount.getKeyListener());
        tvPaymentCount.setKeyListener(null);

        // These setText calls run before any listener is attached, so they trigger no
        // recalculation.
        edtPaymentAmount.setText(String.valueOf(Utils.parseFloat(paymentAmount)));
        edtPaymentPercent.setText(String.valueOf(Utils.parseFloat(paymentPercent)));

        edtPaymentAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is ignored, so forcusView keeps pointing at the last focused field
                // even after focus moves elsewhere.
                if (hasFocus == true){
                    forcusView = v;
                }
            }
        });

        edtPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only user edits in the amount field drive the percent. When the percent watcher
                // writes this field, forcusView is the percent field, so this branch is skipped
                // and the fields do not ping-pong.
                if (forcusView == edtPaymentAmount) {
                    paymentAmount = edtPaymentAmount.getText().toString();
                    if (context instanceof CreateContractActivity) {
                        // percent = amount × 100 / total; for example, amount 250 with totalPrice
                        // 1000 gives 25. If the context is neither activity, paymentPercent keeps
                        // its previous value and is written back unchanged.
                        paymentPercent = String.valueOf((Utils.parseFloat(paymentAmount) * 100) / Utils.parseFloat(((CreateContractActivity) context).totalPrice));
                    } else if (context instanceof EditContractActivity) {
                        paymentPercent = String.valueOf((Utils.parseFloat(paymentAmount) * 100) / Utils.parseFloat(((EditContractActivity) context).totalPrice));
                    }
                    edtPaymentPercent.setText(paymentPercent);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtPaymentPercent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true){
                    forcusView = v;
                }
            }
        });

        edtPaymentPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the amount guard: runs only after the user last focused the percent
                // field.
                if (forcusView == edtPaymentPercent) {
                    paymentPercent = edtPaymentPercent.getText().toString();
                    if (context instanceof CreateContractActivity) {
                        // amount = total × percent / 100; for example, totalPrice 1000 with
                        // percent 25 gives 250.
                        paymentAmount = String.valueOf((Utils.parseFloat(((CreateContractActivity) context).totalPrice) * Utils.parseFloat(paymentPercent)) / 100);
                    } else if (context instanceof EditContractActivity) {
                        paymentAmount = String.valueOf((Utils.parseFloat(((EditContractActivity) context).totalPrice) * Utils.parseFloat(paymentPercent)) / 100);
                    }
                    edtPaymentAmount.setText(paymentAmount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Despite its name, this recomputes the amount from the current percent text and the given
     * total; for example, percent 10 with total 2000 gives amount 200. An empty percent field
     * leaves everything unchanged. If the amount field was the last one focused, the setText below
     * also fires the amount watcher, which then recomputes the percent from the activity's
     * totalPrice.
     */
    public void calcPaymentPercent(String totalPrice){
        if(edtPaymentPercent.getText().toString().isEmpty()) return;
        paymentPercent = edtPaymentPercent.getText().toString();
        paymentAmount  = String.valueOf(Utils.parseFloat(totalPrice) * Utils.parseFloat(paymentPercent)/100);
        edtPaymentAmount.setText(paymentAmount);
    }
}
