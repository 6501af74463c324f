/*
 * A tappable list row that shows one text, optionally with a value beside it. When tapped, it
 * reports the text it displays and an attached JSON object to a SelectItemViewCallback. The
 * constructor inflates and binds the layout, and one of three initView variants then fills it.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;

import org.json.JSONObject;

public class ContractInfoItemView extends FrameLayout {
    Context context;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvValue)
    TextView tvValue;

    View rootView;

    SelectItemViewCallback callback;
    JSONObject jsonObject = null;

    public ContractInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_contract_info_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * This is the only variant that attaches a JSON object; rows filled through initView2 or
     * initView3 report null.
     */
    public void initView(String text, JSONObject jsonObject) {
        tvContent.setText(text);
        this.jsonObject = jsonObject;
    }

    public void initView2(String title) {
        tvContent.setTextColor(Color.parseColor("#5A6487"));
        tvContent.setText(title);
    }

    /**
     * Also makes the value field visible, which the other variants leave untouched.
     */
    public void initView3(String title, String value) {
        tvContent.setTextColor(Color.parseColor("#5A6487"));
        tvContent.setText(title);
        tvValue.setText(value);
        tvValue.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the text currently on screen rather than a stored copy.
     */
    @OnClick(R.id.frView)
    void onClick() {
        if (callback != null) {
            callback.onSelect(tvContent.getText().toString(), jsonObject);
        }
    }

    public interface SelectItemViewCallback {
        void onSelect(String text, JSONObject jsonObject);
    }
}
