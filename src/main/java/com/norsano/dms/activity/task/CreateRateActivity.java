/*
 * Lets the user pick one rating for a lead or opportunity and posts it to the matching
 * update-rating URL. onCreate reads the reference id, type and JSON object from the extras, then
 * fills the list from Common.getListLeadRatings. It preselects the row whose id equals the
 * reference object's rating_id. Taps move the single selection, tracked in pos_selected and in
 * each row's "selected" flag. actionDone sends the reference id and the chosen row's id, and
 * responseCode decides whether the screen closes.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.adapter.ListViewSelectRateAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreateRateActivity extends BaseActivity {
    Context context;
    /**
     * Rating rows from the server, each carrying a "selected" string flag of "true" or "false"
     * that is kept in step with pos_selected.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    ListViewSelectRateAdapter adapter;
    /**
     * Parsed reference_obj, read only for its rating_id. It stays null when the extra is absent,
     * empty or not valid JSON, and then no row is preselected.
     */
    JSONObject jsonObject;
    /**
     * Index in arrayList of the chosen rating. -1 means none, which makes actionDone stop with a
     * toast.
     */
    int pos_selected = -1;
    String reference_id = "",reference_type = "",reference_obj = "";

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.lstView)
    ListView lstView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_rate);
        ButterKnife.bind(this);

        context = this;
        setupNavigationView();

        pos_selected = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each missing extra becomes an empty string, so the later trim and equals calls never
            // run on null.
            reference_id = bundle.getString("reference_id");
            if(reference_id == null) reference_id="";
            reference_type = bundle.getString("reference_type");
            if(reference_type == null) reference_type="";
            reference_obj = bundle.getString("reference_obj");
            if(reference_obj == null) reference_obj="";
            DebugLog.loge("reference_obj:\n" + reference_obj);
            if(reference_obj.length()>0) {
                try {
                    jsonObject = new JSONObject(reference_obj);
                }catch (Exception e){DebugLog.loge(e);jsonObject=null;}

            }
        }

        adapter = new ListViewSelectRateAdapter(context, arrayList);
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: the tapped row is flagged "true" and every other row "false".
                // For example, tapping position 1 of three rows gives false, true, false.
                pos_selected = position;
                try {
                    int i = 0;
                    for (final JSONObject jsonObject : arrayList) {
                        if(i==position) jsonObject.put("selected", "true");else    jsonObject.put("selected", "false");
                        i++;
                    }

                    adapter.notifyDataSetChanged();
                }
                catch (Exception e){DebugLog.loge(e);}
            }
        });
        Common.getListLeadRatings(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrayResult) {
                // Rows are replaced rather than appended, so a repeated callback does not list
                // ratings twice.
                arrayList.clear();
                for (final JSONObject jsonObject : arrayResult)
                {
                    try {
                        // The qualified name refers to the activity field, because the loop
                        // variable of the same name shadows it.
                        if(CreateRateActivity.this.jsonObject!=null) {
                            String id = Utils.getStringFromJSONObject(jsonObject, "id");
                            String rating_id = Utils.getStringFromJSONObject(CreateRateActivity.this.jsonObject, "rating_id");

                            if(id.equals(rating_id)) {
                                jsonObject.put("selected", "true");
                                // size is read before the add, so it equals the index this row
                                // will get. If the third server row matches, size is 2 and
                                // pos_selected becomes 2.
                                pos_selected = arrayList.size();
                            } else {
                                jsonObject.put("selected", "false");
                            }
                        }else {
                            jsonObject.put("selected", "false");
                        }
                    }
                    catch (Exception e){DebugLog.loge(e);}

                    arrayList.add(jsonObject);
                }

                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if(actionbar!=null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void actionDone(){
        // An empty reference type gives no URL to post to, so the method stops with an error toast
        // before any request.
        if(reference_type.trim().isEmpty()){
            Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
            return;
        }

        if(pos_selected<0){
            Utils.showToast(context, "Đánh giá chưa được chọn.");
            return;
        }

        try {
            JSONObject param = new JSONObject();
            param.put("id", reference_id);
            param.put("rating_id", Utils.getStringFromJSONObject(arrayList.get(pos_selected), "id"));
            DebugLog.loge(param);


            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

            // Only LEAD and OPPORTUNITY map to a URL. Any other type leaves url empty.
            String url = "";
            if (reference_type.equals("LEAD"))
                url = Common.Lead_Updaterating(reference_id);
            else if (reference_type.equals("OPPORTUNITY"))
                url = Common.Opportunity_Updaterating(reference_id);

            // The progress dialog is already showing at this point, so it is dismissed before the
            // error toast.
            if(url.trim().isEmpty()){
                DialogUtils.dismissCurrentDialog();
                Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                return;
            }

            CustomNetworkService.post(url, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject result, String error) {
                    DialogUtils.dismissCurrentDialog();
                    DebugLog.loge(result);
                    // Utils.checkError receives the response body and error string. Success and
                    // permission handling are left to responseCode.
                    Utils.checkError(context, result, error);
                }
                @Override
                public void responseCode(int code)
                {
                    DialogUtils.dismissCurrentDialog();
                    // Run on the UI thread. A 200 shows success and closes the screen, and a 409
                    // reports missing permission. Any other code only dismisses the dialog, with
                    // no toast from this callback.
                    runOnUiThread(new Runnable() {
                        public void run()
                        {
                            if(code == 200)
                            {
                                Utils.showToast(context, "Thêm đánh giá thành công!");
                                onBackPressed();
                            }else if(code == 409){
                                Utils.showToast(context, "Bạn không có quyền thêm đánh giá này.");
                            }
                        }
                    });
                }
            });

        }
        catch (Exception e){
            DebugLog.loge(e);
        }
    }
}
