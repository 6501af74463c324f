package com.norsano.dms.activity.report;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class ReportSoftActivity extends BaseActivity {
    SwipeRefreshLayout swipe_refresh_layout;
    TextView tvReportType;
    TextView tvReportDate;
    TextView tvTotalIncome;
    FrameLayout frBarChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_soft);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void btnNewClicked() {
    }

    void btnResignClicked() {
    }

    void btnUpgradeClicked() {
    }

}
