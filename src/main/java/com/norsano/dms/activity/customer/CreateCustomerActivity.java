/*
 * Drives a four-panel customer form in which only one panel shows at a time, moving between panels
 * through showStep and gating forward moves on checkStep. Picker choices are written straight into
 * the shared customer JSON object, while typed text stays in its fields until btnDoneClicked
 * copies it in. A captured or chosen photo arrives through onActivityResult, is compressed into
 * pictureFile and is base64-encoded only when posting. CustomerFields does the picking, the layout
 * per type, the validation messages, the posting and the opening of the created customer's detail.
 */
package com.norsano.dms.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.FileUtil;
import com.norsano.dms.common.Utils;

import java.io.File;

import org.json.JSONObject;

/**
 * New customer in four steps: 1 the customer and its first opportunity, 2 the ID card or tax
 * code, 3 the contact person, 4 the address, business area and a photo. Moving forward checks the
 * required fields of the steps passed; done checks them all and posts Customer_Add.
 */
public class CreateCustomerActivity extends BaseActivity {
    @BindView(R.id.fr_step_1) FrameLayout fr_step_1;
    @BindView(R.id.fr_step_2) FrameLayout fr_step_2;
    @BindView(R.id.fr_step_3) FrameLayout fr_step_3;
    @BindView(R.id.fr_step_4) FrameLayout fr_step_4;
    @BindView(R.id.edtOpportunityName) TextInputEditText edtOpportunityName;
    @BindView(R.id.tvDateFounding) TextInputEditText tvDateFounding;
    @BindView(R.id.edtCompanyName) TextInputEditText edtCompanyName;
    @BindView(R.id.tvDanhXung) TextInputEditText tvDanhXung;
    @BindView(R.id.edtName) TextInputEditText edtName;
    @BindView(R.id.edtMobilePhone) TextInputEditText edtMobilePhone;
    @BindView(R.id.edtEmail) TextInputEditText edtEmail;
    @BindView(R.id.tvContact) TextInputEditText tvContact;
    @BindView(R.id.lblCMT) TextInputLayout lblCMT;
    @BindView(R.id.edtCMT) TextInputEditText edtCMT;
    @BindView(R.id.tvNoiCap) TextInputEditText tvNoiCap;
    @BindView(R.id.tvDanhXungContact) TextInputEditText tvDanhXungContact;
    @BindView(R.id.edtNameContact) TextInputEditText edtNameContact;
    @BindView(R.id.edtChucVuContact) TextInputEditText edtChucVuContact;
    @BindView(R.id.edtCMTContact) TextInputEditText edtCMTContact;
    @BindView(R.id.edtEmailContact) TextInputEditText edtEmailContact;
    @BindView(R.id.edtPhoneContact) TextInputEditText edtPhoneContact;
    @BindView(R.id.edtAddress) TextInputEditText edtAddress;
    @BindView(R.id.tvProvince) TextInputEditText tvProvince;
    @BindView(R.id.tvDistrict) TextInputEditText tvDistrict;
    @BindView(R.id.tvSubDistrict) TextInputEditText tvSubDistrict;
    @BindView(R.id.edtDescription) TextInputEditText edtDescription;
    @BindView(R.id.tvBusinessAreas) TextInputEditText tvBusinessAreas;
    @BindView(R.id.lnCapturePhoto) LinearLayout lnCapturePhoto;
    @BindView(R.id.imgCapturePhoto) ImageView imgCapturePhoto;
    @BindView(R.id.fr_remove) FrameLayout fr_remove;

