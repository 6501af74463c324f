package com.norsano.dms.activity.lead;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.FileUtil;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;

import java.io.File;

import org.json.JSONObject;

/**
 * The lead form in three steps: contact, service, address and photo. Next checks the step it
 * leaves; Done posts the lead with the photo, if one was taken, and opens it.
 */
public class CreateLeadNewActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    TextInputEditText tvDateFounding;
    TextInputEditText edtCompanyName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtMobilePhoneHome;
    TextInputEditText edtMobilePhoneWork;
    TextInputEditText edtMobilePhoneOther;
    TextInputEditText edtEmail;
    TextInputEditText tvSPDV;
    TextInputEditText tvTrial;
    TextInputEditText tvOmni;
    TextInputEditText tvContact;
    TextInputEditText edtAddress;
    TextInputEditText tvClassify;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText edtDescription;
    TextInputEditText tvBusinessAreas;
    LinearLayout lnCapturePhoto;
    ImageView imgCapturePhoto;
    FrameLayout fr_remove;
    FrameLayout frMobilePhoneHome;
    FrameLayout frMobilePhoneWork;
    FrameLayout frMobilePhoneOther;

    Context context;
    JSONObject crm_lead = new JSONObject();
    File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead_new);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        try {
            crm_lead.put("company", "false");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        showStep(1);
    }

    void showStep(int step) {
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
    }

    boolean checkStep1() {
        if (edtMobilePhone.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return false;
        }
        return true;
    }

    boolean checkStep2() {
        if (tvSPDV.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
            return false;
        }
        return true;
    }

    void showStep1() {
        showStep(1);
    }

    void showStep2() {
        if (checkStep1()) showStep(2);
    }

    void showStep3() {
        if (checkStep1() && checkStep2()) showStep(3);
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
        if (!checkStep1() || !checkStep2()) return;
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

    void showDateTime() {
        Utils.showDatePicker(context, tvDateFounding, false);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showPopupContact() {
        LeadFields.contact(this, tvContact, crm_lead);
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showPopupDanhXung() {
        Common.getListDanhXung(items -> LeadFields.list(this, items, tvDanhXung, crm_lead, "title"));
    }

    void showPopupDanhXung2() {
        showPopupDanhXung();
    }

    void showPopupSPDV() {
        LeadFields.select(this, Utils.DataKey.SERVICE, tvSPDV, crm_lead, "service_id");
    }

    void showPopupSPDV_() {
        showPopupSPDV();
    }

    void showPopupTrial() {
        LeadFields.select(this, Utils.DataKey.TRIAL, tvTrial, crm_lead, "package_code");
    }

    void showPopupTrial_() {
        showPopupTrial();
    }

    void showPopupOmni() {
        Common.getListPrefrerredService(items -> LeadFields.list(this, items, tvOmni, crm_lead, "preferred_service_code"));
    }

    void showPopupOmni_() {
        showPopupOmni();
    }

    void showPopupClassify() {
        LeadFields.select(this, Utils.DataKey.LEAD_CLASSIFY, tvClassify, crm_lead, "classify_id");
    }

    void showPopupClassify_() {
        showPopupClassify();
    }

    void showSelectBussinessAreas() {
        LeadFields.select(this, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, crm_lead, "category_id");
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    void showPopupProvince() {
        LeadFields.province(this, tvProvince, tvDistrict, tvSubDistrict, crm_lead);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        LeadFields.district(this, tvDistrict, tvSubDistrict, crm_lead);
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        LeadFields.ward(this, tvSubDistrict, crm_lead);
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    /**
     * Shows the next hidden extra phone row.
     */
    void addMobilePhone() {
        for (FrameLayout row : new FrameLayout[]{frMobilePhoneHome, frMobilePhoneWork, frMobilePhoneOther}) {
            if (row.getVisibility() != View.VISIBLE) {
                row.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    void removeMobilePhoneHome() {
        frMobilePhoneHome.setVisibility(View.GONE);
        edtMobilePhoneHome.setText("");
    }

    void removeMobilePhoneWork() {
        frMobilePhoneWork.setVisibility(View.GONE);
        edtMobilePhoneWork.setText("");
    }

    void removeMobilePhoneOther() {
        frMobilePhoneOther.setVisibility(View.GONE);
        edtMobilePhoneOther.setText("");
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
