/*
 * Shows a searchable list of JSON records picked by the integer code in the "type" extra, and
 * returns the tapped record to the caller as an activity result. onCreate reads the extras and
 * calls one loader, which clears and refills two lists: arrayListOrigin keeps every loaded record
 * and arrayList holds the rows the ListSearchAdapter shows. Each edit in the search box runs
 * search, either at once or after an 800 ms pause when more than 100 records are loaded. search
 * rebuilds arrayList from arrayListOrigin by matching the keyword against each record's "title"
 * field, and a tap finishes the activity with the record at that position in the filtered list.
 */
package com.norsano.dms.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.adapter.ListSearchAdapter;
import com.norsano.dms.common.CacheData;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.edtSearch)
    TextInputEditText edtSearch;
    @BindView(R.id.lstView)
    ListView lstView;

    /**
     * Rows currently shown. The adapter is built on this same list object, so every change must
     * clear or add in place and then call notifyDataSetChanged; assigning a new list would leave
     * the adapter showing the old one.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Full set of loaded records, which search never changes. Each loader fills it in step with
     * arrayList so that an empty keyword can restore every row.
     */
    ArrayList<JSONObject> arrayListOrigin = new ArrayList<>();

    ListSearchAdapter adapter;
    Context context;
    /**
     * The handler and runnable of the pending delayed search. Both are kept only so that the next
     * edit can cancel a search that has not run yet.
     */
    Handler hSearching;
    Runnable rSearching;
    /**
     * Raw "type" extra. It is parsed with Integer.valueOf both here and on item click, so a
     * non-numeric value throws NumberFormatException.
     */
    String type;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //hide the keyboard on any touch while a view has focus
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The view is looked up again rather than reusing v; either one supplies the window
            // token the keyboard is hidden from.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        // The adapter must exist before any loader runs, because every loader callback calls
        // adapter.notifyDataSetChanged.
        adapter = new ListSearchAdapter(context, arrayList);
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered arrayList, which is what the adapter is showing,
                // so the returned record is the row the user saw. For type 1016 the record is
                // stored in SharedPreference under SPDV_PACKAGE_DATA and only "done" is sent back,
                // so the caller has to read the preference.
                if (type != null && Integer.valueOf(type) == 1016) {
                    SharedPreference.set(context, Common.Keys.SPDV_PACKAGE_DATA, arrayList.get(position).toString());
                    Intent intent = new Intent();
                    intent.putExtra("myResult", "done");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
                // Every other type, including a null type, returns the tapped record serialized as
                // a JSON string in the "myResult" extra.
                Intent intent = new Intent();
                intent.putExtra("myResult", arrayList.get(position).toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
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

                // debounce the search when the list is large
                if (arrayListOrigin.size() > 100) {

                    // Cancels the search left by the previous keystroke, so only the last edit in
                    // a burst runs. Example: with 150 records and three characters typed 200 ms
                    // apart, each keystroke drops the pending run and a single search runs 800 ms
                    // after the third.
                    if (hSearching != null && rSearching != null) {
                        try {
                            hSearching.removeCallbacks(rSearching);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        } finally {
                            hSearching = null;
                            rSearching = null;
                        }
                    }
                    rSearching = new Runnable() {
                        @Override
                        public void run() {
                            search();
                        }
                    };

                    // The no-argument Handler is bound to the looper of the thread running
                    // afterTextChanged, the UI thread here, so search runs where it can touch the
                    // views.
                    hSearching = new Handler();
                    hSearching.postDelayed(rSearching, 800);

                } else {
                    // Lists of 100 records or fewer are filtered on every change, with no delay.
                    search();
                }

            }
        });

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String title = b.getString("title");
            if (title != null)
                toolbar_title.setText(title);
            type = b.getString("type");
            if (type != null) {
                // Each code selects one loader. Types 1007, 1019 and 1020 share the same
                // unfiltered sales call, and a code not listed here loads nothing, which leaves
                // the list empty.
                if (Integer.valueOf(type) == 1001) {
                    getListDV();
                } else if (Integer.valueOf(type) == 1016) {
                    getListDVPackage();
                } else if (Integer.valueOf(type) == 1017) {
                    // The data is read from the preference stored under SPDV_VAT_DATA. An empty
                    // value loads nothing, and malformed JSON is logged while the list stays
                    // empty.
                    String json = SharedPreference.get(context, Common.Keys.SPDV_VAT_DATA, "");
                    if (!json.isEmpty()) {
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            getListVATService(jsonArray);
                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                        }
                    }
                } else if (Integer.valueOf(type) == 1002) {
                    getListProvince();
                } else if (Integer.valueOf(type) == 1003) {
                    // A missing "province_id" arrives as null, and getListDistrict then returns
                    // without loading anything. The same holds for "district_id" below.
                    String provinceID = b.getString("province_id");
                    getListDistrict(provinceID);
                } else if (Integer.valueOf(type) == 1007) {
                    getListSale(false);
                } else if (Integer.valueOf(type) == 1023) {
                    getListSaleWorking();
                } else if (Integer.valueOf(type) == 1019) {
                    getListSale(false);
                } else if (Integer.valueOf(type) == 1020) {
                    getListSale(false);
                } else if (Integer.valueOf(type) == 1013) { // employess by departments
                    getListSale(true);
                } else if (Integer.valueOf(type) == 1014) {
                    getListDepartments();
                } else if (Integer.valueOf(type) == 1006) {
                    getListAccount();
                } else if (Integer.valueOf(type) == 1010) {
                    String districtID = b.getString("district_id");
                    getListSubDistrict(districtID);
                } else if (Integer.valueOf(type) == 1024) {
                    getListCustomer();
                } else if (Integer.valueOf(type) == 1026) {
                    getListContract(false);
                } else if (Integer.valueOf(type) == 1027) {
                    getListContract(true);
                } else if (Integer.valueOf(type) == 1025) {
                    getArReceiptInternals();
                }
            }
        }
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar is set up by the base class's setupNavigationView, so this call must come
        // after super.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * Clears both lists at once so the old rows disappear, then fills both when the Common
     * callback delivers its records.
     */
    void getListDV() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void getListDVPackage() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.Getpackagebyservice(Common.sapo_service_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads synchronously from the array passed in, with no network call. Both lists are filled
     * from the same JSONArray.
     */
    void getListVATService(JSONArray lstData) {
        arrayList.clear();
        arrayListOrigin.clear();
        arrayList.addAll(Utils.parseJSONArrayToArrayListJSON(lstData));
        arrayListOrigin.addAll(Utils.parseJSONArrayToArrayListJSON(lstData));
        adapter.notifyDataSetChanged();
    }

    void getListProvince() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * When isListByDepartments is true, the department_id of the logged-in user's data stored
     * under USER_DATA is passed on. If that data is missing or does not parse, the error is logged
     * and departmentId stays "", exactly as in the false case.
     */
    void getListSale(boolean isListByDepartments) {
        String departmentId = "";
        if (isListByDepartments) {
            try {
                JSONObject user_data = new JSONObject(SharedPreference.get(Common.Keys.USER_DATA, ""));
                departmentId = Utils.getStringFromJSONObject(user_data, "department_id");
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }
        arrayList.clear();
        arrayListOrigin.clear();
        Common.getListSales(departmentId, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                DebugLog.loge(lstAccounts.size());
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void getListSaleWorking() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.getListSaleWorking(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                DebugLog.loge(lstAccounts.size());
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void getListDepartments() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.getListDepartments(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A null provinceID returns before the lists are cleared.
     */
    void getListDistrict(String provinceID) {
        if (provinceID == null)
            return;
        DebugLog.loge(provinceID);
        arrayList.clear();
        arrayListOrigin.clear();

        Common.getListDistrict(context, provinceID, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void getListSubDistrict(String districtID) {
        if (districtID == null)
            return;

        arrayList.clear();
        arrayListOrigin.clear();

        Common.getListSubDistrict(context, districtID, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                arrayList.addAll(lstAccounts);
                arrayListOrigin.addAll(lstAccounts);
                adapter.notifyDataSetChanged();
            }
        });
    }


    void getListAccount() {
        arrayList.clear();
        arrayListOrigin.clear();
        // The records are taken from response.accounts. Each one gets a "title" copied from
        // "name", because search matches only on "title". If "response" is absent, the adapter is
        // still notified and the list stays empty.
        CustomNetworkService.get(Common.Account_List(1, 100), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String message) {
                try {
                    JSONObject response = Utils.getJSONObjectFromJSONObject(jsonObject, "response");
                    if (response != null) {
                        JSONArray jsonArray = Utils.getJSONArrayFromJSONObject(response, "accounts");
                        DebugLog.loge(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectx = jsonArray.getJSONObject(i);
                            jsonObjectx.put("title", Utils.getStringFromJSONObject(jsonObjectx, "name"));
                            arrayList.add(jsonObjectx);
                            arrayListOrigin.add(jsonObjectx);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });

    }

    void getListCustomer() {
        arrayList.clear();
        arrayListOrigin.clear();

        CustomNetworkService.get(Common.Customer_List(1, 100, "mode=my"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String message) {
                try {
                    // The records sit under "customer_filter_reponse" then "customers", and each
                    // gets "title" copied from "name" so that search can match it.
                    JSONObject response = Utils.getJSONObjectFromJSONObject(jsonObject, "customer_filter_reponse");
                    if (response != null) {
                        JSONArray dataResponse = Utils.getJSONArrayFromJSONObject(response, "customers");
                        if (dataResponse.length() > 0) {
                            for (int i = 0; i < dataResponse.length(); i++) {
                                JSONObject data = (JSONObject) dataResponse.getJSONObject(i);
                                data.put("title", Utils.getStringFromJSONObject(data, "name"));
                                arrayList.add(data);
                                arrayListOrigin.add(data);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });

    }

    void getListContract(boolean isMyContract) {
        arrayList.clear();
        arrayListOrigin.clear();

        // The query string takes mode=my or mode=all from the flag, with three item_types[] values
        // repeated as array parameters.
        String value = "mode=" + (isMyContract ? "my" : "all") + "&item_types[]=POS&item_types[]=OMNI&item_types[]=FNB";

        CustomNetworkService.get(Common.Contract_List(1, 100, value), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String message) {
                try {
                    // This reads the same wrapper key as the customer list but takes "contracts",
                    // and the title comes from "code" instead of "name".
                    JSONObject response = Utils.getJSONObjectFromJSONObject(jsonObject, "customer_filter_reponse");
                    if (response != null) {
                        JSONArray dataResponse = Utils.getJSONArrayFromJSONObject(response, "contracts");
                        if (dataResponse.length() > 0) {
                            for (int i = 0; i < dataResponse.length(); i++) {
                                JSONObject data = (JSONObject) dataResponse.getJSONObject(i);
                                data.put("title", Utils.getStringFromJSONObject(data, "code"));
                                arrayList.add(data);
                                arrayListOrigin.add(data);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });

    }

    void getArReceiptInternals() {
        arrayList.clear();
        arrayListOrigin.clear();
        Common.Getarreceiptinternals(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> lstAccounts) {
                for (JSONObject obj : lstAccounts) {

                    // skip entries already present in the cache
                    boolean isExist = false;
                    // Any record whose "id" string equals the id of a record already held in
                    // CacheData's list is left out, so entries already in the cache are not
                    // offered again.
                    if (CacheData.getInstant().getArrayListJson().size() > 0)
                        for (JSONObject jo : CacheData.getInstant().getArrayListJson()) {
                            if (Utils.getStringFromJSONObject(obj, "id").equals(Utils.getStringFromJSONObject(jo, "id"))) {
                                isExist = true;
                                break;
                            }
                        }
                    if (isExist)
                        continue;

                    String title = Utils.getStringFromJSONObject(obj, "title");
                    // A single bracketed suffix is moved onto its own line, and titles that
                    // already contain "\n[" are left alone. Example: "Receipt A [X-1]" splits into
                    // "Receipt A " and "X-1]", which gives "Receipt A\n[X-1]". A title with two
                    // '[' splits into 3 parts and is kept as is. In "abc[" the trailing empty part
                    // is dropped, which gives 1 part, so that title is kept too.
                    if (!title.contains("\n[") && title.contains("[")) {
                        try {
                            String[] arrS = title.split("\\[");
                            if (arrS.length == 2) {
                                title = arrS[0].trim() + "\n[" + arrS[1].trim();
                                obj.put("title", title);
                            }

                        } catch (Exception ee) {
                        }
                    }

                    arrayList.add(obj);
                    arrayListOrigin.add(obj);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only arrayList is rebuilt; arrayListOrigin is never changed, so a shorter or edited keyword
     * can bring rows back.
     */
    void search() {
        DebugLog.loge(edtSearch.getText().toString().trim());
        // The keyword is trimmed, lowercased and then passed through removeAccents. Each title
        // goes through the same two steps in the opposite order, so the match ignores case.
        // Example: typing " AN " gives "an", which matches the title "Anh".
        String keyword = UtilLibs.removeAccents(edtSearch.getText().toString().trim().toLowerCase());
        arrayList.clear();
        // An empty keyword restores the full list in its original order.
        if (keyword.isEmpty()) {
            arrayList.addAll(arrayListOrigin);
            adapter.notifyDataSetChanged();
        } else {
            try {
                for (JSONObject jo : arrayListOrigin) {
                    String title = Utils.getStringFromJSONObject(jo, "title");
                    title = UtilLibs.removeAccents(title).toLowerCase();
                    // This is a substring match anywhere in the title, not only at the start, and
                    // the matched rows keep their order in arrayListOrigin.
                    if (title.contains(keyword)) {
                        arrayList.add(jo);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu_create menu is reused with its two action items hidden, which leaves
        // only the home/up button.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        MenuItem m;
        m = menu.findItem(R.id.action_settings);
        m.setVisible(false);
        m = menu.findItem(R.id.action_list_done);
        m.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow behaves like Back, so it closes the list without calling setResult.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
