/*
 * Date input for a numbered payment instalment. Tapping or focusing the field opens
 * Utils.showDatePicker, and the chosen date string is written into the field and reported to the
 * callback along with this view and pos. initView binds the widgets with ButterKnife, and that
 * binding must happen before the hint and focus listener are set.
 */
package com.norsano.dms.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

public class CustomSelectDateView extends FrameLayout {
    SelectItemViewCallback callback;
    Context context;
    @BindView(R.id.frView)
    public FrameLayout frView;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    View rootView;
    /**
     * Instalment number shown in the hint and passed back with each chosen date.
     */
    int pos;

    public CustomSelectDateView(Context context,int pos, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.pos = pos;
        this.callback = callback;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_customer_profile_select_date, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        // pos is appended to the hint, so pos 2 ends it with "lần 2 *".
        textInputLayout.setHint("Hạn thanh toán lần " + pos + " *");
        // Opens the picker when the field gains focus as well as on click, so reaching the field
        // without a click still shows the picker.
        textInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onClick();
                }
            }
        });
    }

    @OnClick(R.id.textInputEditText)
    void onClick() {
        showChooseCreateStart();

    }

    void showChooseCreateStart() {
        Utils.showDatePicker(context, false, new Utils.OnGetDatePickerResult() {
            @Override
            public void getResult(String date) {
                textInputEditText.setText(date);
                // The field is updated even when there is no callback.
                if (callback != null) {
                    callback.onSelect(CustomSelectDateView.this, pos, date);
                }
            }
        });
    }

    public interface SelectItemViewCallback {
        void onSelect(View view, int pos, String date);
    }
}
