/*
 * Shows a lead's customer profile as a collapsible list of item rows inside this frame.
 * Construction inflates the layout, binds lnSummary through ButterKnife and requests the profile
 * at once, and onResume asks for it again. getDetailData takes lead_id from the hosting
 * DetailLeadActivity's intent extras and the company flag from that activity's lead_json, then
 * fetches the form data. Its callback stores the "profile" object in the shared profile field and
 * calls parseFormData, which rebuilds lnSummary with one CustomProfileDetailItemView per entry of
 * each group's "items" array. Tapping the summary label shows or hides lnSummary and swaps its
 * icon.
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
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailLeadCustomerProfile extends FrameLayout {
    LinearLayout lnSummary;
    Context context;
    View rootView;
    /**
     * Each getDetailData call that finds an extras bundle overwrites this value, and that value
     * may be null; the empty default remains only when there are no extras.
     */
    String lead_id = "";
    /**
     * Holds the latest "profile" object from the server, replaced on each successful response.
     * parseFormData reads it and stops early when it is null.
     */
    JSONObject profile = new JSONObject();
    public ViewDetailLeadCustomerProfile(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated, added to this frame and bound before getDetailData runs, so
     * lnSummary is assigned by the time parseFormData clears and refills it.
     */
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_customer_profile, null);
        rootView = v;
        this.addView(v);
        ButterKnife.bind(this, rootView);
        getDetailData();
    }

    /**
     * Lets the host refresh the rows when it resumes. Because parseFormData empties lnSummary
     * first, repeated calls replace the rows instead of appending to them.
     */
    public void onResume() {
        getDetailData();
    }

    /**
     * Requires context to be a DetailLeadActivity, since both the intent extras and lead_json are
     * read from it. No request is made when there are no extras or no "lead_id".
     */
    public void getDetailData() {
        Bundle bundle = ((DetailLeadActivity)context).getIntent().getExtras();
        if (bundle != null) {
            lead_id = bundle.getString("lead_id");
            if (lead_id != null) {
                // Only the exact string "true" counts. A company value of "true" sends "1";
                // anything else, such as "false" or "TRUE", sends "0".
                boolean isCompany = Utils.getStringFromJSONObject(((DetailLeadActivity)context).lead_json, "company")
                        .equals("true");

                CustomNetworkService.get(Common.Customerprofile_Getformdata(lead_id, "LEAD", isCompany ? "1" : "0"), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject object, String error) {
                        // The error argument is not checked. A response without
                        // "customer_profile_form_data" leaves profile and the rows as they were.
                        JSONObject form = Utils.getJSONObjectFromJSONObject(object, "customer_profile_form_data");
                        if (form != null) {
                            profile = Utils.getJSONObjectFromJSONObject(form, "profile");
                            parseFormData();
                        } 
                    }
                    public void responseCode(int code) {}
                });
            }
        }
    }

    /**
     * Flattens a two-level structure into rows. For example, groups holding 3 and 2 items produce
     * 5 rows, added in group order and then item order. The row callback does nothing when an item
     * is selected.
     */
    void parseFormData() {
        lnSummary.removeAllViews();
        try {
            if (profile == null) {
                DebugLog.loge("profile null");
                return;
            } 
            JSONArray profile_items = Utils.getJSONArrayFromJSONObject(profile, "profile_items");

            if (profile_items.length() > 0) {
                for (int i = 0; i < profile_items.length(); i++) {
                    JSONObject item = profile_items.getJSONObject(i);
                    
                    JSONArray items_array = Utils.getJSONArrayFromJSONObject(item, "items");
                    
                    if (items_array.length() > 0) {
                        for (int j = 0; j < items_array.length(); j++) {
                            JSONObject child_item = items_array.getJSONObject(j);

                            CustomProfileDetailItemView custom = new CustomProfileDetailItemView(context, child_item, new CustomProfileDetailItemView.SelectItemViewCallback(){
                                public void onSelect(String equipmentName, JSONObject equipment) {
                                }
                            });
                            lnSummary.addView(custom);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, for example from an entry that is not an object, ends the loop and is
            // only logged, so rows added before it stay visible.
            DebugLog.loge(e);
        }
    }

    /**
     * Looks up lnSummary and the icon by id on every tap. A visible list is hidden and shows the
     * expand icon; any other state becomes visible and shows the collapse icon.
     */
    void showHideSummary() {
        if (rootView.findViewById(R.id.lnSummary).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
