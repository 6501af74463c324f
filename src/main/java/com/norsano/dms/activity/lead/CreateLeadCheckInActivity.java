package com.norsano.dms.activity.lead;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * The short lead form of a visit: the shop, whom to talk to, phones, service, business area, how
 * sales are managed now, classification and province, at the place that the check-in map
 * hands on. Done posts the lead and opens it.
 */
public class CreateLeadCheckInActivity extends BaseActivity {
    TextInputEditText edtCompanyName;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtMobilePhoneHome;
    TextInputEditText edtMobilePhoneWork;
    TextInputEditText edtMobilePhoneOther;
    TextInputEditText tvSPDV;
    TextInputEditText tvContact;
    TextInputEditText tvClassify;
    TextInputEditText tvProvince;
    TextInputEditText edtDescription;
    TextInputEditText tvBusinessAreas;
    TextInputEditText tvManageForm;
    FrameLayout frMobilePhoneHome;
    FrameLayout frMobilePhoneWork;
    FrameLayout frMobilePhoneOther;

    Context context;
    JSONObject crm_lead = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead_check_in);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        try {
            crm_lead.put("company", "false");
            // The place that the check-in map found where the device is.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                crm_lead.put("address", bundle.getString("address", ""));
                crm_lead.put("latitude", bundle.getString("latitude", ""));
                crm_lead.put("longitude", bundle.getString("longitude", ""));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    void btnDoneClicked() {
        if (edtMobilePhone.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return;
        }
        if (tvSPDV.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
            return;
        }
        // The shop's name is the lead's name; the person met is its contact.
        LeadFields.text(crm_lead, new String[]{"name", "contact_name", "phone_mobile", "phone_home", "phone_work", "phone_other", "description"},
                edtCompanyName, edtName, edtMobilePhone, edtMobilePhoneHome, edtMobilePhoneWork, edtMobilePhoneOther, edtDescription);
        LeadFields.save(this, Common.Lead_Add, crm_lead, "Tạo đầu mối thành công");
    }

    void showPopupSPDV() {
        LeadFields.select(this, Utils.DataKey.SERVICE, tvSPDV, crm_lead, "service_id");
    }

    void showPopupSPDV_() {
        showPopupSPDV();
    }

    void showPopupContact() {
        LeadFields.contact(this, tvContact, crm_lead);
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showPopupClassify() {
        LeadFields.select(this, Utils.DataKey.LEAD_CLASSIFY, tvClassify, crm_lead, "classify_id");
    }

    void showPopupClassify_() {
        showPopupClassify();
    }

    void showPopupProvince() {
        LeadFields.province(this, tvProvince, null, null, crm_lead);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showSelectBussinessAreas() {
        LeadFields.select(this, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, crm_lead, "category_id");
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    void showSelectManageForm() {
        LeadFields.select(this, Utils.DataKey.BUSINESS_FORM_NOW, tvManageForm, crm_lead, "business_form_now");
    }

    void showSelectManageForm_() {
        showSelectManageForm();
    }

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
}
