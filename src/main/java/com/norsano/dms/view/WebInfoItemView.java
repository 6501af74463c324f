/*
 * Shows one website line from a JSON entry and opens it on tap. initView or initView2 fills the
 * single text view, and onClick reads that shown text back, so whichever setter ran last decides
 * the address opened.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * One website line. A tap opens the shown address in the browser.
 */
public class WebInfoItemView extends FrameLayout {

    Context context;
    View rootView;

    @BindView(R.id.tvWebsite)
    TextView tvWebsite;

    public WebInfoItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with no parent and added first, then bound, so tvWebsite is set
     * before either setter writes to it.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_web_info_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Trial service entry: shows its "website".
     */
    public void initView(JSONObject jsonObject) {
        tvWebsite.setText(Utils.getStringFromJSONObject(jsonObject, "website"));
    }

    /**
     * Contract language website entry: shows its "title".
     */
    public void initView2(JSONObject jsonObject) {
        tvWebsite.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
    }

    @OnClick(R.id.frView)
    void onClick() {
        // Surrounding spaces are trimmed before the text goes to openWebsite.
        Utils.openWebsite(context, tvWebsite.getText().toString().trim());
    }
}
