/*
 * Renders a multiple-choice customer-profile field from a JSON object as one checkbox per option,
 * plus an optional free-text "other" input. Options come from "default_value" and saved answers
 * from "value", and each option whose text is among the saved answers starts checked. Any checkbox
 * change rebuilds the full list of checked texts and sends it as a JSON array string through
 * onSelect, while edits to the other input go through onInputOther. Both callbacks carry the
 * field's JSON so the owner can tell fields apart.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerProfileSelectMulti extends FrameLayout implements CompoundButton.OnCheckedChangeListener{


    View rootView;

    @BindView(R.id.lnView)
    public LinearLayout lnView;

    @BindView(R.id.lnCheckBoxView)
    public LinearLayout lnCheckBoxView;

    @BindView(R.id.tvTitle)
    TextView title;

    @BindView(R.id.textInputEditTextOther)
    public TextInputEditText textInputEditTextOther;


    /**
     * Rebuilt from scratch on every checkbox change; it holds the checked option texts in display
     * order.
     */
    JSONArray result = new JSONArray();
    /**
     * Saved answers parsed from "value", used only to set the starting checkbox states.
     */
    ArrayList<String> value = new ArrayList<>();


    Context context;
    JSONObject jsonObject;
    SelectItemViewCallback callback;


    public CustomerProfileSelectMulti(Context context, JSONObject jsonObject, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_customer_profile_select_multi, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        title.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
        DebugLog.loge(jsonObject);

        try {
            // A missing or unparseable "value" is ignored, which leaves value empty and every box
            // unchecked.
            JSONArray arrayList = new JSONArray(Utils.getStringFromJSONObject(jsonObject, "value"));
            if (arrayList.length() > 0) {
                for (int i = 0; i < arrayList.length(); i++) {
                    value.add(arrayList.get(i).toString());
                }
            }
        } catch (Exception e) {
        }

        // The watcher is added after the starting text is set, so restoring "extra_value" does not
        // report an edit.
        textInputEditTextOther.setText( Utils.getStringFromJSONObject(jsonObject, "extra_value"));
        textInputEditTextOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callback != null) {
                    callback.onInputOther(CustomerProfileSelectMulti.this, jsonObject, textInputEditTextOther.getText().toString());
                }
            }
        });

        // Only the exact string "true" shows the other input. Anything else hides it with GONE, so
        // it takes no space.
        boolean bOhter = Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true");
        rootView.findViewById(R.id.frViewOther).setVisibility(bOhter? VISIBLE : GONE);

        try {

            JSONArray arrayList = new JSONArray();
            // Options may arrive as a JSON array or as a string holding one. Any other type logs
            // and stops here, leaving lnCheckBoxView as inflated.
            Object aObj = jsonObject.get("default_value");
            if (aObj instanceof String) {
                arrayList = new JSONArray(String.valueOf(aObj));

            } else if (aObj instanceof JSONArray) {
                arrayList = Utils.getJSONArrayFromJSONObject(jsonObject,"default_value");

            } else {
                DebugLog.loge("Error Exception!");
                return;
            }

            if (arrayList.length() > 0) {
                // The container is cleared only when there are options, so an empty list keeps
                // whatever the layout already holds.
                lnCheckBoxView.removeAllViews();
                for (int i = 0; i < arrayList.length(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.view_checkbox, null);
                    CheckBox checkBox = view.findViewById(R.id.checkbox);
                    checkBox.setText(arrayList.get(i).toString());
                    // Tags run 1000, 1001 and so on by option index.
                    checkBox.setTag(1000 + i);
                    if (value.size() > 0) {
                        if (Utils.isContainString(value,arrayList.get(i).toString())) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    } else {
                        checkBox.setChecked(false);
                    }


                    lnCheckBoxView.addView(view);
                    // The listener is attached after setChecked, so restoring saved states does
                    // not fire onSelect.
                    checkBox.setOnCheckedChangeListener(this );
                }


            }

        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton s, boolean b) {

        try {
            result = new JSONArray();
            for (int i = 0; i < lnCheckBoxView.getChildCount(); i++) {
                View viewChild = lnCheckBoxView.getChildAt(i);
                CheckBox checkBox = viewChild.findViewById(R.id.checkbox);
                if (checkBox == null) {
                    continue;
                }

                if (checkBox.isChecked()) {
                    result.put(checkBox.getText().toString());
                }
            }


            if (callback != null) {
                callback.onSelect(CustomerProfileSelectMulti.this, jsonObject, result.toString());
            }

        }catch (Exception e) {
            DebugLog.loge(e);
        }
    }





    public void showError(String text) {
    }

    public void showErrorOther(String text) {
    }


    /**
     * onSelect receives the checked options as a JSON array string; onInputOther receives the
     * other input's full current text after each edit.
     */
    public interface SelectItemViewCallback {
        void onSelect(View view, JSONObject json, String text);
        void onInputOther(View view, JSONObject json, String text);
    }



}
