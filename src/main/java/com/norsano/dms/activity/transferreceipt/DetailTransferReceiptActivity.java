package com.norsano.dms.activity.transferreceipt;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.adapter.CustomPagerAdapter;

import org.json.JSONObject;

/**
 * Transfer receipt detail ("reference_id", "reference_name"): the detail tab, whose receipts open
 * their own detail, and the history tab.
 */
public class DetailTransferReceiptActivity extends BaseActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    TextView toolbar_title;
    Context context;
    CustomPagerAdapter adapter;

    /**
     * Set by the detail tab from Transfer_Receipt_Getbyid, with its status code.
     */
    public JSONObject crm_data = new JSONObject();
    public String reference_id = "";
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_receipt);
        context = this;
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        toolbar_title = findViewById(R.id.toolbar_title);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id", "");
            toolbar_title.setText(bundle.getString("reference_name", ""));
        }

        adapter = new CustomPagerAdapter(context);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText("Chi tiết"));
        tabLayout.addTab(tabLayout.newTab().setText("Lịch sử"));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkStatus(String status) {
        this.status = status;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_transfer_receipt);
    }
}
