package com.norsano.dms.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// Only the view binding of this screen is in the first commit and nothing in the app opens it:
// this is the least that its binding needs (see README).
public class CustomerProfileTmpActivity extends BaseActivity {
    LinearLayout lnViewRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile_tmp);
        ButterKnife.bind(this);
        setupNavigationView();
    }

}
