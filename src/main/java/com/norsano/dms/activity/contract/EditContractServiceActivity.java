/*
 * Lets the user edit one contract line item passed in as JSON and hands the edited JSON back to
 * the caller. onCreate parses the "service_data" extra into data, fills the form from it, and
 * hides rows that do not apply to the item type. It then wires focus and text listeners that keep
 * the discount field current. The discount choice lives in selection_discount and
 * is_selection_discount, which are set by checkSelectDiscountValue, by showDiscount, or cleared by
 * clearDiscount. actionDone writes the form back into data and returns it with the untouched
 * "position" extra.
 */
package com.norsano.dms.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditContractServiceActivity extends BaseActivity {
    /**
     * Raw JSON text of the line item from the launching intent; an absent extra becomes "" so data
     * stays an empty object.
     */
    String service_data = "";
    /**
     * Opaque position string from the caller, returned unchanged by actionDone so the caller can
     * tell which row was edited; defaults to "0".
     */
    String position = "0";
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.tvPrice)
    TextInputEditText tvPrice;
    @BindView(R.id.tvDateStart)
    TextInputEditText tvDateStart;
    @BindView(R.id.tvDiscount)
    TextInputEditText tvDiscount;
    @BindView(R.id.layoutBonus)
    TextInputLayout layoutBonus;
    @BindView(R.id.tvBonus)
    TextInputEditText tvBonus;
    @BindView(R.id.layoutTime)
    TextInputLayout layoutTime;
    @BindView(R.id.edtTime)
    TextInputEditText edtTime;
    @BindView(R.id.layoutCount)
    TextInputLayout layoutCount;
    @BindView(R.id.edtCount)
    TextInputEditText edtCount;
    @BindView(R.id.edtTax)
    TextInputEditText edtTax;
    Context context;
    /**
     * Last of edtCount or edtTime to gain focus; the text watchers only recalculate the discount
     * for the field held here.
     */
    View viewForcus;
    /**
     * Working copy of the line item: read to fill the form, extended with "selection_discounts"
     * from the lookup, and overwritten with the edited values in actionDone.
     */
    JSONObject data = new JSONObject();
    /**
     * Discount entry currently applied, either from the item's own "discounts" or picked from
     * "selection_discounts"; null means no discount.
     */
    JSONObject selection_discount = null;
    /**
     * Set alongside selection_discount but never reset by clearDiscount, so actionDone also checks
     * selection_discount for null.
     */
    boolean is_selection_discount = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contract_service);
        context = this;
        ButterKnife.bind(this);

        setupNavigationView();
        // With no extras at all, data stays empty, so every lookup below works on an empty object
        // and the form shows defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            service_data = extras.getString("service_data");
            if (service_data == null) {
                service_data = "";
            }
            position = extras.getString("position");
            if (position == null) {
                position = "0";
            }
            DebugLog.loge(service_data);
            if (!service_data.isEmpty()) {
                try {
                    data = new JSONObject(service_data);
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        }

        // The key listener is kept in the view tag before being removed, which makes price, bonus
        // and tax read-only but still focusable and restorable.
        tvPrice.setTag(tvPrice.getKeyListener());
        tvPrice.setKeyListener(null);

        tvBonus.setTag(tvBonus.getKeyListener());
        tvBonus.setKeyListener(null);

        edtTax.setTag(edtTax.getKeyListener());
        edtTax.setKeyListener(null);

        String _title = Utils.getStringFromJSONObject(data, "title");
        _title = _title.isEmpty() ? "Sửa" : _title;
        toolbar_title.setText(_title);
        // Kept final because the "PRODUCT" check on it decides which rows are shown here and which
        // fields actionDone writes.
        final String line_item_type_code = Utils.getStringFromJSONObject(data, "line_item_type_code");
        findViewById(R.id.frCount).setVisibility(line_item_type_code.equals("PRODUCT") ? View.GONE : View.VISIBLE);
        final JSONArray selection_discounts = Utils.getJSONArrayFromJSONObject(data, "selection_discounts");
        // The discount row starts visible only when the item already carries choices; otherwise it
        // may appear later when the lookup below returns some.
        findViewById(R.id.frDiscount).setVisibility(selection_discounts.length() == 0 ? View.GONE : View.VISIBLE);

        tvPrice.setText(Utils.formatMonney(Utils.getStringFromJSONObject(data, "price")));

        String time_unit = Utils.getStringFromJSONObject(data, "time_unit");
        // Only the four listed units get a hint; any other value leaves the layout's default hint.
        if (time_unit.equals("days")) {
            layoutTime.setHint("Thời gian (ngày)");
        } else if (time_unit.equals("weeks")) {
            layoutTime.setHint("Thời gian (tuần)");
        } else if (time_unit.equals("months")) {
            layoutTime.setHint("Thời gian (tháng)");
        } else if (time_unit.equals("years")) {
            layoutTime.setHint("Thời gian (năm)");
        }

        String time_bonus_unit = Utils.getStringFromJSONObject(data, "time_bonus_unit");
        if (time_bonus_unit.equals("days")) {
            layoutBonus.setHint("Thời gian tặng kèm (ngày)");
        } else if (time_bonus_unit.equals("weeks")) {
            layoutBonus.setHint("Thời gian tặng kèm (tuần)");
        } else if (time_bonus_unit.equals("months")) {
            layoutBonus.setHint("Thời gian tặng kèm (tháng)");
        } else if (time_bonus_unit.equals("years")) {
            layoutBonus.setHint("Thời gian tặng kèm (năm)");
        }

        String unit = Utils.getStringFromJSONObject(data, "unit");
        // With no unit the hint becomes "Số lượng ()", but for non-PRODUCT items the count row is
        // hidden in that case anyway.
        layoutCount.setHint("Số lượng (" + unit + ")");

        String started_date = Utils.getStringFromJSONObject(data, "started_date");
        // Stored dates use "yyyy-MM-dd HH:mm:ss" and are shown as "dd/MM/yyyy"; a missing date
        // shows today.
        tvDateStart.setText(started_date.isEmpty() ? UtilLibs.getDateTime(System.currentTimeMillis(), "dd/MM/yyyy") : Utils.parseDateTime(started_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
        if (line_item_type_code.equals("PRODUCT")) {
            String time_number = Utils.getStringFromJSONObject(data, "time_number");
            // If the product has no time yet, "number_default" is used with its fraction cut off,
            // e.g. "12.0" becomes "12" and "2.9" becomes "2".
            if (time_number.isEmpty()) {
                time_number = Utils.getStringFromJSONObject(data, "number_default");
                try {
                    float number = Float.parseFloat(time_number);
                    time_number = String.valueOf((int) number);
                } catch (Exception ex) {
                    // If the default is not numeric, it is shown as the raw text instead.
                    time_number = Utils.getStringFromJSONObject(data, "number_default");
                    DebugLog.loge(ex);
                }
            }
            edtTime.setText(time_number);

            tvBonus.setText(Utils.getStringFromJSONObject(data, "time_bonus_number"));

            // The bonus row is hidden only when both the bonus unit and the bonus value are blank.
            if (time_bonus_unit.trim().isEmpty() && tvBonus.getText().toString().trim().isEmpty()) {
                findViewById(R.id.frBonus).setVisibility(View.GONE);
            } else {
                findViewById(R.id.frBonus).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.frBonus).setVisibility(View.GONE);
            // Non-PRODUCT items never show a bonus, and their time and count are normalised
            // through Utils.parseFloat before display.
            edtTime.setText(String.valueOf(Utils.parseFloat(Utils.getStringFromJSONObject(data, "time_number"))));
            edtCount.setText(String.valueOf(Utils.parseFloat(Utils.getStringFromJSONObject(data, "number"))));
            findViewById(R.id.frTime).setVisibility(Utils.getStringFromJSONObject(data, "time_unit").isEmpty() ? View.GONE : View.VISIBLE);
            findViewById(R.id.frCount).setVisibility(Utils.getStringFromJSONObject(data, "unit").isEmpty() ? View.GONE : View.VISIBLE);
        }

        final JSONArray line_taxes = Utils.getJSONArrayFromJSONObject(data, "taxes");
        // Only the first tax entry is shown; a missing tax list or an unreadable entry shows "0",
        // which actionDone treats as no tax.
        if (line_taxes.length() > 0) {
            try {
                JSONObject object = line_taxes.getJSONObject(0);
                edtTax.setText(Utils.getStringFromJSONObject(object, "tax"));
            } catch (Exception ex) {
                edtTax.setText("0");
                DebugLog.loge(ex);
            }
        } else {
            edtTax.setText("0");
        }

        if (selection_discounts.length() == 0) {
            // Fetches discount choices only when the item has none; a non-empty result is stored
            // in data and may preselect the line's own discount.
            Utils.getDiscountList(data, new Utils.GetDiscountResult() {
                @Override
                public void onResult(JSONArray result) {
                    if (result.length() > 0) {
                        findViewById(R.id.frDiscount).setVisibility(result.length() == 0 ? View.GONE : View.VISIBLE);
                        try {
                            data.put("selection_discounts", result);
                            checkSelectDiscountValue();
                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                        }
                    }
                }
            });
        }

        //Event sự kiện thay đổi chiết khấu
        tvDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showDiscount();
                }
            }
        });
        //Event sự kiện thay đổi ngày bắt đầu
        tvDateStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showChooseCreateStart();
                }
            }
        });
        //Event sự kiện thay đổi số lương
        edtCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewForcus = edtCount;
                }
            }
        });
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The guard stops recalculation unless the count field was the one last focused.
                if (viewForcus == edtCount) {
                    calcDisCount();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //Event sự kiện thay đổi thời gian
        edtTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewForcus = edtTime;
                }
            }
        });
        edtTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard for the time field, since both fields feed the percentage discount.
                if (viewForcus == edtTime) {
                    calcDisCount();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //check chiết khấu đã chọn chưa
        checkSelectDiscountValue();
    }

    /**
     * Preselects the discount already saved on the line if it is still among the offered choices,
     * and shows the clear icon for it.
     */
    void checkSelectDiscountValue() {
        final JSONArray selection_discounts = Utils.getJSONArrayFromJSONObject(data, "selection_discounts");
        final JSONArray line_discounts = Utils.getJSONArrayFromJSONObject(data, "discounts");
        try {
            if (line_discounts.length() > 0 && selection_discounts.length() > 0) {
                for (int i = 0; i < line_discounts.length(); i++) {
                    JSONObject object = line_discounts.getJSONObject(i);
                    // Entries with unit "-1" are skipped and the scan moves to the next one.
                    if (!Utils.getStringFromJSONObject(object, "unit").equals("-1")) {
                        // The first entry with a positive value and a non-empty unit is the only
                        // one compared against the choices.
                        if (Utils.parseFloat(Utils.getStringFromJSONObject(object, "value")) > 0 && !Utils.getStringFromJSONObject(object, "unit").isEmpty()) {
                            for (int i2 = 0; i2 < selection_discounts.length(); i2++) {
                                JSONObject object2 = selection_discounts.getJSONObject(i2);
                                if (Utils.getStringFromJSONObject(object2, "id").equals(Utils.getStringFromJSONObject(object, "id"))) {
                                    // The line's own entry is kept, not the matching choice, so
                                    // its saved value and unit are what get applied.
                                    selection_discount = object;
                                    is_selection_discount = true;
                                    findViewById(R.id.ic_clear_discount).setVisibility(View.VISIBLE);
                                    findViewById(R.id.ic_drop_down_discount).setVisibility(View.GONE);
                                    calcDisCount();
                                    return;
                                }
                            }
                            // The first usable entry ends the scan even when no choice has its id,
                            // leaving no discount selected.
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);//set icon for toolbar
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        // Only the done item is left visible, and it behaves like the update button.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick(R.id.btnUpdate)
    void actionDone() {
        String line_item_type_code = Utils.getStringFromJSONObject(data, "line_item_type_code");
        try {
            JSONArray discounts = new JSONArray();
            JSONArray line_taxes = new JSONArray();
            // At most one discount is saved, copied field by field; with none, "total_discount" is
            // removed so no stale total remains.
            if (is_selection_discount && selection_discount != null) {
                JSONObject object = new JSONObject();
                object.put("id", Utils.getStringFromJSONObject(selection_discount, "id"));
                object.put("type", Utils.getStringFromJSONObject(selection_discount, "type"));
                object.put("value", Utils.getStringFromJSONObject(selection_discount, "value"));
                object.put("unit", Utils.getStringFromJSONObject(selection_discount, "unit"));
                discounts.put(object);
                data.put("total_discount", Utils.getStringFromJSONObject(selection_discount, "value"));
            } else {
                data.remove("total_discount");
            }
            // Tax is saved as a single percentage entry; the exact text "0" saves an empty tax
            // list.
            if (!edtTax.getText().toString().equals("0")) {
                JSONObject object = new JSONObject();
                object.put("tax", Utils.parseFloat(edtTax.getText().toString()));
                object.put("tax_unit", "%");
                line_taxes.put(object);
            }
            DebugLog.loge(discounts);
            if (line_item_type_code.equals("PRODUCT")) {
                // The displayed dd/MM/yyyy date is converted back by Utils.parseDate2 and given a
                // fixed time of " 00:00:01".
                data.put("started_date", Utils.parseDate2(tvDateStart.getText().toString()) + " 00:00:01");
                data.put("time_number", edtTime.getText().toString());
                data.put("discounts", discounts);
                data.put("taxes", line_taxes);
            } else {
                data.put("started_date", Utils.parseDate2(tvDateStart.getText().toString()) + " 00:00:01");
                data.put("time_number", edtTime.getText().toString());
                // Only non-PRODUCT items save "number", matching the count row being hidden for
                // products.
                data.put("number", edtCount.getText().toString());
                data.put("discounts", discounts);
                data.put("taxes", line_taxes);
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        DebugLog.loge(data);
        Intent intent = new Intent();
        intent.putExtra("myResult", data.toString());
        intent.putExtra("position", position);
        setResult(-1, intent);
        finish();
    }


    @OnClick(R.id.tvDateStart)
    void showChooseCreateStart() {
        Utils.showDatePicker(context, false, new Utils.OnGetDatePickerResult() {
            @Override
            public void getResult(String result) {
                tvDateStart.setText(result);
                tvDateStart.setTextColor(context.getResources().getColor(R.color.colorText));
            }
        });
    }

    @OnClick(R.id.tvDiscount)
    void showDiscount() {

        JSONArray selection_discounts = Utils.getJSONArrayFromJSONObject(data, "selection_discounts");
        if (selection_discounts.length() > 0) {
            try {
                ArrayList<JSONObject> taxes = Utils.parseJSONArrayToArrayListJSON(selection_discounts);
                DialogUtils.showDialogList(context, taxes, Utils.checkPosition(taxes, tvDiscount.getText().toString().trim()), new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean try_action, Object result) {
                        // A dismissed dialog or a null result leaves the current discount in
                        // place.
                        if (try_action) {
                            if (result != null) {
                                is_selection_discount = true;
                                selection_discount = (JSONObject) result;
                                findViewById(R.id.ic_clear_discount).setVisibility(View.VISIBLE);
                                findViewById(R.id.ic_drop_down_discount).setVisibility(View.GONE);
                                calcDisCount();
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }
    }

    /**
     * Shows the applied discount amount; it does nothing when no discount is selected.
     */
    void calcDisCount() {
        if (selection_discount != null) {
            // A "MONEY" discount is shown as its fixed value; any other unit is treated as a
            // percentage of price × time × count.
            if (Utils.getStringFromJSONObject(selection_discount, "unit").equals("MONEY")) {
                tvDiscount.setText(Utils.formatMonney(Utils.getStringFromJSONObject(selection_discount, "value")));
            } else {
                // Empty or zero time and count count as 1, so the discount never shows as zero
                // only because a field was cleared.
                long number = Utils.parseFloat(edtTime.getText().toString()) == 0 ? 1 : Utils.parseFloat(edtTime.getText().toString());
                long count = Utils.parseFloat(edtCount.getText().toString()) == 0 ? 1 : Utils.parseFloat(edtCount.getText().toString());
                long price = Utils.parseFloat(Utils.getStringFromJSONObject(data, "price"));
                long discount = Utils.parseFloat(Utils.getStringFromJSONObject(selection_discount, "value"));
                DebugLog.loge(selection_discount);
                // Long arithmetic, with the division last: price 1000000, value 10, time 12, count
                // 1 gives 1000000×10×12×1/100 = 1200000. Any remainder is dropped.
                tvDiscount.setText(Utils.formatMonney(String.valueOf(((price * discount) * number * count) / 100)));
                tvDiscount.setTextColor(Color.parseColor("#5A6487"));
            }
        }
    }

    @OnClick(R.id.frClearDiscount)
    void clearDiscount() {
        if (findViewById(R.id.ic_clear_discount).getVisibility() == View.GONE) {
            showDiscount();
        } else {
            // Only the text, the selection and the icons are reset; no recalculation is needed
            // because nothing is selected any more.
            tvDiscount.setText("0 Đ");
            selection_discount = null;
            findViewById(R.id.ic_clear_discount).setVisibility(View.GONE);
            findViewById(R.id.ic_drop_down_discount).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
