/*
 * Shows one read-only profile entry from a JSONObject: a title and a formatted value. The
 * constructor stores the object and inflates the layout, and ButterKnife binding fills tvTitle and
 * tvContent before the value is formatted. Values stored as JSON arrays are turned into readable
 * text. When has_other is "true", an entry equal to the last option in default_value is replaced
 * by the free text in extra_value.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomProfileDetailItemView extends FrameLayout {
    Context context;
    JSONObject jsonObject = null;
    View rootView;
    TextView tvTitle;
    TextView tvContent;
    SelectItemViewCallback callback;

    public CustomProfileDetailItemView(Context context, JSONObject jsonObject, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        this.callback = callback;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_profile_detail_item, null);
        addView(rootView);
        // Binding must come before the setText calls below; until it runs, tvTitle and tvContent
        // are null.
        ButterKnife.bind(this, rootView);
        tvTitle.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
        // Lets the user select and copy the shown value.
        tvContent.setTextIsSelectable(true);
        String value = Utils.getStringFromJSONObject(jsonObject, "value");
        // A value containing "[" is parsed as a JSON array. Any other value is shown as-is, or "-"
        // when empty. A value that fails in the array path is shown as-is.
        if (value.contains("[")) {
            try {
                String input_type = Utils.getStringFromJSONObject(jsonObject, "input_type");
                JSONArray array = new JSONArray(value);
                if (array.length() > 0) {
                    if (array.length() == 1) {
                        if (input_type.equals("RADIO") || input_type.equals("SELECT") || input_type.equals("SELECTNUMBER")) {
                            if (Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true")) {
                                // Unlike the multi-element path, an unparsable default_value here
                                // throws into the catch below, so the raw value is shown with its
                                // brackets.
                                JSONArray array2 = new JSONArray(String.valueOf(Utils.getStringFromJSONObject(jsonObject, "default_value")));
                                // The last default_value entry is the "other" option, and the
                                // length check avoids get(-1). Example: default_value
                                // ["A","B","Other"], value ["Other"] and extra_value "X" show "X",
                                // while value ["A"] shows "A".
                                if (array2.length() > 0 && array.get(0).toString().equals(array2.get(array2.length() - 1).toString())) {
                                    tvContent.setText(Utils.getStringFromJSONObject(jsonObject, "extra_value"));
                                } else {
                                    tvContent.setText(array.get(0).toString());
                                }
                            } else {
                                tvContent.setText(array.get(0).toString());
                            }
                        } else if (input_type.equals("CHECKBOX") || input_type.equals("SELECTMULTI")) {
                            // default_value is parsed before has_other is checked, so a malformed
                            // default_value leads to the raw value even when has_other is not
                            // "true".
                            JSONArray array2 = new JSONArray(String.valueOf(Utils.getStringFromJSONObject(jsonObject, "default_value")));
                            if (Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true") && array2.length() > 0) {
                                if (array.get(0).toString().equals(array2.get(array2.length() - 1).toString())) {
                                    tvContent.setText(Utils.getStringFromJSONObject(jsonObject, "extra_value"));
                                } else {
                                    tvContent.setText(array.get(0).toString());
                                }
                            } else {
                                tvContent.setText(array.get(0).toString());
                            }
                        } else {
                            // Any other input type shows its single element unchanged.
                            tvContent.setText(array.get(0).toString());
                        }
                    } else {
                        // A two-element MULTIDATE array shows only its second element.
                        if (input_type.equals("MULTIDATE") && array.length() == 2) {
                            tvContent.setText(array.get(1).toString());
                        } else {
                            // parseDefaultValue falls back to an empty array, so the entries are
                            // still listed, just without any replacement.
                            JSONArray array2 = parseDefaultValue();
                            StringBuilder builder = new StringBuilder();
                            boolean hasOther = Utils.getStringFromJSONObject(jsonObject, "has_other").equals("true");
                            for (int i = 0; i < array.length(); i++) {
                                // A newline goes before each entry once the builder holds text,
                                // which puts one entry on each line.
                                if (!builder.toString().isEmpty()) {
                                    builder.append("\n");
                                }
                                // Example: value ["A","Other"] with default_value
                                // ["A","B","Other"], has_other "true" and extra_value "X" gives
                                // "A" and "X" on two lines.
                                if (hasOther && array2.length() > 0 && array.get(i).toString().equals(array2.get(array2.length() - 1).toString())) {
                                    builder.append(Utils.getStringFromJSONObject(jsonObject, "extra_value"));
                                } else {
                                    builder.append(array.get(i).toString());
                                }
                            }
                            tvContent.setText(builder.toString());
                        }
                    }
                } else {
                    // An empty array such as "[]" shows "-".
                    tvContent.setText("-");
                }
            } catch (Exception e) {
                tvContent.setText(value);
            }
        } else {
            tvContent.setText(value.isEmpty() ? "-" : value);
        }
    }

    /**
     * Parses default_value as a JSON array and returns an empty array when parsing fails, so
     * callers can still loop over the result.
     */
    private JSONArray parseDefaultValue() {
        try {
            return new JSONArray(String.valueOf(Utils.getStringFromJSONObject(jsonObject, "default_value")));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Callback type handed to the constructor and kept in callback.
     */
    public interface SelectItemViewCallback {
        void onSelect(String s, JSONObject jsonObject);
    }
}
