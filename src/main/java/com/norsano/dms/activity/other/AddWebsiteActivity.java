/*
 * Collects a website for the lead given by reference_id and sends it as an update together with
 * that id, using LeadFields helpers that also provide the done menu and handle its selection.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.lead.LeadFields;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Sets the website of a lead. Extras read: reference_id, reference_type. The lead detail shows
 * the new website when it resumes.
 */
public class AddWebsiteActivity extends BaseActivity {
    TextInputEditText edtWebsite;
    Context context;
    String reference_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_website);
        context = this;
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        edtWebsite = findViewById(R.id.edtWebsite);
        Bundle bundle = getIntent().getExtras();
        // Without the extra, reference_id stays empty and is still used in the update URL and
        // body.
        if (bundle != null && bundle.getString("reference_id") != null) {
            reference_id = bundle.getString("reference_id");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return LeadFields.doneMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // LeadFields.doneSelected gets actionDone to run for the item it handles; any other item
        // goes to the base class.
        return LeadFields.doneSelected(this, item, this::actionDone) || super.onOptionsItemSelected(item);
    }

    void actionDone() {
        String website = edtWebsite.getText().toString().trim();
        // Trimming first makes input of only spaces count as empty, which shows a toast and sends
        // nothing.
        if (website.isEmpty()) {
            Utils.showToast(context, "Website chưa được nhập.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("id", reference_id);
            param.put("website", website);
            // The call gets the success message, finish as the callback to run with it, and a
            // separate message tied to code 403.
            LeadFields.update(this, Common.Lead_Updatewebsite(reference_id), param, "Thêm website thành công!", this::finish, 403, "Bạn không có quyền thêm website.");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }
}
