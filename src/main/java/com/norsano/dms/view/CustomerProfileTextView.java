/*
 * Turns one JSON attribute into a labeled text input: "title" becomes the hint and the stored
 * "value" becomes the starting text. After that, each edit passes this view, the same JSON object
 * and the field's whole text to the caller. Setup must inflate and bind first, fill the field
 * next, and attach the watcher last.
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
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-line text attribute field. Every edit reports the full current text through the
 * callback.
 */
public class CustomerProfileTextView extends FrameLayout {

    View rootView;

    @BindView(R.id.frView)
    public FrameLayout frView;

    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;

    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;

    Context context;
    JSONObject jsonObject;
    SelectItemViewCallback callback;

    public CustomerProfileTextView(Context context, JSONObject jsonObject, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_customer_profile_text, null);
        addView(rootView);
        // Binding has to happen before the fields are used below; until then textInputLayout and
        // textInputEditText are null.
        ButterKnife.bind(this, rootView);

        textInputLayout.setHint(Utils.getStringFromJSONObject(jsonObject, "title"));

        // A stored "value" holding a JSON array shows its first element; other values are shown
        // as they are.
        String textValue = Utils.getStringFromJSONObject(jsonObject, "value");
        // Only a value containing "[" is parsed; for example ["Hanoi","Hue"] shows Hanoi, "[]"
        // leaves the field empty, and text such as a[b that is not a JSON array lands in the catch
        // and is shown unchanged.
        if (textValue.contains("[")) {
            try {
                JSONArray arrayList = new JSONArray(textValue);
                if (arrayList.length() > 0) {
                    textInputEditText.setText(arrayList.get(0).toString());
                }
            } catch (Exception e) {
                textInputEditText.setText(textValue);
            }
        } else {
            textInputEditText.setText(textValue);
        }

        // Added after the initial text, so loading the stored value does not report an edit.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null callback, edits are still made in the field but nobody is told.
                if (callback != null) {
                    // Passing the constructor's jsonObject lets one callback serve many fields and
                    // tell which attribute changed.
                    callback.onSelect(CustomerProfileTextView.this, jsonObject, textInputEditText.getText().toString());
                }
            }
        });
    }

    public interface SelectItemViewCallback {
        void onSelect(View view, JSONObject json, String text);
    }
}
