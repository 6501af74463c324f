package com.norsano.dms.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;

/**
 * Shown after the backend accepted a password reset: tells the user to check the mail, and
 * tapping the text opens the mail app.
 */
public class ForgotPasswordAlertActivity extends AppCompatActivity {
    @BindView(R.id.tvContent)
    TextView tvContent;

    @OnClick(R.id.tvContent)
    void openEMail() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @OnClick(R.id.icBack)
    void iconBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_alert);
        ButterKnife.bind(this);
    }
}