    /**
     * Set to the activity itself in onCreate and used for toasts, pickers and image helpers.
     */
    Context context;
    /**
     * The picked ids (type, title, private_place_id, region_id, district_id, ward_id, trade_id);
     * the typed fields are added when the form is posted.
     */
    JSONObject customer = new JSONObject();
    /**
     * The compressed photo to send, or null when none is attached; onActivityResult sets it and
     * removeImage clears it.
     */
    File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        context = this;
        // Binding has to come before showType and showStep, which touch the bound views.
        ButterKnife.bind(this);
        setupNavigationView();
        // A person until another kind is picked.
        try {
            customer.put("type", "0");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // The label matches the default type "0" set above; pick looks up the current position in
        // its list from this text.
        tvContact.setText("Cá nhân");
        // With type "0", isCompany is false, so the person fields show and the ID field is hinted
        // as an ID card.
        showType();
        showStep(1);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * True only when type holds "1"; the kind picker writes "0" or "1" there.
     */
    boolean isCompany() {
        return CustomerFields.isCompany(customer);
    }

    /**
     * Runs at start and after every kind pick, so the visible name fields and the ID field's hint
     * follow the current type.
     */
    void showType() {
        CustomerFields.showType(isCompany(), tvDanhXung, edtName, edtCompanyName, tvDateFounding, tvNoiCap, lblCMT);
    }

    /**
     * Any value outside 1 to 4 hides all four panels.
     */
    void showStep(int step) {
        fr_step_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        fr_step_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        fr_step_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        fr_step_4.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Goes from one step to another. Going forward, the steps passed must be complete: the first
     * that is not is shown with its message instead.
     */
    void showStep(int to, int from) {
        // Only steps from `from` up to but not including `to` are checked, never the target; for
        // example showStep(4, 1) checks steps 1, 2 and 3 and, if step 2 fails, lands on step 2.
        // When to is not above from, the loop runs zero times and the move is free.
        for (int step = from; step < to; step++) {
            if (!checkStep(step)) {
                showStep(step);
                return;
            }
        }
        showStep(to);
    }

    static boolean isEmpty(TextInputEditText editText) {
        return CustomerFields.text(editText).isEmpty();
    }

    /**
     * Shows the message of the first required field of the step that is empty.
     */
    boolean checkStep(int step) {
        String message = null;
        // Step 1 needs the opportunity name first, then the person's or company's name, then the
        // mobile phone; only the first missing one is reported.
        if (step == 1) {
            if (isEmpty(edtOpportunityName)) {
                message = "Tên cơ hội chưa được nhập.";
            } else {
                message = CustomerFields.checkNameAndPhone(isCompany(), edtName, edtCompanyName, edtMobilePhone);
            }
        } else if (step == 2) {
            // The same field holds the tax code for an organisation and the ID card number for a
            // person, so only the message differs.
            if (isEmpty(edtCMT)) {
                message = isCompany() ? "Mã số thuế chưa được nhập." : "Số CMT/Hộ chiếu chưa được nhập.";
            }
        } else if (step == 3) {
            // An organisation is reached through its contact person.
            if (isCompany() && isEmpty(edtNameContact)) {
                message = "Tên người liên hệ chưa được nhập.";
            }
        } else if (step == 4) {
            // Province and business area are required; district, ward, address, description and
            // photo are not checked.
            if (isEmpty(tvProvince)) {
                message = "Tỉnh thành chưa được chọn.";
            } else if (isEmpty(tvBusinessAreas)) {
                message = "Lĩnh vực kinh doanh chưa được chọn.";
            }
        }
        if (message != null) {
            Utils.showToast(context, message);
        }
        // Steps other than 1 to 4 leave message null and pass.
        return message == null;
    }

    void showStep1_2() {
        // Going back from step 2 to 1 runs no checks, because from is above to.
        showStep(1, 2);
    }

    /**
     * Forward from step 1 to 2: only step 1 is checked.
     */
    void showStep2_1() {
        showStep(2, 1);
    }

    /**
     * Forward from step 2 to 3: the ID card or tax code must be filled first.
     */
    void showStep3_2() {
        showStep(3, 2);
    }

    void showStep2_3() {
        showStep(2, 3);
    }

    /**
     * Forward to the last step checks step 3, which a person passes even with no contact name.
     */
    void showStep4_3() {
        showStep(4, 3);
    }

    void showStep3_4() {
        showStep(3, 4);
    }

    void showStep1_2_() {
        showStep(1, 2);
    }

    void showStep1_3() {
        showStep(1, 3);
    }

    void showStep1_4() {
        showStep(1, 4);
    }

    void showStep2_1_() {
        showStep(2, 1);
    }

    void showStep2_3_() {
        showStep(2, 3);
    }

    void showStep2_4() {
        showStep(2, 4);
    }

    /**
     * Skipping from step 1 to 3 checks steps 1 and 2.
     */
    void showStep3_1() {
        showStep(3, 1);
    }

    void showStep3_2_() {
        showStep(3, 2);
    }

    void showStep3_4_() {
        showStep(3, 4);
    }

    /**
     * Jumping from step 1 to 4 checks steps 1, 2 and 3 in order and stops on the first incomplete
     * one.
     */
    void showStep4_1() {
        showStep(4, 1);
    }

    void showStep4_2() {
        showStep(4, 2);
    }

    void showStep4_3_() {
        showStep(4, 3);
    }

    void showPopupContact() {
        // A kind pick stores "0" or "1" under type and reruns showType; both typed names stay in
        // their fields, and the type at posting time decides which is sent.
        CustomerFields.pick(this, Common.listContact(), tvContact, customer, "type", this::showType);
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showDateTime() {
        // btnDoneClicked converts this field's text with parseDate2, and only for an organisation.
        Utils.showDatePicker(context, tvDateFounding, false);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showPopupDanhXung() {
        CustomerFields.salutation(this, tvDanhXung, customer, "title");
    }

    void showPopupDanhXung2() {
        showPopupDanhXung();
    }

    void showPopupDanhXungContact() {
        // Key null: the contact's salutation lives only in its field and is read back from there
        // into represents.
        CustomerFields.salutation(this, tvDanhXungContact, customer, null);
    }

    void showPopupDanhXungContact2() {
        showPopupDanhXungContact();
    }

    void showPopupNoiCap() {
        // Stored under private_place_id; hiding the field for an organisation leaves the id in the
        // record.
        CustomerFields.placeOfIssue(this, customer, tvNoiCap);
    }

    void showPopupNoiCap_() {
        showPopupNoiCap();
    }

    void showPopupProvince() {
        // A new province also empties the district, the ward and their ids.
        CustomerFields.province(this, customer, tvProvince, tvDistrict, tvSubDistrict);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        // Shows a toast instead of a list until a province id is in the record.
        CustomerFields.district(this, customer, tvDistrict, tvSubDistrict);
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        // Shows a toast instead of a list until a district id is in the record.
        CustomerFields.ward(this, customer, tvSubDistrict);
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas() {
        // The chosen area's id goes under trade_id.
        CustomerFields.businessArea(this, customer, tvBusinessAreas, "trade_id");
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    /**
     * Takes a photo or picks one from the gallery (results 1008 and 1009).
     */
    void showDialogUploadImage() {
        // Item id "1" starts the camera and "2" the gallery; a dismissal or any other id does
        // nothing.
        DialogUtils.showDialogList(context, Common.listCapture(), -1, (isChosen, value) -> {
            if (isChosen && value != null) {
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
        // With pictureFile null, the next post drops image_data.
        pictureFile = null;
        lnCapturePhoto.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and requests other than camera (1008) and gallery (1009) are ignored.
        if (resultCode != RESULT_OK || (requestCode != 1008 && requestCode != 1009)) {
            return;
        }
        // A camera photo is read from the Uri kept in Common.uriImageCapture, a gallery pick from
        // the Uri in the returned intent.
        Uri uri = requestCode == 1008 ? Common.uriImageCapture : (data != null ? data.getData() : null);
        if (uri == null) {
            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
            return;
        }
        try {
            // The picture is copied to a file through FileUtil and then compressed; an exception
            // is only logged and leaves pictureFile as it was.
            pictureFile = Utils.compressedImageFile(context, FileUtil.from(context, uri));
            if (pictureFile != null) {
                Utils.displayImage(imgCapturePhoto, pictureFile);
                lnCapturePhoto.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    void btnDoneClicked() {
        // All four steps are checked in order and the form returns to the first incomplete one.
        for (int step = 1; step <= 4; step++) {
            if (!checkStep(step)) {
                showStep(step);
                return;
            }
        }
        try {
            // Typed fields are copied in only now, so the text at this press is what gets posted;
            // the name comes from the company or person field according to the current type.
            CustomerFields.fill(customer, CustomerFields.text(isCompany() ? edtCompanyName : edtName), tvDateFounding, edtCMT,
                    edtMobilePhone, edtEmail, edtAddress, edtDescription);
            customer.put("opportunity_name", CustomerFields.text(edtOpportunityName));
            // An empty array when no contact name is typed, which step 3 allows for a person.
            customer.put("represents", CustomerFields.represents(tvDanhXungContact, edtNameContact, edtChucVuContact,
                    edtCMTContact, edtEmailContact, edtPhoneContact));
            if (pictureFile != null) {
                customer.put("image_data", UtilLibs.encodeImageBase64(pictureFile.getAbsolutePath()));
            } else {
                // customer outlives a failed post, so a photo removed since an earlier attempt
                // must not leave its encoding behind.
                customer.remove("image_data");
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            // A failure while building the record stops here without posting.
            return;
        }
        // On success the new customer's detail opens with the id and name the server returned, and
        // this form finishes.
        CustomerFields.save(this, Common.Customer_Add, customer, "Tạo khách hàng thành công!",
                created -> CustomerFields.openDetail(this, Utils.getStringFromJSONObject(created, "id"), Utils.getStringFromJSONObject(created, "name")));
    }
}
