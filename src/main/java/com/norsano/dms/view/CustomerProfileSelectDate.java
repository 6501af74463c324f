/*
 * Renders one customer-profile field, described by a JSON object, as a text input that opens a
 * picker when clicked. The JSON "input_type" chooses the picker: DATE and MULTIDATE open a day
 * calendar, MONTH leads from a month list into a year list, and YEAR opens the year list alone.
 * The chosen text is written into textInputEditText and reported through
 * SelectItemViewCallback.onSelect along with the field's JSON, so the owner can store it against
 * that field. selectMonth and selectYear carry the month choice into the year step and keep
 * earlier choices for the next time the lists open.
 */
package com.norsano.dms.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerProfileSelectDate extends FrameLayout {


    View rootView;

    @BindView(R.id.frView)
    public FrameLayout frView;

    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;

    /**
     * Runs when the text field is clicked (wired in the binding class) and when it gains focus
     * (see initView). "default_value" must be either a String holding a JSON array or a JSONArray.
     * Any other type logs and returns without opening a picker, and a missing key makes
     * jsonObject.get throw, which the catch logs. An input_type other than the four listed does
     * nothing.
     */
    @OnClick(R.id.textInputEditText)
    void onClick() {
        try {

            JSONArray arrayList = new JSONArray();
            Object value = jsonObject.get("default_value");

            if (value instanceof String) {
                arrayList = new JSONArray(String.valueOf(value));

            } else if (value instanceof JSONArray) {
                arrayList = Utils.getJSONArrayFromJSONObject(jsonObject, "default_value");

            } else {
                DebugLog.loge("Error Exception!");
                return;
            }

            String jsonField = Utils.getStringFromJSONObject(jsonObject, "input_type");
            if (jsonField.equals("DATE")) {
                showDatePicker(context,textInputEditText,false,false);
            }else if (jsonField.equals("MONTH")){
                showDatePicker(context,textInputEditText,true,false);
            }else if (jsonField.equals("YEAR")){
                showDatePicker(context,textInputEditText,true,true);
            } else if (jsonField.equals("MULTIDATE")) {
                showDatePicker(context,textInputEditText,false,false);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;



    Context context;
    JSONObject jsonObject;
    SelectItemViewCallback callback;

    /**
     * The JSON and callback are stored before initView, which reads both. The callback may be
     * null, in which case a selection only updates the text.
     */
    public CustomerProfileSelectDate(Context context, JSONObject jsonObject, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        this.callback = callback;
        selectMonth = "";
        selectYear = "";
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so this FrameLayout wraps the
        // layout's root. ButterKnife.bind must come after, because the bound fields are null until
        // then.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_customer_profile_select_date, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        DebugLog.loge(jsonObject.toString());

        textInputLayout.setHint(Utils.getStringFromJSONObject(jsonObject, "title"));

        try {
            // "value" is read as a JSON array of saved text. For MULTIDATE with exactly two
            // entries the second is shown, e.g. ["1/2/2024","9/2/2024"] shows "9/2/2024";
            // otherwise the first entry is shown. An empty or unparseable value leaves the field
            // blank, and the exception is dropped silently.
            JSONArray arrayList = new JSONArray(Utils.getStringFromJSONObject(jsonObject, "value"));
            if (arrayList.length() > 0) {
                String jsonField = Utils.getStringFromJSONObject(jsonObject, "input_type");
                if (jsonField.equals("MULTIDATE") && arrayList.length() == 2) {
                    textInputEditText.setText(arrayList.get(1).toString());
                }else{
                    textInputEditText.setText(arrayList.get(0).toString());
                }

            }
        } catch (Exception e) {
        }

        // Gaining focus opens the picker through the same path as a click, so the picker also
        // appears when focus reaches the field without a tap.
        textInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    onClick();
                }
            }
        });

    }




    /**
     * month and bYear choose the mode: bYear true goes straight to the year list even when month
     * is also true, month alone starts the month list, and both false open a DatePickerDialog. The
     * context and textView parameters are used only by the calendar branch; the list branches
     * write to textInputEditText.
     */
    void showDatePicker(Context context, final TextView textView, boolean month,boolean bYear) {
        if (month || bYear) {
            if (bYear) {
                showSelectYear();
            }else{
                showSelectMonth();
            }
        }else {

            // The calendar always opens on today's date, not on the date already shown in the
            // field.
            Calendar mcurrentDate = Calendar.getInstance();
            int mYear = mcurrentDate.get(Calendar.YEAR);
            int mMonth = mcurrentDate.get(Calendar.MONTH);
            int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                    // Calendar months are zero-based, hence the +1. Parts are not padded, so 5
                    // March 2024 (selectedmonth 2) becomes "5/3/2024", in day/month/year order.
                    String date = selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear;
                    DebugLog.loge(date);
                    textView.setText(date);
                    // A fixed text color marks the field as filled.
                    textView.setTextColor(Color.parseColor("#5A6487"));

                    if (callback != null) {
                        callback.onSelect(CustomerProfileSelectDate.this, jsonObject, date);
                    }
                }
            }, mYear, mMonth, mDay);


            mDatePicker.show();
        }
    }


    /**
     * These hold the last choices from the lists; an empty string means nothing has been chosen
     * yet. selectMonth is set before showSelectYear runs, and showSelectYear uses it to pick the
     * final text format.
     */
    String selectMonth = "";
    String selectYear = "";

    void showSelectMonth() {

        try {

            ArrayList<JSONObject> arrayList = new ArrayList<>();
            // Builds twelve entries with ids "1" to "12" and two-digit titles "01" to "12".
            // Matching and the saved month both use the title.
            for (int i = 0; i < 12; i++) {
                JSONObject jsonContent = new JSONObject();
                jsonContent.put("id", String.valueOf((i + 1)));
                if (i < 9) {
                    jsonContent.put("title", "0" + String.valueOf((i + 1)));
                } else {
                    jsonContent.put("title", String.valueOf(i + 1));
                }
                arrayList.add(jsonContent);
            }

            String stringValue = selectMonth;
            if (stringValue.isEmpty()) {
                // Without an earlier choice, the current month is preselected, formatted "MM" to
                // match the padded titles; e.g. "03" gives position 2.
                stringValue = UtilLibs.getDateTime(System.currentTimeMillis(), "MM");
            }

            int selectPosition = 0;
            boolean bCheckEnd = false;

            if (stringValue.length() > 0) {
                for (JSONObject json : arrayList) {
                    if (Utils.getStringFromJSONObject(json, "title").equals(stringValue)) {
                        bCheckEnd = true;
                        break;
                    }
                    selectPosition = selectPosition + 1;
                }
            }

            // A value that matches no title yields position -1 instead of 12.
            if (!bCheckEnd) {
                selectPosition = -1;
            }

            DialogUtils.showDialogList(context, arrayList, selectPosition, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean b, Object o) {
                    // Only a positive dismissal with an item stores the month and moves on to the
                    // year list; cancelling leaves selectMonth and the field unchanged.
                    if (b) {
                        if (o != null) {
                            selectMonth = Utils.getStringFromJSONObject((JSONObject) o, "title");
                            showSelectYear();
                        }
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }



    void showSelectYear() {

        try {

            ArrayList<JSONObject> arrayList = new ArrayList<>();
            // A fixed range of 51 years, 2000 to 2050 inclusive, with the year as both id and
            // title.
            for (int i = 2000; i <= 2050; i++) {
                JSONObject jsonContent = new JSONObject();
                jsonContent.put("id", String.valueOf(i));
                jsonContent.put("title", String.valueOf(i));
                arrayList.add(jsonContent);
            }

            String stringValue = selectYear;
            if (stringValue.isEmpty()) {
                // Defaults to the current year, e.g. "2024" matches position 24. A year outside
                // the range gives -1 below.
                stringValue = UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy");
            }

            int selectPosition = 0;
            boolean bCheckEnd = false;

            if (stringValue.length() > 0) {
                for (JSONObject json : arrayList) {
                    if (Utils.getStringFromJSONObject(json, "title").equals(stringValue)) {
                        bCheckEnd = true;
                        break;
                    }
                    selectPosition = selectPosition + 1;
                }
            }

            if (!bCheckEnd) {
                selectPosition = -1;
            }

            DialogUtils.showDialogList(context, arrayList, selectPosition, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean b, Object o) {
                    if (b) {
                        if (o != null) {
                            selectYear = Utils.getStringFromJSONObject((JSONObject) o, "title");
                            // In YEAR mode selectMonth stays empty, so the text is just "2024";
                            // after a month choice it becomes "03/2024". The callback receives
                            // exactly the text written to the field.
                            if (selectMonth.isEmpty()) {
                                textInputEditText.setText(selectYear);
                            } else {
                                textInputEditText.setText(selectMonth + "/"+ selectYear);
                            }
                            textInputEditText.setTextColor(Color.parseColor("#5A6487"));

                            if (callback != null) {
                                callback.onSelect(CustomerProfileSelectDate.this, jsonObject, textInputEditText.getText().toString());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }



    /**
     * Passes the error text to Utils.showErrorNullOrEmpty for the input field to display.
     */
    public void showError(String text) {
        Utils.showErrorNullOrEmpty(textInputEditText, text);
    }


    /**
     * Receives this view, the field's JSON and the selected text after each completed choice.
     */
    public interface SelectItemViewCallback {
        void onSelect(View view, JSONObject json, String text);
    }


}
