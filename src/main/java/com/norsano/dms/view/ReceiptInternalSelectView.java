/*
 * Presents one numbered slot for choosing a receipt, showing the chosen JSONObject's title with
 * either a search icon or a clear icon. A tap on, or focus into, the text field reports onSelect
 * through SelectItemViewCallback. A tap on the clear area reports onRemove only while the clear
 * icon is visible, and otherwise acts like a select. The view does not change jsonObject by itself
 * after a callback; the owner updates it through setData and renumbers the hint through setCount.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class ReceiptInternalSelectView extends FrameLayout {
    /**
     * Currently chosen receipt, null when the slot is empty; it is passed back unchanged in both
     * callbacks.
     */
    public JSONObject                       jsonObject;
    Context                                 context;
    Integer                                 count;
    @BindView(R.id.frView)
    public FrameLayout                      frView;

    @BindView(R.id.textInputLayout)
    public TextInputLayout                  textInputLayout;

    @BindView(R.id.textInputEditText)
    public TextInputEditText                textInputEditText;

    @BindView(R.id.ic_search)
    public ImageView                        ic_search;

    @BindView(R.id.ic_clear)
    public ImageView                        ic_clear;

    View                                    rootView;
    SelectItemViewCallback                  callback;


    public ReceiptInternalSelectView(Context context, Integer count, JSONObject object, SelectItemViewCallback callback) {
        super(context);
        this.context    = context;
        this.count      = count;
        this.jsonObject = object;
        this.callback   = callback;

        initView();
    }

    @OnClick(R.id.textInputEditText)
    void onClick(){
        if(callback != null)
            callback.onSelect(ReceiptInternalSelectView.this, jsonObject);
    }

    /**
     * Clear-icon visibility, not jsonObject, decides between remove and select. The remove path
     * leaves jsonObject and the icons untouched.
     */
    @OnClick(R.id.frClear)
    void onClickRemove() {
        if(ic_clear.getVisibility() == View.VISIBLE && callback != null) {
            callback.onRemove(ReceiptInternalSelectView.this, jsonObject);
        } else {
            onClick();
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_receipt_imternal_select, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        textInputLayout.setHint("Chọn phiếu thu (" + count + ")");
        textInputEditText.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
        // A null object shows the search icon; any non-null object shows the clear icon, even one
        // without a title.
        if(jsonObject != null) {
            ic_search.setVisibility(View.GONE);
            ic_clear.setVisibility(View.VISIBLE);
        } else {
            ic_search.setVisibility(View.VISIBLE);
            ic_clear.setVisibility(View.GONE);
        }
        // Gaining focus also calls onClick, so focus reached without a tap opens selection just as
        // a tap does.
        textInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) onClick();
            }
        });;
    }

    public void setCount(Integer count) {
        this.count = count;
        textInputLayout.setHint("Chọn phiếu thu (" + this.count + ")");
    }

    /**
     * Always switches to the clear icon, even when object is null, so a later tap on the clear
     * area reports onRemove.
     */
    public void setData(JSONObject object){
        this.jsonObject = object;
        textInputEditText.setText(Utils.getStringFromJSONObject(jsonObject, "title"));

        ic_search.setVisibility(View.GONE);
        ic_clear.setVisibility(View.VISIBLE);
    }

    /**
     * Both methods receive this view, so one callback can serve many slots.
     */
    public interface SelectItemViewCallback{
        void onSelect(ReceiptInternalSelectView view, JSONObject object);

        void onRemove(ReceiptInternalSelectView view, JSONObject object);
    }
}
