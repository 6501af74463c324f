/*
 * Shows a PDF in a PDFView. The PDF comes either straight from a URL in the intent or, for a
 * contract, from the print endpoint, which is sent the contract id, template id and payment
 * durations and returns a stream. The isReload flag gates requestGetPDF, so the request made in
 * onCreate is not repeated by the onResume that follows. The signature action sets the flag again,
 * so the document is fetched anew when the screen resumes after the signature screen. writeToFile
 * can copy a stream into a .pdf file under the external Pictures/DMS folder.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.HttpPostDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.pdfView) PDFView pdfView;

    String reference_id = "";
    String reference_url = "";
    String reference_name = "";
    String template_id = "";
    String payment_time_durations = "";
    Context context;
    boolean isReload = false;
    /**
     * Folder on external storage that writeToFile writes into, ending in Pictures/DMS.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "Pictures" + File.separator + "DMS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        // Lets the main thread perform any operation, including disk and network access, without
        // StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reference_id = extras.getString("reference_id");
            // Missing extras are stored as empty strings, so later isEmpty checks need no null
            // tests.
            if(reference_id == null) {
                reference_id = "";
            }
            reference_url = extras.getString("reference_url");
            if(reference_url == null) {
                reference_url = "";
            }
            reference_name = extras.getString("reference_name");
            if(reference_name == null) {
                reference_name = "";
            }
            // The toolbar keeps its layout title when no name is passed.
            if(!reference_name.isEmpty()) {
                toolbar_title.setText(reference_name);
            }
            payment_time_durations = extras.getString("payment_time_durations");
            if(payment_time_durations == null) {
                payment_time_durations = "";
            }
            template_id = extras.getString("template_id");
            if(template_id == null){
                template_id = "";
            }
        }

        // A URL takes priority; the contract print request is made only when there is no URL and a
        // template id is present.
        if(!reference_url.isEmpty()) {
            DebugLog.loge("load url:\n" + reference_url);
            pdfView.fromUri(Uri.parse(reference_url))
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                        }
                    })
                    .load();
        }else {
            DebugLog.loge(template_id);
            if(!template_id.isEmpty()) {
                // Set before the call, because requestGetPDF returns at once unless this flag is
                // true.
                isReload = true;
                requestGetPDF();
            }
        }
    }

    void requestGetPDF(){
        // Clearing the flag before sending means later resumes do not refetch unless the signature
        // action sets it again.
        if(!isReload) {
            return;
        }
        isReload = false;

        JSONObject body = new JSONObject();
        try {
            body.put("contract_id", reference_id);
            body.put("template_id", template_id);
            // payment_time_durations arrives as a JSON array in string form; if it does not parse,
            // the exception is swallowed and the key is left out, while the two earlier keys stay.
            body.put("payment_time_durations", new JSONArray(payment_time_durations));
        }catch (Exception e) {
        }

        DebugLog.loge(body);

        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

        new HttpPostDownload(context, Common.BaseUrl + Common.Contract_Print, body, new HttpPostDownload.GetReponse() {
            @Override
            public void result(final Object response) {
                DebugLog.loge("");
                if(response != null) {
                    // Only a stream reply is rendered; any other non-null object is ignored.
                    if (response instanceof InputStream) {
                        DebugLog.loge("response instanceof InputStream");
                        pdfView.fromStream((InputStream) response)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                                    }
                                })
                                .load();
                    }
                }else{
                    DebugLog.loge("response null");
                }
            }

            @Override
            public void error(Exception exception) {
                DebugLog.loge(exception);
            }

            @Override
            public void responseStatusCode(int code) {
                // The progress dialog is dismissed here, on the UI thread, once a status code
                // arrives, whatever the code is.
                DebugLog.loge(code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                    }
                });
            }
        }).request();
    }

    void writeToFile(InputStream inputStream) {
        // Copies the stream into reference_name.pdf inside path, creating the folder and file when
        // absent; for example, "Contract A" becomes .../Pictures/DMS/Contract A.pdf.
        try {
            File folder = new File(path);
            if (!folder.exists()) {
                // mkdir creates only the last folder level, so the Pictures folder must already
                // exist.
                folder.mkdir();
            }
            File file = new File(path + File.separator + reference_name + ".pdf");
            if(!file.exists()) {
                file.createNewFile();
            }

            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4 * 1024];
                int read;

                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            }catch (Exception e){
                DebugLog.loge(e);
            }finally {
                // The output file is closed even when copying fails, and the input stream is
                // closed in the outer finally block.
                output.close();
            }

        }catch (Exception e) {
            DebugLog.loge(e);
        }finally {
            try {
                inputStream.close();
            }catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing unless isReload is set, as it is after the signature action.
        requestGetPDF();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_pdf, menu);
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        action_settings.setVisible(false);

        MenuItem action_add = menu.findItem(R.id.action_add_signature);
        // The add-signature item is the only custom action shown; settings stays hidden.
        action_add.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_add_signature:
                DialogUtils.showAlertDialogButtonClicked(context,
                        "",
                        "Bạn hoàn toàn đồng ý với bản hợp đồng?",
                        "Đồng ý và ký hợp đồng",
                        "Hủy",
                        new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean isOK, Object object) {
                                if (isOK) {
                                    // Only when the dialog reports 1 with OK is the signature
                                    // screen opened; isReload is set first, so the contract is
                                    // fetched again on return.
                                    if ((int) object == 1) {
                                        isReload = true;
                                        DebugLog.loge("action_list_done");
                                        Intent intent = new Intent(context, DrawSignatureActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("reference_id", reference_id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                return true;
            case android.R.id.home:
                // The home button acts as back.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
