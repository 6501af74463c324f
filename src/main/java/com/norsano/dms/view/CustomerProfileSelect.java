/*
 * Dropdown-style field for one profile attribute held in a JSONObject. initView shows the title as
 * the hint and the first element of the value array as the text. onClick, reached by tap or focus,
 * builds option rows from default_value and opens DialogUtils.showDialogList with the current text
 * preselected. It then writes the chosen title back and calls onSelect. When has_other is "true"
 * and the last option is chosen, a second "other" field appears, and its edits are reported
 * through onInputOther. The text in textInputEditText decides both the preselected row and whether
 * the other field starts visible.
 */
package com.norsano.dms.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerProfileSelect extends FrameLayout {
    Context context;
    JSONObject jsonObject = null;
    SelectItemViewCallback callback;
    @BindView(R.id.frView)
    public FrameLayout frView;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.frViewOther)
    public FrameLayout frViewOther;
    @BindView(R.id.textInputLayoutOther)
    public TextInputLayout textInputLayoutOther;
    @BindView(R.id.textInputEditTextOther)
    public TextInputEditText textInputEditTextOther;
    View rootView;

    public CustomerProfileSelect(Context context, JSONObject jsonObject, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        this.callback = callback;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_customer_profile_select, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        textInputLayout.setHint(Utils.getStringFromJSONObject(jsonObject, "title"));
        try {
            // Only the first element of the value array is shown, so ["B","C"] shows "B"; a value
            // that is not a JSON array leaves the field empty.
            JSONArray array = new JSONArray(Utils.getStringFromJSONObject(jsonObject, "value"));
            if (array.length() > 0) {
                textInputEditText.setText(array.get(0).toString());
            }
        } catch (Exception e) {
        }
        // extra_value is filled before the watcher is added, so prefilling does not fire
        // onInputOther.
        textInputEditTextOther.setText(Utils.getStringFromJSONObject(jsonObject, "extra_value"));
        textInputEditTextOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (callback != null) {
                    // Each edit reports the whole current text of the other field.
                    callback.onInputOther(CustomerProfileSelect.this, jsonObject, textInputEditTextOther.getText().toString());
                }
            }
        });
        try {
            if (Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true")) {
                JSONArray array2 = new JSONArray(String.valueOf(Utils.getStringFromJSONObject(jsonObject, "default_value")));
                // The other field starts visible only when the shown value equals the last
                // default_value entry, e.g. default_value ["A","B","Other"] with value ["Other"].
                // If default_value is empty or unparsable, the exception is logged and the
                // visibility is left unchanged.
                frViewOther.setVisibility(textInputEditText.getText().toString().equals(array2.get(array2.length() - 1).toString()) ? View.VISIBLE : View.GONE);
            } else {
                frViewOther.setVisibility(GONE);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Opens the dialog when the field gains focus as well as on click.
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
        JSONArray array = new JSONArray();
        try {
            // JSONObject.get throws when default_value is absent; the catch below handles it, so
            // no dialog opens.
            Object obj = jsonObject.get("default_value");
            // default_value may be stored as a JSON string or as an array; any other type is
            // logged and returns without a dialog.
            if (obj instanceof String) {
                array = new JSONArray(String.valueOf(obj));
            } else if (obj instanceof JSONArray) {
                array = Utils.getJSONArrayFromJSONObject(jsonObject, "default_value");
            } else {
                DebugLog.loge("Error Exception!");
                return;
            }
            ArrayList<JSONObject> list = new ArrayList<>();
            if (Utils.getStringFromJSONObject(jsonObject, "input_type").equals("SELECTNUMBER")) {
                // A two-element default_value is the [min, max] range of selectable numbers
                if (array.length() == 2) {
                    int min = Integer.parseInt(array.get(0).toString());
                    int max = Integer.parseInt(array.get(1).toString());
                    // Example: default_value ["1","3"] gives rows 1, 2 and 3, each with equal id
                    // and title. A min above max gives no rows, and non-numeric bounds throw into
                    // the catch.
                    for (int i = min; i <= max; i++) {
                        JSONObject object = new JSONObject();
                        object.put("id", String.valueOf(i));
                        object.put("title", String.valueOf(i));
                        list.add(object);
                    }
                } else {
                    list = Utils.convertArrayString(array);
                }
            } else {
                list = Utils.convertArrayString(array);
            }
            // pos is the index of the first row whose title equals the trimmed text. It stays -1,
            // meaning no preselection, when the text is empty or matches nothing. For example,
            // text "2" against rows 1, 2, 3 gives 1.
            int pos = -1;
            String value = textInputEditText.getText().toString().trim();
            if (value.length() > 0) {
                boolean isFound = false;
                pos = 0;
                for (JSONObject object : list) {
                    if (Utils.getStringFromJSONObject(object, "title").equals(value)) {
                        isFound = true;
                        break;
                    }
                    ++pos;
                }
                if (!isFound) {
                    pos = -1;
                }
            }
            // list is reassigned above, so the anonymous listener needs this effectively final
            // copy to capture it.
            ArrayList<JSONObject> finalList = list;
            DialogUtils.showDialogList(context, list, pos, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean task, Object object) {
                    // A dismissal with task false or a null object changes nothing.
                    if (task && object != null) {
                        textInputEditText.setText(Utils.getStringFromJSONObject((JSONObject) object, "title"));
                        textInputEditText.setTextColor(Color.parseColor("#5A6487"));
                        if (callback != null) {
                            callback.onSelect(CustomerProfileSelect.this, jsonObject, textInputEditText.getText().toString());
                        }
                        if (Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true")) {
                            // Compares by identity, so the other field appears only when the
                            // dialog returns the list's own last JSONObject. Its hint then reads
                            // like "Source (Other)" for title "Source" and option "Other".
                            if (finalList.get(finalList.size() - 1) == object) {
                                textInputLayoutOther.setHint(Utils.getStringFromJSONObject(jsonObject, "title") + " (" + Utils.getStringFromJSONObject((JSONObject) object, "title") + ")");
                                frViewOther.setVisibility(VISIBLE);
                            } else {
                                frViewOther.setVisibility(GONE);
                            }
                        } else {
                            frViewOther.setVisibility(GONE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Marks the main field as invalid by turning its box stroke red.
     */
    public void showError(String message) {
        textInputLayout.setBoxStrokeColor(context.getResources().getColor(R.color.red));
    }

    /**
     * Gives the other field the same red stroke.
     */
    public void showErrorOther(String message) {
        textInputLayoutOther.setBoxStrokeColor(context.getResources().getColor(R.color.red));
    }

    /**
     * onSelect follows each dialog choice with the chosen title, and onInputOther follows each
     * edit of the other field.
     */
    public interface SelectItemViewCallback {
        void onSelect(View view, JSONObject jsonObject, String value);

        void onInputOther(View view, JSONObject jsonObject2, String value);
    }
}
