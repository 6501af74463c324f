/*
 * A tappable row with a title, a value and an optional note. initView(title, value) fills it as
 * plain text and hides the note, while initView2() fills it from a record's code, money total and
 * approval date and keeps that record. Views are bound by ButterKnife through
 * StepInfoItemView_ViewBinding, and a tap passes the title text and the kept record to the
 * callback.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class StepInfoItemView extends FrameLayout {

    public interface SelectItemViewCallback {
        void onSelect(String text, JSONObject item);
    }

    View rootView;
    Context context;
    SelectItemViewCallback callback;
    TextView tvValue;
    TextView tvTitle;
    TextView tvNote;
    JSONObject jsonObject;

    public StepInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.view_steps_info_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void initView(String title, String value) {
        tvTitle.setText(title);
        // The literal text "null" is shown as an empty value.
        if(value.equals("null")){
            value = "";
        }
        tvValue.setText(value);
        tvNote.setVisibility(GONE);
    }

    public void initView2(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(Utils.getStringFromJSONObject(jsonObject, "internal_code"));
        tvTitle.setTextColor(Color.parseColor("#5375E5"));
        tvValue.setText(Utils.formatMonney(Utils.getStringFromJSONObject(jsonObject,"total_money")));
        // The note shows the approval time reformatted to day/month/year.
        tvNote.setText(Utils.parseDateTime(Utils.getStringFromJSONObject(jsonObject,"date_approver"), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
        tvNote.setVisibility(VISIBLE);
    }

    @OnClick(R.id.frView)
    void onClick() {
        // item is null if only initView(title, value) has run, since that mode never sets
        // jsonObject.
        if (callback != null) {
            callback.onSelect(tvTitle.getText().toString(), jsonObject);
        }
    }

}
