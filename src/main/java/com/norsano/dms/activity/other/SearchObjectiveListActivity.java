/*
 * Shows a search screen that sends one query to four list endpoints in turn (leads, opportunities,
 * customers, contracts) and gathers every hit into one shared list behind a single ListView.
 * search() clears that list, shows a progress dialog and starts the lead request. Each stage's
 * responseCode callback starts the next stage on the UI thread. Each stage's result callback tags
 * every hit with a search_type, marks the first hit of a non-empty group as a section header and
 * appends the group. Tapping a row reads its search_type to open the matching detail screen with
 * an id and a display name.
 */
package com.norsano.dms.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.adapter.ListSearchObjectiveAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchObjectiveListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.edtSearch)
    TextInputEditText edtSearch;

    @BindView(R.id.lstView)
    ListView lstView;

    Context context;
    /**
     * Built once in onCreate and kept for the life of the screen; every stage and checkEmptyData
     * refresh it through notifyDataSetChanged.
     */
    ListSearchObjectiveAdapter adapter;
    /**
     * Shared by the adapter, the click handler and all four stages. Rows are appended in stage
     * order, so a row's index here is its position in the ListView.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<JSONObject>();

    /**
     * Holds the encoded query of the current search; set once in search() and read by every stage
     * when it builds its request.
     */
    String search_text = "";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the soft keyboard first. The event is then passed
        // on unchanged, so taps on rows and on the search icon still work.
        View view = this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_list);
        // Binding must come before any use of the annotated view fields below, which stay null
        // until then.
        ButterKnife.bind(this);
        context = this;

        // The action bar title is cleared there, so the visible screen title comes only from
        // toolbar_title.
        setupNavigationView();
        toolbar_title.setText("Tìm kiếm đối tượng");

        // The adapter wraps the same list object that the stages fill, so they only call
        // notifyDataSetChanged and never set a new adapter.
        adapter = new ListSearchObjectiveAdapter(context, arrayList);
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // position indexes arrayList directly because the adapter is built on that
                    // list.
                    JSONObject item = arrayList.get(position);
                    String search_type = Utils.getStringFromJSONObject(item, "search_type");

                    DebugLog.loge(search_type + "\n" + item.toString());

                    // A search_type other than the four handled here opens nothing. Any exception
                    // while reading the row is logged, and the tap is then ignored.
                    if (search_type.equals("lead")) {
                        String lead_id = Utils.getStringFromJSONObject(item, "id");
                        String lead_name = Utils.getStringFromJSONObject(item, "name").trim();
                        if (lead_name.isEmpty()) {
                            // A blank name falls back to the id, e.g. an empty name with id 42
                            // becomes "#42", so the detail screen gets a non-empty title.
                            lead_name = "#" + lead_id;
                        }

                        // To DetailLeadActivity
                        Intent itnt = new Intent(context, DetailLeadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("lead_id", lead_id);
                        bundle.putString("lead_name", lead_name);
                        itnt.putExtras(bundle);
                        startActivity(itnt);
                    } else if (search_type.equals("opportunity")) {
                        String opportunity_id = Utils.getStringFromJSONObject(item, "id");
                        // Opportunities take their display name from "subject", while the other
                        // three types use "name".
                        String opportunity_name = Utils.getStringFromJSONObject(item, "subject").trim();
                        if (opportunity_name.isEmpty()) {
                            opportunity_name = "#" + opportunity_id;
                        }

                        // To DetailOpportunityActivity
                        Intent itnt = new Intent(context, DetailOpportunityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("opportunity_id", opportunity_id);
                        bundle.putString("opportunity_name", opportunity_name);
                        itnt.putExtras(bundle);
                        startActivity(itnt);
                    } else if (search_type.equals("customer")) {
                        String customer_id = Utils.getStringFromJSONObject(item, "id");
                        String customer_name = Utils.getStringFromJSONObject(item, "name").trim();
                        if (customer_name.isEmpty()) {
                            customer_name = "#" + customer_id;
                        }

                        // To DetailCustomerActivity
                        Intent itnt = new Intent(context, DetailCustomerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("customer_name", customer_name);
                        itnt.putExtras(bundle);
                        startActivity(itnt);
                    } else if (search_type.equals("contract")) {
                        String contract_id = Utils.getStringFromJSONObject(item, "id");
                        String contract_name = Utils.getStringFromJSONObject(item, "name").trim();
                        if (contract_name.isEmpty()) {
                            contract_name = "#" + contract_id;
                        }

                        // To DetailContractActivity
                        Intent itnt = new Intent(context, DetailContractActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("contract_id", contract_id);
                        bundle.putString("contract_name", contract_name);
                        itnt.putExtras(bundle);
                        startActivity(itnt);
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }

            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action starts a search. Other editor actions return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_text = s.toString();
                // Typing hides the no-results message. Clearing the box does not show it again;
                // only checkEmptyData does that.
                if (!str_text.isEmpty()) {
                    findViewById(R.id.tvEmptyData).setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.frIconSearch)
    void search() {
        // Clearing and notifying before any request starts removes the previous search's rows from
        // the screen at once, since new rows are only ever appended.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        UtilLibs.hiddenSofwareKeyboard(context, getCurrentFocus());
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

        // The query is trimmed, lower-cased and URL-encoded once here. All four stages reuse it, so
        // editing the box mid-search does not change later stages.
        search_text = Uri.encode(edtSearch.getText().toString().trim().toLowerCase());

        // Only the first stage starts here; each later stage starts from the previous stage's
        // responseCode callback. Because the query was encoded earlier, e.g. "  Ha Noi " is sent
        // as "ha%20noi" to all four stages.
        searchLead();
    }

    void searchLead() {
        // The encoded query goes into the filter string with mode=all, and the numeric arguments
        // ask for page 1 with a size of 20.
        CustomNetworkService.get(Common.Lead_List(1, 20, "query=" + search_text + "&mode=all"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String versionapi) {
                try {
                    JSONObject mResponse = Utils.getJSONObjectFromJSONObject(response, "response");
                    if (mResponse != null) {
                        JSONArray mLeads = Utils.getJSONArrayFromJSONObject(mResponse, "leads");
                        // An empty group adds nothing to the list, not even a header row.
                        if (mLeads.length() > 0) {
                            ArrayList<JSONObject> mLeadsArr = parseJSONArrayToArrayListJSON(mLeads, "lead");

                            DebugLog.loge("searchLead: " + mLeadsArr.size());
                            // The first row of a group carries its header. For example, three
                            // leads give the first lead show_header "true" and a title_header
                            // ending in "(3)".
                            JSONObject item_header = mLeadsArr.get(0);
                            item_header.put("show_header", "true");
                            item_header.put("title_header", "Đầu mối (" + mLeadsArr.size() + ")");

                            mLeadsArr.set(0, item_header);

                            arrayList.addAll(mLeadsArr);

                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }

                // The empty state is checked again after every stage. So the no-results message
                // can appear after an empty lead stage and disappear once a later stage adds rows.
                checkEmptyData();
            }

            @Override
            public void responseCode(int code) {
                // The progress dialog is dismissed, and the opportunity stage then starts on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                        searchOpportunity();
                    }
                });
            }
        });
    }

    void searchOpportunity() {
        CustomNetworkService.get(Common.Opportunity_List(1, 20, "query=" + search_text + "&mode=all"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String versionapi) {
                try {
                    JSONObject mResponse = Utils.getJSONObjectFromJSONObject(response, "response");
                    if (mResponse != null) {
                        // Opportunity hits come from the "crm_opportunities" array inside
                        // "response".
                        JSONArray mOpportunitys = Utils.getJSONArrayFromJSONObject(mResponse, "crm_opportunities");
                        if (mOpportunitys.length() > 0) {
                            ArrayList<JSONObject> mOpportunitysArr = parseJSONArrayToArrayListJSON(mOpportunitys, "opportunity");

                            DebugLog.loge("searchOpportunity: " + mOpportunitysArr.size());
                            JSONObject item_header = mOpportunitysArr.get(0);
                            item_header.put("show_header", "true");
                            item_header.put("title_header", "Cơ hội (" + mOpportunitysArr.size() + ")");

                            mOpportunitysArr.set(0, item_header);

                            arrayList.addAll(mOpportunitysArr);

                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }

                checkEmptyData();

            }

            @Override
            public void responseCode(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                        // Hands off to the customer stage, the third of the four.
                        searchCustomer();
                    }
                });
            }
        });
    }

    void searchCustomer() {
        CustomNetworkService.get(Common.Customer_List(1, 20, "query=" + search_text + "&mode=all"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String versionapi) {
                try {
                    // Customer hits are read from the "customers" array inside
                    // "customer_filter_reponse" rather than "response".
                    JSONObject mResponse = Utils.getJSONObjectFromJSONObject(response, "customer_filter_reponse");
                    if (mResponse != null) {
                        JSONArray mCustomers = Utils.getJSONArrayFromJSONObject(mResponse, "customers");
                        if (mCustomers.length() > 0) {
                            ArrayList<JSONObject> mCustomersArr = parseJSONArrayToArrayListJSON(mCustomers, "customer");

                            DebugLog.loge("searchCustomer: " + mCustomersArr.size());
                            JSONObject item_header = mCustomersArr.get(0);
                            item_header.put("show_header", "true");
                            item_header.put("title_header", "Khách hàng (" + mCustomersArr.size() + ")");

                            mCustomersArr.set(0, item_header);

                            arrayList.addAll(mCustomersArr);

                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }

                checkEmptyData();
            }

            @Override
            public void responseCode(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hands off to the contract stage, the last one in the chain.
                        searchContract();
                    }
                });
            }
        });
    }

    void searchContract() {
        CustomNetworkService.get(Common.Contract_List(1, 20, "query=" + search_text + "&mode=all"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String versionapi) {

                // The contract result is parsed, appended and checked inside runOnUiThread, while
                // the three earlier stages do this directly in their callbacks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Contract hits are read from the "contracts" array inside the
                            // "customer_filter_reponse" object.
                            JSONObject mResponse = Utils.getJSONObjectFromJSONObject(response, "customer_filter_reponse");
                            if (mResponse != null) {
                                JSONArray mContracts = Utils.getJSONArrayFromJSONObject(mResponse, "contracts");
                                if (mContracts.length() > 0) {
                                    ArrayList<JSONObject> mContractsArr = parseJSONArrayToArrayListJSON(mContracts, "contract");

                                    DebugLog.loge("searchContract: " + mContractsArr.size());
                                    JSONObject item_header = mContractsArr.get(0);
                                    item_header.put("show_header", "true");
                                    item_header.put("title_header", "Hợp đồng (" + mContractsArr.size() + ")");

                                    mContractsArr.set(0, item_header);

                                    arrayList.addAll(mContractsArr);

                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }

                        checkEmptyData();
                    }
                });
            }

            @Override
            public void responseCode(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chain ends here, and no further stage is started.
                        DialogUtils.dismissCurrentDialog();
                    }
                });
            }
        });
    }

    void checkEmptyData() {
        // With no rows the list is hidden and the empty message is shown; otherwise the list is
        // shown and the message hidden.
        if (arrayList.size() == 0) {
            adapter.notifyDataSetChanged();
            lstView.setVisibility(View.GONE);
            findViewById(R.id.tvEmptyData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tvEmptyData).setVisibility(View.GONE);
            lstView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);

        // Hide menu cài đặt
        MenuItem settings = menu.findItem(R.id.action_settings);
        // Both of these items from the inflated menu are hidden on this screen.
        settings.setVisible(false);

        // Hide menu cập nhật
        MenuItem done = menu.findItem(R.id.action_list_done);
        done.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Your id from `android.R.id`
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void setupNavigationView() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A custom back icon replaces the default up arrow that setDisplayHomeAsUpEnabled
            // shows.
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * Tags each object of arr in place with search_type and returns the objects in array order. A
     * null or empty array gives an empty list.
     */
    ArrayList<JSONObject> parseJSONArrayToArrayListJSON(JSONArray arr, String search_type) {
        if (arr == null) return new ArrayList<>();
        try {
            if (arr.length() > 0) {
                ArrayList<JSONObject> arrayList_1 = new ArrayList<>();
                for (int n = 0; n < arr.length(); n++) {
                    JSONObject object = arr.getJSONObject(n);
                    object.put("search_type", search_type);
                    arrayList_1.add(object);
                }
                return arrayList_1;
            } else return new ArrayList<>();
        } catch (Exception e) {
            // If any element fails to read or tag, the whole group is dropped and an empty list is
            // returned. Objects tagged before the failure keep their search_type.
            DebugLog.loge(e);
        }
        return new ArrayList<>();
    }
}
