/*
 * Collects filter criteria for transfer receipts: a free-text query, a from and a to create date,
 * a type and a status. When the user confirms, it returns them to the caller as a URL-style query
 * string. The same string is saved in SharedPreference under FILTER_TRANSFER_RECEIPT_QUERY. On the
 * next launch, checkOldFilterData parses it back into the fields. For type and status, the field
 * shows a title while the separate types and statuses strings hold the chosen id; that id is what
 * gets sent. The input views are assigned by ButterKnife.bind, so every step that touches them has
 * to run after that call.
 */
package com.norsano.dms.activity.transferreceipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class FilterTransferReceiptActivity extends BaseActivity {

    Context context;
    TextInputEditText edtQuery;

    TextInputEditText tvCreateDate;

    TextInputEditText tvCreateDate2;

    TextInputEditText tvType;

    TextInputEditText tvStatus;

    /**
     * Selected type and status ids, kept apart from the titles shown in tvType and tvStatus; an
     * empty string means that criterion is left out of the filter.
     */
    String types = "";
    String statuses = "";

    /**
     * While any view has focus, each touch hides the soft keyboard before normal dispatch, so the
     * touch still reaches its target view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_transfer_receipt);
        context = this;
        // The input fields stay null until this binding assigns them, so it has to come before
        // setupNavigationView's siblings below that use them.
        ButterKnife.bind(this);
        setupNavigationView();
        // Restoring the old filter runs before the text watcher is attached, so afterTextChanged
        // does not fire for the restored query.
        checkOldFilterData();
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text decides which icon shows, so a query of only spaces still
                // counts as empty and keeps the search icon.
                if (edtQuery.getText().toString().trim().isEmpty()) {
                    findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                    findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ic_clear_query).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_search_query).setVisibility(View.GONE);
                }
            }
        });

        // These pickers open only when a field gains focus; a tap on a field that already has
        // focus is handled by the click listeners set in the binding class instead.
        tvCreateDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showChooseCreateDate();
                }
            }
        });

        tvCreateDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showChooseCreateDate2();
                }
            }
        });

        tvType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showPopupType();
                }
            }
        });

        tvStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showPopupStatus();
                }
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar comes from BaseActivity and is checked here because it may be null.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar); //add the icon
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        // menu_create is shared with other screens, so this screen hides settings, shows clear and
        // swaps the done icon for a filter icon.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);

        MenuItem item2 = menu.findItem(R.id.action_list_clear);
        item2.setVisible(true);

        MenuItem item3 = menu.findItem(R.id.action_list_done);
        item3.setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            // Clearing resets the text, the icons and the stored ids on screen only; the saved
            // filter in SharedPreference stays as it was until done is pressed.
            case R.id.action_list_clear:
                edtQuery.setText("");
                findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);

                tvType.setText("");
                findViewById(R.id.ic_clear_type).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_type).setVisibility(View.VISIBLE);
                types = "";

                tvStatus.setText("");
                findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
                statuses = "";

                tvCreateDate.setText("");
                findViewById(R.id.ic_clear_create_date).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date).setVisibility(View.VISIBLE);

                tvCreateDate2.setText("");
                findViewById(R.id.ic_clear_create_date_2).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date_2).setVisibility(View.VISIBLE);
                return true;
            // Going back finishes without setResult, so the caller receives RESULT_CANCELED and no
            // filter extra.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    void actionDone() {
        // Both dates go through Utils.parseDate before being sent. The query is sent trimmed and
        // URL-encoded.
        String query = edtQuery.getText().toString().trim();
        String from = Utils.parseDate(tvCreateDate.getText().toString().trim());
        String to = Utils.parseDate(tvCreateDate2.getText().toString().trim());

        // Parameters are joined with "&" only after the builder is non-empty, in the fixed order
        // query, from, to, types[], statuses[]. For example, query "abc d", no dates and type id 3
        // give "query=abc%20d&types[]=3". Only the query is encoded; dates and ids are appended as
        // they are.
        StringBuilder stringBuilder = new StringBuilder();
        if (!query.trim().isEmpty()) {
            stringBuilder.append("query=" + Uri.encode(query));
        }
        if (!from.trim().isEmpty()) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append("from=" + from);
        }
        if (!to.trim().isEmpty()) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append("to=" + to);
        }
        if (!types.trim().isEmpty()) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append("types[]=" + types);
        }
        if (!statuses.trim().isEmpty()) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append("statuses[]=" + statuses);
        }
        // If every field is empty, an empty string is saved and returned, and checkOldFilterData
        // then treats it as no saved filter.
        SharedPreference.set(Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY, stringBuilder.toString());
        Intent intent = new Intent();
        intent.putExtra("filter", stringBuilder.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    void btnFilterClicked() {
        actionDone();
    }

    /**
     * No callback is passed for dates, because actionDone reads the date straight from the field
     * text.
     */
    void showChooseCreateDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
    }

    void showPopupType() {
        Utils.showSelect(context, Utils.DataKey.AR_TYPE, tvType, findViewById(R.id.ic_drop_down_type), findViewById(R.id.ic_clear_type), new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                // Only the chosen entry's id is kept here; the title shown in tvType is not used
                // when building the query.
                types = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    void showPopupStatus() {
        Utils.showSelect(context, Utils.DataKey.AR_STATUS, tvStatus, findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), new Utils.OnCheckData() {
            @Override
            public void onResult(Object model, Object value) {
                statuses = Utils.getStringFromJSONObject((JSONObject) value, "id");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * When the clear icon is hidden there is nothing to clear, so the tap does nothing.
     */
    void clearQuery() {
        if (findViewById(R.id.ic_clear_query).getVisibility() == View.GONE) {
            return;
        }
        edtQuery.setText("");
        edtQuery.clearFocus();
        findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
        findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);
    }

    /**
     * The same frame works as a toggle: with nothing selected it opens the picker, and otherwise
     * it clears the selection. clearFocus matters because the focus listener fires only on gaining
     * focus, so without it the picker would not open again on the next tap.
     */
    void clearType() {
        if (findViewById(R.id.ic_clear_type).getVisibility() == View.GONE) {
            showPopupType();
            return;
        }
        tvType.setText("");
        tvType.clearFocus();
        findViewById(R.id.ic_clear_type).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_type).setVisibility(View.VISIBLE);
        types = "";
    }

    void clearStatus() {
        if (findViewById(R.id.ic_clear_status).getVisibility() == View.GONE) {
            showPopupStatus();
            return;
        }
        tvStatus.setText("");
        tvStatus.clearFocus();
        findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
        statuses = "";
    }

    /**
     * Dates have no separate id; clearing the text is enough, since actionDone reads the text.
     */
    void clearCreateDate() {
        if (findViewById(R.id.ic_clear_create_date).getVisibility() == View.GONE) {
            showChooseCreateDate();
            return;
        }
        tvCreateDate.setText("");
        tvCreateDate.clearFocus();
        findViewById(R.id.ic_clear_create_date).setVisibility(View.GONE);
        findViewById(R.id.ic_date_create_date).setVisibility(View.VISIBLE);
    }

    void clearCreateDate2() {
        if (findViewById(R.id.ic_clear_create_date_2).getVisibility() == View.GONE) {
            showChooseCreateDate2();
            return;
        }
        tvCreateDate2.setText("");
        tvCreateDate2.clearFocus();
        findViewById(R.id.ic_clear_create_date_2).setVisibility(View.GONE);
        findViewById(R.id.ic_date_create_date_2).setVisibility(View.VISIBLE);
    }

    /**
     * Reverses actionDone. The stored string is parsed into a JSONObject keyed by the same
     * parameter names, including the literal "types[]" and "statuses[]". Each value is then pushed
     * back into its field and icon pair, and an empty stored string skips all of this.
     */
    private void checkOldFilterData() {
        String query = SharedPreference.get(context, Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY, "");
        if (query.isEmpty() == false) {
            JSONObject jsonObject = Utils.parseQueryToJson(query);
            DebugLog.loge(jsonObject.toString());
            // Uri.decode undoes the Uri.encode that actionDone applied to the query.
            Utils.checkData(Utils.DataKey.TEXT, Uri.decode(Utils.getStringFromJSONObject(jsonObject, "query")), edtQuery, findViewById(R.id.ic_search_query), findViewById(R.id.ic_clear_query), null);
            Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "from"), tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
            Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonObject, "to"), tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);

            // The ids are restored into the fields as well as the views, so pressing done without
            // changes sends the same type and status again.
            statuses = Utils.getStringFromJSONObject(jsonObject, "statuses[]");
            Utils.checkData(Utils.DataKey.AR_STATUS, statuses, tvStatus, findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), null);

            types = Utils.getStringFromJSONObject(jsonObject, "types[]");
            Utils.checkData(Utils.DataKey.AR_TYPE, types, tvType, findViewById(R.id.ic_drop_down_type), findViewById(R.id.ic_clear_type), null);
        }

    }

}
