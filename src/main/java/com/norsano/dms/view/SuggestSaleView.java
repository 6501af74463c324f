/*
 * One row in the sale suggestion list of SuggestSalesActivity, holding the chosen sale record and
 * its percent text. Tapping or focusing the sale field, or tapping the dropdown, asks the activity
 * to show the sale list for this row, and the remove control asks it to drop the row; over any
 * other host these actions do nothing. count decides whether the frLine divider shows.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.SuggestSalesActivity;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class SuggestSaleView extends FrameLayout {

    public JSONObject sale_info;
    /**
     * Only changed by setSalePercent(); edits typed into edtPercent are not copied here.
     */
    public String sale_percent = "";

    View rootView;
    Context context;
    /**
     * Row number used for divider visibility: a count of 1 hides frLine, and 2 or more shows it.
     */
    public Integer count;
    SuggestSalesActivity activity;

    @BindView(R.id.tvSale)
    public TextInputEditText tvSale;

    @BindView(R.id.edtPercent)
    public TextInputEditText edtPercent;

    public SuggestSaleView(Context context, Integer count) {
        super(context);
        if(context instanceof SuggestSalesActivity){
            activity = (SuggestSalesActivity) context;
        }else {
            activity = null;
        }
        this.context = context;
        this.count = count;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.view_suggest_sale, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        findViewById(R.id.frLine).setVisibility(count>1?View.VISIBLE:View.GONE);
        // Opens the list when the field gains focus, as well as on click.
        tvSale.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showListSale();
                }
            }
        });
    }

    public void setSaleInfo(JSONObject jSale){
        // Only the record's "title" is displayed; the whole object is kept in sale_info.
        sale_info = jSale;
        tvSale.setText(Utils.getStringFromJSONObject(jSale,"title"));
    }

    public void setSalePercent(String str) {
        sale_percent = str;
        edtPercent.setText(str);
    }

    public void setTagView(int index){
        count = index;
        findViewById(R.id.frLine).setVisibility(count>1?View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.tvSale)
    public void showListSale(){
        if(activity!=null){
            activity.showListSale(this);
        }
    }

    @OnClick(R.id.frSaleDropdown)
    public void showListSale_(){
        showListSale();
    }

    @OnClick(R.id.frRemoveSale)
    public void removeSaleView(){
        if(activity!=null){
            activity.removeSaleView(this);
        }
    }

}
