/*
 * Lets the user draw a signature on a DrawingView placed in the frSignature frame, then either
 * saves it as a PNG and returns the path to the caller, or uploads it for a contract. The
 * reference_id extra read in onCreate decides which: empty means save locally, otherwise
 * requestUploadImage posts the image. btnClearClick swaps in a fresh drawing view. The ButterKnife
 * binding must run before initDrawView, because the generated binding class sets the frame and the
 * button handlers.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.DrawingView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class DrawSignatureActivity extends BaseActivity {
    FrameLayout frSignature;
    DrawingView drawingView;
    Context context;
    String reference_id;
    /**
     * Target folder Pictures/DMS under external storage; save writes here and btnDoneClick
     * rebuilds the same file path, so both must use the same name pattern.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + "DMS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_signature);
        // Sets frSignature and the button listeners; initDrawView needs frSignature non-null, so
        // this must come first.
        ButterKnife.bind(this);
        context = this;

        setupNavigationView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id");
        }

        // A missing extra becomes an empty string, so btnDoneClick can call isEmpty safely; empty
        // selects the local-save path.
        if (reference_id == null) {
            reference_id = "";
        }

        initDrawView();

    }

    /**
     * Each call creates a new view and adds it to the frame; the drawing cache is enabled so
     * getDrawingCache can supply the bitmap to save or upload.
     */
    void initDrawView() {
        drawingView = new DrawingView(context);
        frSignature.addView(drawingView);

        drawingView.disableDraw = false;
        drawingView.setDrawingCacheEnabled(true);
        drawingView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.hide();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes any progress dialog, such as the upload one, when the screen leaves the
        // foreground.
        DialogUtils.dismissCurrentDialog();
    }

    void btnCancelClick() {
        finish();
    }

    void btnDoneClick() {

        if (reference_id.isEmpty()) {
            DialogUtils.setProgressDialogMessage("");
            // The file is named after the current time in milliseconds, giving a name like
            // <millis>.png.
            final String imgName = String.valueOf(System.currentTimeMillis());
            save(imgName);

            String image_saved = path + File.separator + imgName + ".png";
            File savedFile = new File(image_saved);
            // save logs exceptions instead of throwing, so the file itself is checked: missing or
            // zero-length means the write failed, and the screen closes without setting a result.
            if (!savedFile.exists() || savedFile.length() == 0) {
                Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                DrawSignatureActivity.this.finish();
                return;
            }

            Intent intent = new Intent();
            // The caller reads the absolute PNG path from the myResult extra.
            intent.putExtra("myResult", image_saved);
            setResult(RESULT_OK, intent);
            DrawSignatureActivity.this.finish();
        } else {
            requestUploadImage();
        }
    }

    void btnClearClick() {

        // Clearing discards the old view instead of erasing its strokes; initDrawView then adds a
        // blank one.
        frSignature.removeAllViews();
        if (drawingView != null) {
            drawingView = null;
        }
        initDrawView();
    }

    void requestUploadImage() {
        if (drawingView == null) {
            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
            finish();
            return;
        }

        // A failed put is only logged, so the request is still sent with whatever fields were
        // added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contract_id", reference_id);
            jsonObject.put("signature_image", Utils.encodeImageBase64(drawingView.getDrawingCache(), false));

        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DebugLog.loge(jsonObject);
        DialogUtils.showProgressDialog(context, "Đang tải ảnh lên..");
        CustomNetworkService.post(Common.Contract_Sign, jsonObject, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String err) {
                Utils.checkError(context, jsonObject, err);
            }

            @Override
            public void responseCode(final int code) {

                // Status handling switches to the UI thread before it touches dialogs, toasts or
                // finish.
                DrawSignatureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On 200 the success toast shows for 800 ms before the dialog closes and
                        // the screen finishes, with no result set. Other codes close the dialog
                        // but keep the screen open so the user can retry.
                        if (code == 200) {
                            Utils.showToast(context, "Tải chữ ký lên thành công!");
                            UtilLibs.delayRun(800L, new UtilLibs.OnExecuteMethod() {
                                @Override
                                public void executeMethod() {
                                    DialogUtils.dismissCurrentDialog();
                                    DrawSignatureActivity.this.finish();
                                }
                            });
                        } else if (code == 500) {
                            DialogUtils.dismissCurrentDialog();
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại. (500)");
                        } else {
                            DialogUtils.dismissCurrentDialog();
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                        }
                    }
                });
            }
        });
    }

    void save(String imgName) {
        if (drawingView != null) {

            Bitmap bitmap = drawingView.getDrawingCache();
            File dir = new File(path);
            // mkdir creates only the last folder, so this relies on Pictures already existing.
            if (!dir.exists())
                dir.mkdir();
            File file = new File(path + File.separator + imgName + ".png");
            DebugLog.loge(file.getAbsolutePath());
            FileOutputStream ostream = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                ostream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 10 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                drawingView.invalidate();
            } catch (Exception e) {
                DebugLog.loge(e);
            } finally {
                // Runs on success and failure alike, turning the view's drawing cache off after
                // each save.
                drawingView.setDrawingCacheEnabled(false);
                if (ostream != null) {
                    try {
                        ostream.close();
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            }
        }
    }
}
