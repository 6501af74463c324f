/*
 * Shows up to two package counts side by side, each slot holding a count value and a package_name
 * title from a JSONObject. The constructor inflates and binds the layout, and the public initView
 * then fills the slots.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class ReportMerchantView extends FrameLayout {

    Context context;
    @BindView(R.id.lnNewView1)
    LinearLayout lnNewView1;
    @BindView(R.id.tv_new_value_1)
    TextView  tv_new_value_1;
    @BindView(R.id.tv_new_title_1)
    TextView  tv_new_title_1;

    @BindView(R.id.lnNewView2)
    LinearLayout lnNewView2;
    @BindView(R.id.tv_new_value_2)
    TextView  tv_new_value_2;
    @BindView(R.id.tv_new_title_2)
    TextView  tv_new_title_2;
    View rootView;

    public ReportMerchantView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * No-argument private overload that runs once from the constructor. It must precede the public
     * initView, which uses the bound fields.
     */
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_report_merchant_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void initView(JSONObject object1, JSONObject object2) {
        // Each slot is handled on its own. A null object hides its slot with INVISIBLE, which
        // keeps its space in the row, and leaves the old texts in place.
        if(object1 != null){
            lnNewView1.setVisibility(VISIBLE);
            tv_new_value_1.setText(Utils.getStringFromJSONObject(object1, "count"));
            tv_new_title_1.setText(Utils.getStringFromJSONObject(object1, "package_name"));
        }else {
            lnNewView1.setVisibility(INVISIBLE);
        }
        if(object2 != null){
            lnNewView2.setVisibility(VISIBLE);
            tv_new_value_2.setText(Utils.getStringFromJSONObject(object2, "count"));
            tv_new_title_2.setText(Utils.getStringFromJSONObject(object2, "package_name"));
        }else {
            lnNewView2.setVisibility(INVISIBLE);
        }
    }

}
