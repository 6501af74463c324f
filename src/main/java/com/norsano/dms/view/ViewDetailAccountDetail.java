/*
 * Shows one account's contact details, type, location and linked opportunities inside a frame that
 * lives in the account detail activity. Construction inflates the layout, binds the child views
 * and at once requests the account named by the "account_id" intent extra. The response fills the
 * text fields and starts separate lookups that turn the category, province, district and ward ids
 * into titles. It also builds one row per opportunity and passes the account's roles back to the
 * host activity. The fetched account stays in a field so the opportunity header toggle can check
 * later whether there is anything to expand.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.other.DetailAccountActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailAccountDetail extends FrameLayout {

    TextView tvMobilePhone;
    TextView tvEmail;
    TextView tvAddress;
    TextView tvBirthdateLabel;
    TextView tvBirthdate;
    TextView tvAccountType;
    TextView tvBusinessAreas;
    TextView tvProvince;
    TextView tvDistrict;
    TextView tvSubDistrict;
    LinearLayout lnOpportunityInfo;

    View rootView;
    Context context;

    /**
     * Starts as an empty object and is replaced when the account response is parsed;
     * showHideOpportunityInfo reads "opportunities" from it again on every tap.
     */
    JSONObject crm_account = new JSONObject();

    /**
     * The context must be a DetailAccountActivity, because loading and response handling cast it
     * to that type; any other context throws ClassCastException during construction.
     */
    public ViewDetailAccountDetail(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent and then calling addView means the layout root's own layout
        // attributes are not applied against this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_account_details, null);
        addView(rootView);

        // Binding has to come before getDetailData, because the response callback writes into the
        // bound TextViews; views are looked up under rootView, not under this frame.
        ButterKnife.bind(this, rootView);

        getDetailData();
    }

    /**
     * Does nothing when the intent has no extras or no "account_id"; otherwise it issues one GET
     * and leaves every view update to the callbacks.
     */
    void getDetailData() {
        Bundle bundle = ((DetailAccountActivity) context).getIntent().getExtras();
        if (bundle != null) {
            String account_id = bundle.getString("account_id");
            DebugLog.loge(account_id);
            if (account_id != null) {
                CustomNetworkService.get(Common.Account_Getbyid(account_id), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject response, String error) {
                        // Any exception while filling the views is logged and swallowed, so fields
                        // set before the failure keep their new text and the rest keep their old
                        // text.
                        try {
                            DebugLog.loge(response);
                            crm_account = Utils.getJSONObjectFromJSONObject(response, "crm_account");
                            if (crm_account != null) {
                                tvMobilePhone.setText(Utils.getStringFromJSONObject(crm_account, "phone_mobile"));
                                tvEmail.setText(Utils.getStringFromJSONObject(crm_account, "email"));
                                tvAddress.setText(Utils.getStringFromJSONObject(crm_account, "address"));

                                // Only the exact string "true" counts as a company; any other
                                // value, including an empty one, selects the individual account
                                // type and the birth date label.
                                boolean isCompany = Utils.getStringFromJSONObject(crm_account, "company").equals("true");
                                tvAccountType.setText(isCompany ? "Tổ chức" : "Cá nhân");
                                tvBirthdateLabel.setText(isCompany ? "Ngày thành lập" : "Ngày sinh");

                                // The birthdate goes through Utils.checkDate and is then
                                // reformatted from yyyy-MM-dd to dd/MM/yyyy, so 1990-04-15 is
                                // shown as 15/04/1990.
                                tvBirthdate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(crm_account, "birthdate")),
                                        "yyyy-MM-dd", "dd/MM/yyyy"));

                                // Each lookup below fetches its own list and writes only its own
                                // TextView, so the order in which they finish does not matter.
                                checkTradeType(Utils.getStringFromJSONObject(crm_account, "category_id"));

                                checkProvince(Utils.getStringFromJSONObject(crm_account, "region_id"));
                                // Districts are searched within the account's region and wards
                                // within its district, so each level is resolved under its parent
                                // id.
                                checkDistrict(Utils.getStringFromJSONObject(crm_account, "region_id"), Utils.getStringFromJSONObject(crm_account, "district_id"));
                                checkSubDistrict(Utils.getStringFromJSONObject(crm_account, "district_id"), Utils.getStringFromJSONObject(crm_account, "ward_id"));

                                JSONArray opportunities = Utils.getJSONArrayFromJSONObject(crm_account, "opportunities");
                                addOpportunityInfo(opportunities);

                                ((DetailAccountActivity) context).checkEditStatus(Utils.getJSONArrayFromJSONObject(crm_account, "roles"));
                            }
                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                        }
                    }

                    // Runs on the UI thread because it dismisses the current dialog and may leave
                    // the screen: 401 logs out, 403 shows a toast and finishes the activity, and
                    // any other code only dismisses the dialog.
                    @Override
                    public void responseCode(int code) {
                        ((DetailAccountActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissCurrentDialog();
                                if (code == 401) {//auth
                                    ((DetailAccountActivity) context).logout();
                                } else if (code == 403) {
                                    Utils.showToast(context, "Bạn không có quyền xem cơ hội này.");
                                    ((DetailAccountActivity) context).finish();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * An empty id clears the field without a request. Otherwise the trade type list is fetched and
     * the title of the first entry with an equal "id" is shown; with no match, the field keeps its
     * earlier text. The id must be non-null, because isEmpty is called on it.
     */
    void checkTradeType(String id) {
        if (id.isEmpty()) {
            tvBusinessAreas.setText("");
            return;
        }
        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject tt : list) {
                    if (id.equals(Utils.getStringFromJSONObject(tt, "id"))) {
                        tvBusinessAreas.setText(Utils.getStringFromJSONObject(tt, "title"));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same lookup pattern as checkTradeType, applied to the province list and tvProvince.
     */
    void checkProvince(String id) {
        if (id.isEmpty()) {
            tvProvince.setText("");
            return;
        }
        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject tt : list) {
                    if (id.equals(Utils.getStringFromJSONObject(tt, "id"))) {
                        tvProvince.setText(Utils.getStringFromJSONObject(tt, "title"));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Both the province id and the district id must be non-empty; the district list is fetched for
     * that province only.
     */
    void checkDistrict(String province_id, String id) {
        if (province_id.isEmpty()) {
            tvDistrict.setText("");
            return;
        }
        if (id.isEmpty()) {
            tvDistrict.setText("");
            return;
        }
        Common.getListDistrict(context, province_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject tt : list) {
                    if (id.equals(Utils.getStringFromJSONObject(tt, "id"))) {
                        tvDistrict.setText(Utils.getStringFromJSONObject(tt, "title"));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Both ids must be non-empty; the ward list is fetched for the given district only, and a
     * missing match leaves the field unchanged.
     */
    void checkSubDistrict(String district_id, String id) {
        if (id.isEmpty() || district_id.isEmpty()) {
            tvSubDistrict.setText("");
            return;
        }
        Common.getListSubDistrict(context, district_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject tt : list) {
                    if (id.equals(Utils.getStringFromJSONObject(tt, "id"))) {
                        tvSubDistrict.setText(Utils.getStringFromJSONObject(tt, "title"));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the opportunity section from scratch; removeAllViews comes first so that a repeated
     * load does not append duplicate rows.
     */
    void addOpportunityInfo(JSONArray array) {

        lnOpportunityInfo.removeAllViews();

        // One callback instance is shared by every row; it reads the id and subject from the
        // object the row hands back.
        LeadInfoItemView.SelectItemViewCallback selectItemViewCallback = new LeadInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String itemName, JSONObject leadObj) {
                if (leadObj == null) {
                    return;
                }
                String oppoId = Utils.getStringFromJSONObject(leadObj, "id");
                String subject = Utils.getStringFromJSONObject(leadObj, "subject");
                // A blank subject falls back to the id, so id 57 with no subject becomes "#57"; a
                // blank id stops before any screen is opened.
                if (subject.isEmpty()) subject = "#" + oppoId;

                if (oppoId.trim().isEmpty()) return;

                // Opens the opportunity detail screen, passing "opportunity_id" and
                // "opportunity_name" as extras.
                Intent intent = new Intent(context, DetailOpportunityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("opportunity_id", oppoId);
                bundle.putString("opportunity_name", subject);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };

        if (array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); ++i) {
                    // Each row is added to the container before it is filled from its JSON entry.
                    LeadInfoItemView lei = new LeadInfoItemView(context, selectItemViewCallback);
                    lnOpportunityInfo.addView(lei);

                    String opId = Utils.getStringFromJSONObject(array.getJSONObject(i), "id");
                    String subject = Utils.getStringFromJSONObject(array.getJSONObject(i), "subject");
                    if (subject.isEmpty()) subject = "#" + opId;

                    JSONObject supportOpp = array.getJSONObject(i);

                    String status_name = Utils.getStringFromJSONObject(array.getJSONObject(i), "status");
                    lei.initOpportunityService(subject, status_name, supportOpp);
                }
                // Reached only if every row was built; an exception partway keeps the rows added
                // so far and leaves the section's visibility unchanged.
                lnOpportunityInfo.setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.iconOpportunityInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        } else {
            lnOpportunityInfo.setVisibility(View.GONE);
        }
        // The header icon copies the section's visibility, so an account with no opportunities
        // shows neither the list nor the icon.
        rootView.findViewById(R.id.iconOpportunityInfo).setVisibility(lnOpportunityInfo.getVisibility());
    }

    /**
     * Does nothing when no mobile number is shown. The dialog's data is expected to be an Integer,
     * and the call app opens only when the dialog is confirmed and that value equals 1.
     */
    void showDialogCall() {
        if (tvMobilePhone.getText().toString().isEmpty()) return;
        DialogUtils.showAlertDialogButtonClicked(context, "", "Gọi tới số: " + tvMobilePhone.getText().toString(), "Gọi",
                "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean confirm, Object data) {
                        if (confirm) {
                            int select = (int) data;
                            if (select == 1) {
                                Utils.openCallApp(context, tvMobilePhone.getText().toString());
                            }
                        }
                    }
                });
    }

    /**
     * Flips the summary block and sets the icon to match: the expand icon while hidden, the
     * collapse icon while shown.
     */
    void showHideSummary() {
        if (rootView.findViewById(R.id.lnSummary).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Reads the opportunities from the stored account on every tap. When there are none the tap is
     * ignored, so an empty section can never be opened.
     */
    void showHideOpportunityInfo() {
        JSONArray opportunities = Utils.getJSONArrayFromJSONObject(crm_account, "opportunities");
        if (opportunities.length() == 0) return;
        if (lnOpportunityInfo.getVisibility() == View.VISIBLE) {
            lnOpportunityInfo.setVisibility(View.GONE);
            ((ImageView) rootView.findViewById(R.id.iconOpportunityInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnOpportunityInfo.setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconOpportunityInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
