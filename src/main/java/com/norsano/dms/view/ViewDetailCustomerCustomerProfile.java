/*
 * Fetches the profile form for the customer named in DetailCustomerActivity's intent and fills
 * lnSummary with one CustomProfileDetailItemView per item across every profile_items group. The
 * fetch runs on construction and again on onResume, and each response rebuilds the container from
 * scratch. The customer type, read from the activity's cached customer_view_reponse, decides the
 * company flag sent with the request. A click on the summary label, wired by the binding class,
 * calls showHideSummary to collapse or expand the rows.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailCustomerCustomerProfile extends FrameLayout {
  
  Context context;
  View rootView;
  @BindView(R.id.lnSummary) LinearLayout lnSummary;
  /**
   * Overwritten on each fetch, and becomes null when the extras lack "customer_id".
   */
  String customer_id = "";
  /**
   * Replaced by each response and may end up null; parseFormData checks for that.
   */
  JSONObject profile = new JSONObject();
  
  public ViewDetailCustomerCustomerProfile(Context context) {
    super(context);
    this.context = context;
    initView();
  }
  
  private void initView() {
    rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_customer_profile, null);
    this.addView(rootView);
    ButterKnife.bind(this, rootView);
    
    getDetailData();
    
  }
  
  public void onResume() {
    getDetailData();
  }
  
  public void getDetailData() {
    Bundle extras = ((DetailCustomerActivity) context).getIntent().getExtras();
    if (extras != null) {
      customer_id = extras.getString("customer_id");
      if (customer_id != null) {
  
        // Reads the type from the activity's already-loaded customer response: "1" sends the
        // company flag "1", and any other value sends "0".
        String type = Utils.getStringFromJSONObject(((DetailCustomerActivity) context).customer_view_reponse, "type");
        
        String isCustomerCompany;
        if (type.equals("1")) {
          isCustomerCompany = "1";
        } else {
          isCustomerCompany = "0";
        }
        
        CustomNetworkService.get(Common.Customerprofile_Getformdata(customer_id, "CUSTOMER", isCustomerCompany), new CustomNetworkService.OnGetResponse() {
          @Override
          public void result(JSONObject response, String msg) {
            JSONObject form_data = Utils.getJSONObjectFromJSONObject(response, "customer_profile_form_data");
            // With no form data, the rows already shown are left untouched.
            if (form_data != null) {
              profile = Utils.getJSONObjectFromJSONObject(form_data, "profile");
              parseFormData();
            }
          }
          
          @Override
          public void responseCode(int statusCode) {
          
          }
        });
      }
    }
  }
  
  void parseFormData() {
    // Removing first keeps repeated loads from duplicating rows; a null profile therefore leaves
    // the container empty.
    lnSummary.removeAllViews();
    try {
      if (profile == null) {
        DebugLog.loge("profile null");
        return;
      }
      // Flattens the groups in order; two groups holding 3 and 2 items yield 5 rows. A missing
      // array throws, which is caught, leaving whatever rows were already added.
      JSONArray arr = Utils.getJSONArrayFromJSONObject(profile, "profile_items");
      if (arr.length() > 0) {
        for (int i = 0; i < arr.length(); i++) {
          JSONArray itemArr = Utils.getJSONArrayFromJSONObject(arr.getJSONObject(i), "items");
          if (itemArr.length() > 0) {
            for (int j = 0; j < itemArr.length(); j++) {
              // The selection callback is empty, so selecting a row has no effect here.
              CustomProfileDetailItemView view = new CustomProfileDetailItemView(context, itemArr.getJSONObject(j), new CustomProfileDetailItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String field_code, JSONObject item) {
                
                }
              });
              
              lnSummary.addView(view);
            }
          }
        }
      }
      
      
    } catch (Exception e) {
      DebugLog.loge(e);
    }
  }
  
  /**
   * Toggles the summary rows between VISIBLE and GONE and switches the label icon to match:
   * icon_expand when hidden, icon_collapse when shown.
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
  
}
