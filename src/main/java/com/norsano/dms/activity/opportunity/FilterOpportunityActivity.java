/*
 * Builds the opportunity filter: a free-text query, pickers for department, sale, service, trial
 * package, status, label and classify, two date ranges and a province, district and ward chain.
 * Each picker keeps the chosen id in a String field while its text field shows the title, and a
 * clear/drop-down icon pair mirrors whether a value is set. actionDone turns these into one
 * key=value query string, saves it in SharedPreference and returns it with RESULT_OK. On the next
 * opening checkOldFilterData parses the saved string to refill the same fields, so both methods
 * must use the same keys.
 */
package com.norsano.dms.activity.opportunity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Each selection lives in two places, the visible field text and a matching id String, and
 * pickers, clear handlers and the menu clear action update both together with the icon pair. Dates
 * are the exception: their text is their only value.
 */
public class FilterOpportunityActivity extends BaseActivity {

    /**
     * Assigned again in onCreate, and passed as the Context to the Utils pickers and to
     * SharedPreference.
     */
    Context context = this;

    /**
     * Input fields for the filter. The four date fields hold the only copy of their values; the
     * others show a title whose id is kept in the String fields below.
     */
    TextInputEditText edtQuery, tvDepartment, tvSale, tvSPDV, tvTrial, tvStatus, tvCreateDate, tvCreateDate2, tvModifiedDate, tvModifiedDate2,
            tvProvince, tvDistrict, tvSubDistrict, tvTag, tvClassify;

    /**
     * Chosen ids, where an empty string means "not set" and actionDone leaves that key out. They
     * must not be null, because actionDone calls trim on each one. province_id, district_id and
     * sub_district_id form a chain, and a child is cleared whenever its parent changes.
     */
    String department_id = "", service_id = "", sale_id = "", package_code = "", status = "",
            province_id = "", district_id = "", sub_district_id = "", search_label_id = "", search_classify_id = "";


