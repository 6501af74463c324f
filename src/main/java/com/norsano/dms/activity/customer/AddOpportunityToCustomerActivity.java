package com.norsano.dms.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class AddOpportunityToCustomerActivity extends BaseActivity {
    TextView toolbar_title;
    TextView tvStatus;
    TextInputEditText tvOpportunityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_opportunity_to_customer);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupOpportunityList() {
    }

    void showPopupOpportunityList_() {
    }

    void actionAdd() {
    }

}
