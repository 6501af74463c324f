package com.norsano.dms.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class ForgotPasswordAlertActivity extends BaseActivity {
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_alert);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void openEMail() {
    }

    void iconBackClick() {
    }

}
