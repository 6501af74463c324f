package com.norsano.dms.activity.lead;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;

import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.FileUtil;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;

import java.io.File;

import org.json.JSONObject;

/**
 * The lead form in three steps: contact, service, address and photo. Next checks the step it
 * leaves; Done posts the lead with the photo, if one was taken, and opens it. The fields and
 * pickers are those of LeadFields.Form.
 */
public class CreateLeadNewActivity extends LeadFields.Form {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    LinearLayout lnCapturePhoto;
    ImageView imgCapturePhoto;
    FrameLayout fr_remove;

    File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.layout.activity_create_lead_new);
        newLead();
        showStep(1);
    }

    void showStep(int step) {
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
    }

    void showStep1() {
        showStep(1);
    }

    void showStep2() {
        if (checkPhone()) showStep(2);
    }

    void showStep3() {
        if (checkPhone() && checkService()) showStep(3);
    }

    void showStep2_() {
        showStep2();
    }

    void showStep1_() {
        showStep1();
    }

    void showStep1_2() {
        showStep1();
    }

    void showStep2_2() {
        showStep2();
    }

    void showStep2_3() {
        showStep2();
    }

    void showStep3_() {
        showStep3();
    }

    void showStep3_2() {
        showStep3();
    }

    void btnDoneClicked() {
        if (!checkPhone() || !checkService()) return;
        LeadFields.name(crm_lead, tvContact, edtName, edtCompanyName, tvDateFounding);
        LeadFields.text(crm_lead, new String[]{"phone_mobile", "phone_home", "phone_work", "phone_other", "email", "address", "description"},
                edtMobilePhone, edtMobilePhoneHome, edtMobilePhoneWork, edtMobilePhoneOther, edtEmail, edtAddress, edtDescription);
        try {
            crm_lead.put("image_data", pictureFile == null ? "" : UtilLibs.encodeImageBase64(pictureFile.getAbsolutePath()));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        LeadFields.save(this, Common.Lead_Add, crm_lead, "Tạo đầu mối thành công");
    }

    /**
     * The photo comes from the camera (1008) or the gallery (1009), once storage may be used.
     */
    void showDialogUploadImage() {
        if (PermissionCheck.hasPermissionStorgeGranted(context).length > 0) {
            PermissionCheck.checkAndRequestPermission(context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }
        DialogUtils.showDialogList(context, Common.listCapture(), -1, (isSuccess, value) -> {
            if (isSuccess && value != null) {
                String type = Utils.getStringFromJSONObject((JSONObject) value, "id");
                if (type.equals("1")) {
                    Utils.captureImage(context);
                } else if (type.equals("2")) {
                    Utils.chooseImageFromSDCard(context);
                }
            }
        });
    }

    void removeImage() {
        pictureFile = null;
        imgCapturePhoto.setVisibility(View.GONE);
        fr_remove.setVisibility(View.GONE);
        lnCapturePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != 1008 && requestCode != 1009)) return;
        try {
            File originFile = FileUtil.from(context, requestCode == 1008 ? Common.uriImageCapture : data.getData());
            pictureFile = Utils.compressedImageFile(context, originFile);
            Utils.displayImage(imgCapturePhoto, pictureFile);
            imgCapturePhoto.setVisibility(View.VISIBLE);
            fr_remove.setVisibility(View.VISIBLE);
            lnCapturePhoto.setVisibility(View.GONE);
        } catch (Exception e) {
            DebugLog.loge(e);
            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
        }
    }
}
