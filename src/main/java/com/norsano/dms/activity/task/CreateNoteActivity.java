/*
 * Lets the user write a note with a subject and a body and posts it to Common.Note_Add. onCreate
 * puts the reference id and type from the intent extras into the shared param object. The done
 * menu action calls actionDone, which validates both fields, adds them to param and sends the
 * request. The server's status code, delivered to responseCode, decides whether the screen closes
 * or a toast reports why not.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

public class CreateNoteActivity extends BaseActivity {
    Context context;

    @BindView(R.id.edtSubject)
    TextInputEditText edtSubject;

    @BindView(R.id.edtDescription)
    TextInputEditText edtDescription;

    /**
     * Request body shared by onCreate and actionDone. onCreate fills reference_id and
     * reference_type, and actionDone adds title and body. Because put replaces an existing key, a
     * second submit overwrites the earlier title and body instead of adding to them.
     */
    JSONObject param = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);
        ButterKnife.bind(this);

        context = this;
        setupNavigationView();

        // Without extras, the params carry no reference fields and only title and body are posted.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String reference_type = bundle.getString("reference_type");
            // A missing reference_type becomes an empty string, so the equals check below never
            // runs on null.
            if (reference_type == null) reference_type = "";
            // Notes on an opportunity are sent with the LEAD reference type
            if (reference_type.equals("OPPORTUNITY")) reference_type = "LEAD";
            try {
                param.put("reference_id", bundle.getString("reference_id"));
                param.put("reference_type", reference_type);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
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
        // The shared create menu is reused with its settings entry hidden, which leaves the done
        // action and the home arrow to onOptionsItemSelected.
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

    /**
     * Both fields are trimmed before the empty checks, so input made only of spaces is rejected.
     * The first empty field stops the method with a toast, and nothing is sent.
     */
    void actionDone(){
        String subject = edtSubject.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();

        if(subject.isEmpty()){
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        }

        if(description.isEmpty()){
            Utils.showToast(context, "Nội dung chưa được nhập.");
            return;
        }

        try {
            param.put("title", subject);
            param.put("body", description);
            DebugLog.loge(param);


            // The progress dialog opened here is dismissed in both callbacks, so it closes
            // whichever one runs.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Note_Add, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject result, String error) {
                    DialogUtils.dismissCurrentDialog();
                    DebugLog.loge(result);
                    String error_value = Utils.getStringFromJSONObject(result, "error");
                    // A non-empty error field from the response is shown as a toast. Otherwise
                    // result does nothing more, and success handling is left to responseCode.
                    if(!error_value.isEmpty()){ Utils.showToast(context, error_value); return;}


                }
                @Override
                public void responseCode(int code)
                {
                    DialogUtils.dismissCurrentDialog();
                    // Toasts and onBackPressed are posted with runOnUiThread so they run on the UI
                    // thread whichever thread calls responseCode. A 200 closes the screen, a 409
                    // reports missing permission, and any other code shows a generic failure
                    // toast.
                    runOnUiThread(new Runnable() {
                        public void run()
                        {
                            if(code == 200)
                            {
                                Utils.showToast(context, "Tạo ghi chú thành công!");
                                onBackPressed();
                            }else if(code == 409){
                                Utils.showToast(context, "Bạn không có quyền tạo ghi chú này.");
                            }else
                            {
                                Utils.showToast(context, "Tạo ghi chú không thành công");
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
