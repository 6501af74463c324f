package com.norsano.dms.activity.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

import org.json.JSONObject;

public class CreateRequestExportReceiptActivity extends BaseActivity {

    Context context;
    TextInputEditText edtCustomerName;

    String reference_id = "";
    String reference_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request_export_receipt);
        context = this;
        ButterKnife.bind(this);

        setupNavigationView();

        // With no extras, both references stay "". With extras, a missing key also ends up as "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reference_id = extras.getString("reference_id");
            if (reference_id == null) {
                reference_id = "";

            }
            reference_type = extras.getString("reference_type");
            if (reference_type == null) {
                reference_type = "";
            }
        }

    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        // The null check leaves the default indicator alone when there is no action bar.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_create, menu);
        // action_settings must exist in menu_create, or setVisible throws NullPointerException.
        menu.findItem(R.id.action_settings).setVisible(false);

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
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the request to export a receipt in the typed customer name, and closes the screen
     * once it is stored.
     */
    void actionDone() {
        try {
            JSONObject request = new JSONObject();
            request.put("reference_id", reference_id);
            request.put("reference_type", reference_type);
            request.put("request_type", "EXPORT_RECEIPT");
            request.put("customer_name", edtCustomerName.getText().toString().trim());
            CreateRequestEditActivity.send(this, request);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

}
