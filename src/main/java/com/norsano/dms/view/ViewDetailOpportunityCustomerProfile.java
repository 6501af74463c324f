/*
 * Shows an opportunity's customer profile as a list of read-only item views in `lnSummary`. A
 * header click expands or collapses that list. `getDetailData` reads `opportunity_id` from the
 * host activity's extras, and a "company" flag from the activity's `opportunity_json`. It then
 * requests the form data and stores the returned profile. `parseFormData` rebuilds the summary
 * from scratch each time, so the repeated loads from `initView` and `onResume` do not stack views.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailOpportunityCustomerProfile extends FrameLayout {
    Context context;
    View rootView;
    LinearLayout lnSummary;
    /**
     * Overwritten on each load with the extra's value, which may be null.
     */
    String opportunity_id="";
    /**
     * Replaced by every response that has "customer_profile_form_data". It can become null if that
     * object has no "profile".
     */
    JSONObject profile = new JSONObject();
    public ViewDetailOpportunityCustomerProfile(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The customer-profile layout from the lead screen is reused here.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_detail_lead_customer_profile, null);
        addView(this.rootView);
        ButterKnife.bind(this, this.rootView);
        getDetailData();
    }
    public void onResume() {
        getDetailData();
    }
    public void getDetailData() {
        Bundle b = ((DetailOpportunityActivity)context).getIntent().getExtras();
        if(b!=null) {
            opportunity_id = b.getString("opportunity_id");

            if(opportunity_id!=null) {
                // Example: a company value of "true" sends "1"; any other value sends "0". The id
                // is passed with the type "LEAD".
                boolean for_company = Utils.getStringFromJSONObject(((DetailOpportunityActivity)context).opportunity_json,"company").equals("true");
                String url = Common.Customerprofile_Getformdata(opportunity_id,"LEAD",for_company?"1":"0");
                CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject jsonObject, String error) {
                        JSONObject jsonData = Utils.getJSONObjectFromJSONObject(jsonObject,"customer_profile_form_data");
                        // A response without form data leaves both `profile` and the summary
                        // unchanged.
                        if(jsonData!=null){
                            profile = Utils.getJSONObjectFromJSONObject(jsonData,"profile");
                            parseFormData();
                        }

                    }
                    @Override
                    public void responseCode(int code) {

                    }
                });
            }
        }
    }
    void parseFormData(){
        // Existing rows are removed first, so a reload replaces them rather than adding to them. A
        // null profile therefore leaves the summary empty.
        lnSummary.removeAllViews();
        try {
            if(profile==null){
                DebugLog.loge("profile null");
                return;
            }
            JSONArray profile_items = Utils.getJSONArrayFromJSONObject(profile,"profile_items");
            if (profile_items.length()>0) {
                // Every item of every profile group becomes one row, in order. A failure partway
                // through leaves the rows built so far.
                for (int j = 0; j < profile_items.length(); j++) {
                    JSONArray items_json = Utils.getJSONArrayFromJSONObject(profile_items.getJSONObject(j),"items");
                    if (items_json.length()>0) {
                        for (int i = 0; i < items_json.length(); i++) {
                            // The selection callback does nothing here, so the rows only display
                            // data.
                            CustomProfileDetailItemView customProfileDetailItemView = new CustomProfileDetailItemView(context, items_json.getJSONObject(i), new CustomProfileDetailItemView.SelectItemViewCallback() {
                                @Override
                                public void onSelect(String ischeck, JSONObject jsonObject) {
                                }
                            });
                            lnSummary.addView(customProfileDetailItemView);
                        }
                    }
                }
            }
        }catch (Exception e){ DebugLog.loge(e); }
    }
    /**
     * Runs when the header is clicked, through the generated binding. It toggles between VISIBLE
     * and GONE and swaps the expand and collapse icons to match.
     */
    void showHideSummary() {
        if (this.rootView.findViewById(R.id.lnSummary).getVisibility() == LinearLayout.VISIBLE) {
            this.rootView.findViewById(R.id.lnSummary).setVisibility(LinearLayout.GONE);
            ((ImageView)this.rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            this.rootView.findViewById(R.id.lnSummary).setVisibility(LinearLayout.VISIBLE);
            ((ImageView)this.rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