    /**
     * Any touch on the screen first hides the soft keyboard if a view has focus, then goes on to
     * normal dispatch; the event is never consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_opportunity);
        context = this;
        // Binding has to follow setContentView so that the @OnClick handlers on the clear icons
        // can find their views.
        ButterKnife.bind(this);
        setupNavigationView();

        // The saved filter is restored before the query TextWatcher is attached, so setting the
        // saved text does not run afterTextChanged; Utils.checkData is passed the query's two
        // icons directly.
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
                // Text made only of whitespace counts as empty, which matches the trim in
                // actionDone: the clear icon hides and the search icon comes back.
                if (edtQuery.getText().toString().trim().isEmpty()) {
                    findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                    findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ic_clear_query).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_search_query).setVisibility(View.GONE);
                }
            }
        });

        // Each picker field opens its chooser when it gains focus. Losing focus does nothing, so a
        // field that keeps focus will not reopen its chooser through this listener.
        tvDepartment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showPopupDepartment();
                }
            }
        });

        tvSale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showPopupSale();
                }
            }
        });

        tvSPDV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showPopupSPDV();
                }
            }
        });

        tvTrial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showPopupTrial();
                }
            }
        });

        tvStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showPopupStatus();
                }
            }
        });

        // The dates use the same pattern, and each of the four range ends has its own chooser, so
        // each bound can be set on its own.
        tvCreateDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showChooseCreateDate();
                }
            }
        });

        tvCreateDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showChooseCreateDate2();
                }
            }
        });

        tvModifiedDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showChooseModifiedDate();
                }
            }
        });

        tvModifiedDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showChooseModifiedDate2();
                }
            }
        });

        // Focusing the district or ward before its parent is chosen only shows a toast, because of
        // the guards in showPopupDistrict and showPopupSubDistrict.
        tvProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showPopupProvince();
                }
            }
        });

        tvDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showPopupDistrict();
                }
            }
        });

        tvSubDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showPopupSubDistrict();
                }
            }
        });

        tvTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showPopupLabel();
                }
            }
        });

        tvClassify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showPopupClassify();
                }
            }
        });
    }

    /**
     * Adds the back arrow icon on top of the base navigation setup. The home press itself is
     * handled in onOptionsItemSelected.
     */
    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            //show back button
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * Reuses the create-screen menu: settings is hidden, the clear item is shown, and the done
     * item's icon is swapped for a filter icon. Returning true displays the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(true);
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }

    /**
     * Home goes back without setting a result, clear resets every field, and done builds and
     * returns the filter. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Clear resets only the screen. The saved query in SharedPreference stays until done
            // is pressed, so leaving with back keeps the previous filter for the next opening.
            case R.id.action_list_clear:
                edtQuery.setText("");
                findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);

                tvDepartment.setText("");
                findViewById(R.id.ic_clear_department).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_department).setVisibility(View.VISIBLE);
                department_id = "";

                tvSale.setText("");
                findViewById(R.id.ic_clear_sale).setVisibility(View.GONE);
                findViewById(R.id.ic_search_sale).setVisibility(View.VISIBLE);
                sale_id = "";

                tvSPDV.setText("");
                findViewById(R.id.ic_clear_SPDV).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.VISIBLE);
                service_id = "";

                // The trial row is hidden along with the service, the same way showPopupSPDV hides
                // it for a service that does not match.
                findViewById(R.id.frTrial).setVisibility(View.GONE);
                tvTrial.setText("");
                findViewById(R.id.ic_clear_trial).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_trial).setVisibility(View.VISIBLE);
                package_code = "";

                tvStatus.setText("");
                findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
                status = "";

                // Dates have no id field, so emptying the text is enough: actionDone reads them
                // straight from these fields.
                tvCreateDate.setText("");
                findViewById(R.id.ic_clear_create_date).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date).setVisibility(View.VISIBLE);

                tvCreateDate2.setText("");
                findViewById(R.id.ic_clear_create_date_2).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date_2).setVisibility(View.VISIBLE);

                tvModifiedDate.setText("");
                findViewById(R.id.ic_clear_modified_date).setVisibility(View.GONE);
                findViewById(R.id.ic_date_modified_date).setVisibility(View.VISIBLE);

                tvModifiedDate2.setText("");
                findViewById(R.id.ic_clear_modified_date_2).setVisibility(View.GONE);
                findViewById(R.id.ic_date_modified_date_2).setVisibility(View.VISIBLE);

                // Province, district and ward are cleared together because the lower levels only
                // make sense under the chosen parent.
                province_id = "";
                district_id = "";
                sub_district_id = "";
                tvProvince.setText("");
                tvDistrict.setText("");
                tvSubDistrict.setText("");
                findViewById(R.id.ic_clear_province).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_province).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);

                tvTag.setText("");
                findViewById(R.id.ic_clear_tag).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_tag).setVisibility(View.VISIBLE);
                search_label_id = "";

                tvClassify.setText("");
                findViewById(R.id.ic_clear_classify).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_classify).setVisibility(View.VISIBLE);
                search_classify_id = "";

                return true;
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the filter as key=value pairs joined by '&', in a fixed order, and skips every empty
     * value. Only the free-text query goes through Uri.encode; ids and the dates from
     * Utils.parseDate are appended as they are. Example: with query "a b", department_id "3" and
     * status "7" and everything else empty, the result is
     * "query=a%20b&department_id[]=3&status[]=7". The string is saved for checkOldFilterData and
     * returned in the "filter" extra with RESULT_OK; an all-empty form saves and returns "".
     */
    void actionDone() {
        String query = edtQuery.getText().toString().trim();
        String createdMin = Utils.parseDate(tvCreateDate.getText().toString().trim());
        String createdMax = Utils.parseDate(tvCreateDate2.getText().toString().trim());
        String modifiedMin = Utils.parseDate(tvModifiedDate.getText().toString().trim());
        String modifiedMax = Utils.parseDate(tvModifiedDate2.getText().toString().trim());
        StringBuilder query1 = new StringBuilder();
        if (!query.trim().isEmpty()) {
            query1.append("query=" + Uri.encode(query));
        }
        if (!department_id.trim().isEmpty()) {
            // An '&' is added only when something has already been written, so the first pair
            // present has no leading separator. The same check repeats for every key below.
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("department_id[]=" + department_id);
        }
        if (!createdMin.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("created_min=" + createdMin);
        }
        if (!createdMax.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("created_max=" + createdMax);
        }
        if (!modifiedMin.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("modified_min=" + modifiedMin);
        }
        if (!modifiedMax.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("modified_max=" + modifiedMax);
        }
        if (!status.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("status[]=" + status);
        }
        if (!service_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("service_id=" + service_id);
        }
        if (!sale_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("sale_id=" + sale_id);
        }
        if (!package_code.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("package_code=" + package_code);
        }
        if (!province_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            // province_id is sent as region_id and sub_district_id as ward_id. checkOldFilterData
            // reads back these same keys, so renaming only one side loses the value on restore.
            query1.append("region_id=" + province_id);
        }
        if (!district_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("district_id=" + district_id);
        }
        if (!sub_district_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("ward_id=" + sub_district_id);
        }

        if (!search_label_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            // Keys ending in [] keep the brackets literally in the string, and checkOldFilterData
            // looks them up with the brackets.
            query1.append("search_label_id[]=" + search_label_id);
        }

        if (!search_classify_id.trim().isEmpty()) {
            if (query1.toString().length() > 0) {
                query1.append("&");
            }
            query1.append("search_classify_id[]=" + search_classify_id);
        }
        // Saved before finishing so that the next opening of this screen can restore the same
        // filter.
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, query1.toString());
        Intent intent = new Intent();
        intent.putExtra("filter", query1.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes the same path as the done menu item.
     */
    void btnFilterClicked() {
        actionDone();
    }

    /**
     * Utils.showSelect receives the field together with its drop-down and clear icons. The
     * callback here only records the chosen item's id.
     */
    void showPopupDepartment() {
        Utils.showSelect(context, Utils.DataKey.DEPARTMENT, tvDepartment,
                findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        department_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                    }
                });
    }

    /**
     * Choosing a service whose title is "sapo", in any letter case, shows the trial row. Any other
     * service hides the row and resets package_code, but leaves tvTrial's text as it was.
     */
    void showPopupSPDV() {
        Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV,
                findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        service_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                        String title = Utils.getStringFromJSONObject((JSONObject) obj, "title");
                        if (title.toLowerCase().equals("sapo")) {
                            findViewById(R.id.frTrial).setVisibility(View.VISIBLE);

                        } else {
                            findViewById(R.id.frTrial).setVisibility(View.GONE);
                            package_code = "";
                        }
                    }
                });
    }

    /**
     * The sale picker pairs its field with a search icon instead of a drop-down arrow, and the
     * clear handlers and the menu clear action restore that same icon.
     */
    void showPopupSale() {
        Utils.showSelect(context, Utils.DataKey.USER, tvSale,
                findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        sale_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                    }
                });
    }

    /**
     * A province has no parent, so the parent id passed is empty. Picking a new province empties
     * the district and ward, both text and id, and resets their icons, since those values belonged
     * to the old province.
     */
    void showPopupProvince() {
        Utils.showSelect2(context, Utils.DataKey2.PROVINCE, "", tvProvince,
                findViewById(R.id.ic_drop_down_province), findViewById(R.id.ic_clear_province), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        province_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                        tvDistrict.setText("");
                        tvSubDistrict.setText("");
                        district_id = "";
                        sub_district_id = "";

                        findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                        findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

                        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
                    }
                });
    }

    void showPopupDistrict() {
        // Both the id and the visible text must be present. If either is empty, the user gets a
        // toast saying no province is chosen, and no list opens.
        if (province_id.isEmpty() || tvProvince.getText().toString().isEmpty()) {
            Utils.showToast(context, "Tỉnh thành chưa được chọn.");
            return;
        }

        // province_id is passed as the parent id for the district list, and a new district empties
        // the ward below it.
        Utils.showSelect2(context, Utils.DataKey2.DISTRICT, province_id, tvDistrict,
                findViewById(R.id.ic_drop_down_district), findViewById(R.id.ic_clear_district), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        district_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                        tvSubDistrict.setText("");
                        sub_district_id = "";

                        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
                    }
                });
    }

    void showPopupSubDistrict() {
        // The same guard one level down: a district is needed before wards can be chosen, and
        // district_id is passed as the ward list's parent id.
        if (district_id.isEmpty() || tvDistrict.getText().toString().isEmpty()) {
            Utils.showToast(context, "Quận huyện chưa được chọn.");
            return;
        }

        Utils.showSelect2(context, Utils.DataKey2.SUB_DISTRICT, district_id, tvSubDistrict,
                findViewById(R.id.ic_drop_down_sub_district), findViewById(R.id.ic_clear_sub_district), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        sub_district_id = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                    }
                });
    }

    /**
     * Handles results from other screens that send back a JSON string in the "myResult" extra. A
     * result that is not OK, or one with no extra, is ignored. The request code picks the field
     * that takes the item's title and id: 1001 service, 1014 department, 1007 sale, 1002 province,
     * 1003 district, 1010 ward. Other codes do nothing, and malformed JSON is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Activity.RESULT_OK
            String resultJsonStr = null;
            if (intent != null) {
                resultJsonStr = intent.getStringExtra("myResult");
            }
            if (resultJsonStr == null) {
                return;
            }
            try {

                JSONObject json = new JSONObject(resultJsonStr);
                String title = Utils.getStringFromJSONObject(json, "title");
                if (requestCode == 1001) {
                    tvSPDV.setText(title);
                    // This fixed text colour marks a field that holds a value; the same colour is
                    // the fallback for label colours.
                    tvSPDV.setTextColor(Color.parseColor("#5A6487"));
                    service_id = Utils.getStringFromJSONObject(json, "id");

                    findViewById(R.id.ic_clear_SPDV).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.GONE);

                    // Follows the same service and trial rule as showPopupSPDV.
                    if (title.toLowerCase().equals("sapo")) {
                        findViewById(R.id.frTrial).setVisibility(View.VISIBLE);

                    } else {
                        findViewById(R.id.frTrial).setVisibility(View.GONE);
                        package_code = "";
                    }

                } else if (requestCode == 1014) {
                    tvDepartment.setText(title);
                    tvDepartment.setTextColor(Color.parseColor("#5A6487"));

                    findViewById(R.id.ic_clear_department).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_department).setVisibility(View.GONE);

                    department_id = Utils.getStringFromJSONObject(json, "id");
                } else if (requestCode == 1007) {
                    tvSale.setText(title);
                    tvSale.setTextColor(Color.parseColor("#5A6487"));
                    sale_id = Utils.getStringFromJSONObject(json, "id");

                    findViewById(R.id.ic_clear_sale).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_search_sale).setVisibility(View.GONE);
                } else if (requestCode == 1002) {
                    // Province and district results cascade the way their pickers do: the lower
                    // levels are emptied and their icons reset.
                    tvProvince.setText(title);
                    tvProvince.setTextColor(Color.parseColor("#5A6487"));
                    province_id = Utils.getStringFromJSONObject(json, "id");
                    tvDistrict.setText("");
                    tvSubDistrict.setText("");
                    district_id = "";
                    sub_district_id = "";

                    findViewById(R.id.ic_clear_province).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_province).setVisibility(View.GONE);

                    findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);

                } else if (requestCode == 1003) {
                    tvDistrict.setText(title);
                    tvDistrict.setTextColor(Color.parseColor("#5A6487"));
                    district_id = Utils.getStringFromJSONObject(json, "id");
                    tvSubDistrict.setText("");
                    sub_district_id = "";

                    findViewById(R.id.ic_clear_district).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_district).setVisibility(View.GONE);

                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
                } else if (requestCode == 1010) {
                    tvSubDistrict.setText(title);
                    tvSubDistrict.setTextColor(Color.parseColor("#5A6487"));
                    sub_district_id = Utils.getStringFromJSONObject(json, "id");

                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                DebugLog.loge(ex);

            }

        }
    }

    /**
     * The date choosers pass no callback. The chosen date lives only in the field text, which
     * actionDone later runs through Utils.parseDate.
     */
    void showChooseCreateDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate,
                findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2,
                findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
    }

    void showChooseModifiedDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvModifiedDate,
                findViewById(R.id.ic_date_modified_date), findViewById(R.id.ic_clear_modified_date), null);
    }

    void showChooseModifiedDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvModifiedDate2,
                findViewById(R.id.ic_date_modified_date_2), findViewById(R.id.ic_clear_modified_date_2), null);
    }

    /**
     * The package code is stored only while the service field's text is "sapo", in any letter
     * case. The check reads the displayed title, not service_id, so it follows whatever text the
     * service field shows.
     */
    void showPopupTrial() {
        Utils.showSelect(context, Utils.DataKey.TRIAL, tvTrial,
                findViewById(R.id.ic_drop_down_trial), findViewById(R.id.ic_clear_trial), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        String title = tvSPDV.getText().toString();
                        if (title.toLowerCase().equals("sapo")) {
                            package_code = Utils.getStringFromJSONObject((JSONObject) obj, "id");
                        } else {
                            package_code = "";
                        }
                    }
                });
    }

    /**
     * Keeps the status id, which actionDone sends as status[].
     */
    void showPopupStatus() {
        Utils.showSelect(context, Utils.DataKey.OPPORTUNITY_STATUS, tvStatus,
                findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        JSONObject json = (JSONObject) obj;
                        status = Utils.getStringFromJSONObject(json, "id");
                    }
                });
    }

    /**
     * Stores the label id first, then colours the label text with the item's own colour, or the
     * default set-value colour when the item has none. Color.parseColor throws
     * IllegalArgumentException on a non-empty string it cannot parse.
     */
    void showPopupLabel() {
        Utils.showSelect(context, Utils.DataKey.LEAD_LABEL, tvTag,
                findViewById(R.id.ic_drop_down_tag), findViewById(R.id.ic_clear_tag), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        JSONObject item = (JSONObject) obj;
                        search_label_id = Utils.getStringFromJSONObject(item, "id");

                        String color = Utils.getStringFromJSONObject(item, "color");
                        if (color.trim().isEmpty()) {
                            color = "#5A6487";
                        }
                        tvTag.setTextColor(Color.parseColor(color));
                    }
                });
    }

    /**
     * Keeps the classify id, which actionDone sends as search_classify_id[].
     */
    void showPopupClassify() {
        Utils.showSelect(context, Utils.DataKey.LEAD_CLASSIFY, tvClassify,
                findViewById(R.id.ic_drop_down_classify), findViewById(R.id.ic_clear_classify), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        JSONObject item = (JSONObject) obj;
                        search_classify_id = Utils.getStringFromJSONObject(item, "id");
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
     * Each clear handler empties its field, drops focus, swaps the icon back and resets the
     * matching id. For the query, a hidden clear icon means there is nothing to clear, so the tap
     * is ignored.
     */
    @OnClick(R.id.ic_clear_query)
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
     * For pickers, a hidden clear icon means nothing is set, so the tap opens the chooser instead
     * of clearing.
     */
    @OnClick(R.id.ic_clear_sale)
    void clearSale() {
        if (findViewById(R.id.ic_clear_sale).getVisibility() == View.GONE) {
            showPopupSale();
            return;
        }
        tvSale.setText("");
        tvSale.clearFocus();
        findViewById(R.id.ic_clear_sale).setVisibility(View.GONE);
        findViewById(R.id.ic_search_sale).setVisibility(View.VISIBLE);
        sale_id = "";
    }

    /**
     * Clearing the service also hides the trial row and resets package_code, because a package is
     * kept only for the matching service. tvTrial's text is not cleared.
     */
    @OnClick(R.id.ic_clear_SPDV)
    void clearSPDV() {
        if (findViewById(R.id.ic_clear_SPDV).getVisibility() == View.GONE) {
            showPopupSPDV();
            return;
        }
        tvSPDV.setText("");
        tvSPDV.clearFocus();
        findViewById(R.id.ic_clear_SPDV).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.VISIBLE);
        service_id = "";
        findViewById(R.id.frTrial).setVisibility(View.GONE);
        package_code = "";
    }

    @OnClick(R.id.ic_clear_trial)
    void clearTrial() {
        if (findViewById(R.id.ic_clear_trial).getVisibility() == View.GONE) {
            showPopupTrial();
            return;
        }
        tvTrial.setText("");
        tvTrial.clearFocus();
        findViewById(R.id.ic_clear_trial).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_trial).setVisibility(View.VISIBLE);
        package_code = "";
    }

    @OnClick(R.id.ic_clear_status)
    void clearStatus() {
        if (findViewById(R.id.ic_clear_status).getVisibility() == View.GONE) {
            showPopupStatus();
            return;
        }
        tvStatus.setText("");
        tvStatus.clearFocus();
        findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
        status = "";
    }

    /**
     * Dates only need their text emptied, since they have no id field.
     */
    @OnClick(R.id.ic_clear_create_date)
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

    @OnClick(R.id.ic_clear_create_date_2)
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

    @OnClick(R.id.ic_clear_modified_date)
    void clearModifiedDate() {
        if (findViewById(R.id.ic_clear_modified_date).getVisibility() == View.GONE) {
            showChooseModifiedDate();
            return;
        }
        tvModifiedDate.setText("");
        tvModifiedDate.clearFocus();
        findViewById(R.id.ic_clear_modified_date).setVisibility(View.GONE);
        findViewById(R.id.ic_date_modified_date).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_clear_modified_date_2)
    void clearModifiedDate2() {
        if (findViewById(R.id.ic_clear_modified_date_2).getVisibility() == View.GONE) {
            showChooseModifiedDate2();
            return;
        }
        tvModifiedDate2.setText("");
        tvModifiedDate2.clearFocus();
        findViewById(R.id.ic_clear_modified_date_2).setVisibility(View.GONE);
        findViewById(R.id.ic_date_modified_date_2).setVisibility(View.VISIBLE);
    }

    /**
     * Clearing a province also empties the district and ward, both ids and text, so no lower level
     * is sent without its parent.
     */
    @OnClick(R.id.ic_clear_province)
    void clearProvince() {
        if (findViewById(R.id.ic_clear_province).getVisibility() == View.GONE) {
            showPopupProvince();
            return;
        }
        province_id = "";
        district_id = "";
        sub_district_id = "";
        tvProvince.setText("");
        tvProvince.clearFocus();
        tvDistrict.setText("");
        tvSubDistrict.setText("");
        findViewById(R.id.ic_clear_province).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_province).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }

    /**
     * Clearing a district also empties the ward below it but keeps the province.
     */
    @OnClick(R.id.ic_clear_district)
    void clearDistrict() {
        if (findViewById(R.id.ic_clear_district).getVisibility() == View.GONE) {
            showPopupDistrict();
            return;
        }
        district_id = "";
        sub_district_id = "";
        tvDistrict.setText("");
        tvDistrict.clearFocus();
        tvSubDistrict.setText("");
        findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_clear_sub_district)
    void clearSubDistrict() {
        if (findViewById(R.id.ic_clear_sub_district).getVisibility() == View.GONE) {
            showPopupSubDistrict();
            return;
        }
        sub_district_id = "";
        tvSubDistrict.setText("");
        tvSubDistrict.clearFocus();
        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_clear_tag)
    void clearTag() {
        if (findViewById(R.id.ic_clear_tag).getVisibility() == View.GONE) {
            showPopupLabel();
            return;
        }
        tvTag.setText("");
        tvTag.clearFocus();
        findViewById(R.id.ic_clear_tag).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_tag).setVisibility(View.VISIBLE);
        search_label_id = "";
    }

    @OnClick(R.id.ic_clear_classify)
    void clearClassify() {
        if (findViewById(R.id.ic_clear_classify).getVisibility() == View.GONE) {
            showPopupClassify();
            return;
        }
        tvClassify.setText("");
        tvClassify.clearFocus();
        findViewById(R.id.ic_clear_classify).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_classify).setVisibility(View.VISIBLE);
        search_classify_id = "";
    }

    /**
     * Rebuilds the form from the saved query string. Utils.parseQueryToJson turns it into a JSON
     * object keyed by parameter name, and each Utils.checkData call fills one field and its icons
     * from a saved value. Id fields are read from the same keys actionDone writes, so a restored
     * filter can be sent again unchanged.
     */
    private void checkOldFilterData() {
        String oldFilterData = (SharedPreference.get(context, Common.Keys.FILTER_OPPORTINITY_QUERY, ""));
        // With no saved filter, every field stays empty and every id keeps its initial empty
        // string.
        if (oldFilterData.isEmpty()) {
            return;
        }
        JSONObject jsonParams = Utils.parseQueryToJson(oldFilterData);

        DebugLog.loge(jsonParams.toString());

        // The query was written with Uri.encode, so it is decoded before display; for example,
        // a%20b comes back as "a b".
        Utils.checkData(Utils.DataKey.TEXT, Uri.decode(Utils.getStringFromJSONObject(jsonParams, "query")), edtQuery,
                findViewById(R.id.ic_search_query), findViewById(R.id.ic_clear_query), null);

        // Dates are passed in the form they were saved in. Only Utils.checkData receives them
        // here.
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonParams, "created_min"), tvCreateDate,
                findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonParams, "created_max"), tvCreateDate2,
                findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonParams, "modified_min"), tvModifiedDate,
                findViewById(R.id.ic_date_modified_date), findViewById(R.id.ic_clear_modified_date), null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(jsonParams, "modified_max"), tvModifiedDate2,
                findViewById(R.id.ic_date_modified_date_2), findViewById(R.id.ic_clear_modified_date_2), null);

        // The key includes the literal brackets, exactly as actionDone wrote it.
        status = Utils.getStringFromJSONObject(jsonParams, "status[]");
        Utils.checkData(Utils.DataKey.OPPORTUNITY_STATUS, status, tvStatus,
                findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), null);
        service_id = Utils.getStringFromJSONObject(jsonParams, "service_id");
        // The service callback only shows or hides the trial row based on the restored title.
        // package_code is restored separately below, whatever the service is.
        Utils.checkData(Utils.DataKey.SERVICE, service_id, tvSPDV,
                findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        JSONObject json = (JSONObject) obj;
                        String title = Utils.getStringFromJSONObject(json, "title");
                        if (title.toLowerCase().equals("sapo")) {
                            findViewById(R.id.frTrial).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.frTrial).setVisibility(View.GONE);
                        }
                    }
                });

        department_id = Utils.getStringFromJSONObject(jsonParams, "department_id[]");
        Utils.checkData(Utils.DataKey.DEPARTMENT, department_id, tvDepartment,
                findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), null);

        sale_id = Utils.getStringFromJSONObject(jsonParams, "sale_id");
        Utils.checkData(Utils.DataKey.USER, sale_id, tvSale,
                findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), null);

        package_code = Utils.getStringFromJSONObject(jsonParams, "package_code");
        Utils.checkData(Utils.DataKey.TRIAL, package_code, tvTrial,
                findViewById(R.id.ic_drop_down_trial), findViewById(R.id.ic_clear_trial), null);

        // Order matters for the location chain: province_id is assigned before the district lookup
        // uses it as the parent id, and district_id before the ward lookup. checkData2, unlike
        // checkData, also takes the context and that parent id.
        province_id = Utils.getStringFromJSONObject(jsonParams, "region_id");
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, province_id, "", tvProvince,
                findViewById(R.id.ic_drop_down_province), findViewById(R.id.ic_clear_province), null);

        district_id = Utils.getStringFromJSONObject(jsonParams, "district_id");
        Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, province_id, tvDistrict,
                findViewById(R.id.ic_drop_down_district), findViewById(R.id.ic_clear_district), null);

        sub_district_id = Utils.getStringFromJSONObject(jsonParams, "ward_id");
        Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, sub_district_id, district_id, tvSubDistrict,
                findViewById(R.id.ic_drop_down_sub_district), findViewById(R.id.ic_clear_sub_district), null);

        // Restoring a label reapplies its colour with the same empty-colour fallback that
        // showPopupLabel uses.
        search_label_id = Utils.getStringFromJSONObject(jsonParams, "search_label_id[]");
        Utils.checkData(Utils.DataKey.LEAD_LABEL, search_label_id, tvTag,
                findViewById(R.id.ic_drop_down_tag), findViewById(R.id.ic_clear_tag), new Utils.OnCheckData() {
                    @Override
                    public void onResult(Object eventType, Object obj) {
                        JSONObject json = (JSONObject) obj;
                        String color = Utils.getStringFromJSONObject(json, "color");
                        if (color.trim().isEmpty()) {
                            color = "#5A6487";
                        }
                        tvTag.setTextColor(Color.parseColor(color));
                    }
                });

        search_classify_id = Utils.getStringFromJSONObject(jsonParams, "search_classify_id[]");
        Utils.checkData(Utils.DataKey.LEAD_CLASSIFY, search_classify_id, tvClassify,
                findViewById(R.id.ic_drop_down_classify), findViewById(R.id.ic_clear_classify), null);
    }

}
