/*
 * Shows the contents of a log file on external storage, with menu actions to reload it or delete
 * it. getData shows a progress dialog and posts a read 800 ms later. getFileData reads the file at
 * the path from getFileLog line by line into the TextView, then dismisses the dialog. Clearing
 * empties the view, deletes the file and closes the screen.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.DialogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ViewMsgActivity extends BaseActivity {

    Context context;

    /**
     * Filled by ButterKnife through ViewMsgActivity_ViewBinding when onCreate binds the layout.
     */
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_msg);

        context = this;
        // Binding must follow setContentView so tvContent exists before getData writes to it.
        ButterKnife.bind(this);

        setupNavigationView();

        getData();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        // actionbar comes from BaseActivity and may be null, so the back icon is replaced only
        // when it exists.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_msg, menu);
        // The settings item from the menu resource is hidden on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Any failure while deleting is ignored, and the screen closes either way.
            case R.id.action_list_clear:
                tvContent.setText("");
                try {
                    File file1 = getFileLog(context);
                    file1.delete();
                } catch (Exception ex) {

                }
                finish();
                return true;
            case R.id.action_list_refresh:
                getData();
                return true;
            // Search consumes the tap but does nothing else.
            case R.id.action_list_search:

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    void getData() {
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

        // A Handler created on the main thread runs the read on that same thread 800 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFileData();
            }
        }, 800);
    }

    /**
     * Builds the path from the external storage root, then data0, then log_ plus the package name
     * with dots changed to dashes, then the same name plus .log. For example, package a.b.c gives
     * data0/log_a-b-c/a-b-c.log. Returns null if the package lookup throws.
     */
    public static File getFileLog(Context context) {
        try {
            // Read
            File sdCard = Environment.getExternalStorageDirectory();
            String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            packageName = packageName.replace(".", "-");
            File dir = new File(sdCard.getAbsolutePath() + File.separator + "data0" + File.separator + "log_" + packageName);
            File file = new File(dir, packageName + ".log");
            DebugLog.loge("reading: " + file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return null;
    }

    void getFileData() {
        String logMessage = "";

        // Read
        try {
            // Any failure, including a null path or a missing file, puts the exception's message
            // in the view instead of file text.
            InputStream inputStream = new FileInputStream(getFileLog(context));

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString;
            StringBuilder stringBuilder = new StringBuilder();

            // readLine strips line endings, so each line gets a newline added back and the text
            // ends with one.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
                stringBuilder.append('\n');
            }

            inputStream.close();
            logMessage = stringBuilder.toString();
        } catch (Exception e) {
            DebugLog.loge(e);
            logMessage = e.getMessage();
        }

        tvContent.setText(logMessage);

        // The dialog from getData is dismissed only after the text is set.
        DialogUtils.dismissCurrentDialog();
    }
}
