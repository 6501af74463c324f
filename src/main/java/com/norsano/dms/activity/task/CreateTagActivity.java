/*
 * Lets the user toggle any number of labels on a lead or opportunity and posts the chosen ids to
 * the matching update-labels URL. onCreate reads the reference id, type and a JSON array of
 * attached labels from the extras, then loads all labels with Common.getListLeadLabels. Labels
 * already attached are marked and their ids recorded. Taps toggle a row's "selected" flag and its
 * id in arrayLabelIds together. actionDone joins those ids into one comma-separated field, and
 * responseCode decides whether the screen closes.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norsano.dms.adapter.ListViewSelectLabelAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateTagActivity extends BaseActivity {
    Context context;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Ids of the currently selected labels, in the order they were selected. This list is the only
     * source for str_label_ids and mirrors each row's "selected" flag.
     */
    ArrayList<String> arrayLabelIds = new ArrayList<>();
    ListViewSelectLabelAdapter adapter;
    /**
     * Parsed reference_obj: an array of objects whose label_id marks labels already attached. It
     * stays empty when the extra is absent, empty or not a valid array.
     */
    JSONArray jsonArray = new JSONArray();
    String reference_id = "",reference_type = "",reference_obj = "";

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.lstView)
    ListView lstView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tag);
        ButterKnife.bind(this);

        context = this;
        setupNavigationView();

        // Cleared before loading, so only ids from this load's preselection and later taps are
        // counted.
        arrayLabelIds.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id");
            if(reference_id == null) reference_id="";
            reference_type = bundle.getString("reference_type");
            if(reference_type == null) reference_type="";
            reference_obj = bundle.getString("reference_obj");
            if(reference_obj == null) reference_obj="";
            DebugLog.loge("reference_obj:\n" + reference_obj);
            if(reference_obj.length()>0) {
                try {
                    jsonArray = new JSONArray(reference_obj);
                }catch (Exception e){DebugLog.loge(e);jsonArray=new JSONArray();}

            }
        }

        adapter = new ListViewSelectLabelAdapter(context, arrayList);
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String label_id = Utils.getStringFromJSONObject(arrayList.get(position), "id");
                    // Toggle by membership: an id already in the list is deselected and removed,
                    // otherwise it is selected and appended. With ["3"], tapping label 3 gives [],
                    // and tapping label 7 gives ["3","7"].
                    boolean check_remove = arrayLabelIds.contains(label_id);
                    arrayList.get(position).put("selected", check_remove ? "false" : "true");

                    if (check_remove)
                        arrayLabelIds.remove(label_id);
                    else
                        arrayLabelIds.add(label_id);

                    adapter.notifyDataSetChanged();
                }
                catch (Exception e){DebugLog.loge(e);}
            }
        });
        Common.getListLeadLabels(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrayResult) {
                // Rows are replaced rather than appended on each callback.
                arrayList.clear();
                // One try wraps the whole loop, so an exception ends it and only the labels added
                // before it are listed.
                try {
                    for(final JSONObject label : arrayResult)
                    {
                        // Every label starts unselected and is flagged only when some reference
                        // entry's label_id equals its id. The break stops at the first match, so
                        // each label adds its id at most once per pass.
                        label.put("selected", "false");
                        if(jsonArray.length()>0){
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = Utils.getStringFromJSONObject(label, "id");
                                String label_id = Utils.getStringFromJSONObject(jsonObject, "label_id");
                                if(id.equals(label_id)){
                                    DebugLog.loge("");
                                    label.put("selected", "true");
                                    arrayLabelIds.add(Utils.getStringFromJSONObject(label, "id"));
                                    break;
                                }
                            }
                        }
                        arrayList.add(label);
                    }
                }catch (Exception e){DebugLog.loge(e);}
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
        if(reference_type.trim().isEmpty()){
            Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
            return;
        }

        // Preselected ids count here, so submitting with the attached labels left unchanged passes
        // this check.
        if(arrayLabelIds.size() == 0){
            Utils.showToast(context, "Nhãn chưa được chọn.");
            return;
        }

        try {
            JSONObject param = new JSONObject();
            param.put("id", reference_id);
            // Ids are sent as one comma-separated string, for example ["3","7"] becomes "3,7".
            String label_ids = TextUtils.join(",", arrayLabelIds);
            param.put("str_label_ids", label_ids);
            DebugLog.loge(param);


            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

            String url = "";
            // Only LEAD and OPPORTUNITY map to a URL. Any other type leaves url empty.
            if (reference_type.equals("LEAD"))
                url = Common.Lead_Updatelabels(reference_id);
            else if (reference_type.equals("OPPORTUNITY"))
                url = Common.Opportunity_Updatelabels(reference_id);

            // The progress dialog is already showing, so it is dismissed before the error toast.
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
                    Utils.checkError(context, result, error);
                }
                @Override
                public void responseCode(int code)
                {
                    DialogUtils.dismissCurrentDialog();
                    // Run on the UI thread. A 200 shows success and closes the screen, and a 409
                    // reports missing permission. Other codes only dismiss the dialog, with no
                    // toast from this callback.
                    runOnUiThread(new Runnable() {
                        public void run()
                        {
                            if(code == 200)
                            {
                                Utils.showToast(context, "Thêm nhãn thành công!");
                                onBackPressed();
                            }else if(code == 409){
                                Utils.showToast(context, "Bạn không có quyền thêm nhãn này.");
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
