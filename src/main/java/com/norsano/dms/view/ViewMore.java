/*
 * Shows a navigation menu inside a FrameLayout on a MainActivity host. When built, it sets which
 * menu items are visible from the app config, puts the app version in one item's title, and fills
 * the header from stored user data. A tapped item is kept in menuItemSelected, and switchActivity
 * then opens the matching screen, unless the host activity already is that screen. For the lead,
 * opportunity, customer and contract items, switchActivity also clears that screen's saved filter.
 * Support link and phone values are read from the mobile config when an item is tapped, and
 * onResume updates the support item titles from the same config.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.activity.checkin.CheckInTimeLineActivity;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.contract.workdeploymentcheckin.ListWorkDeploymentCheckinActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.activity.other.DashBoardActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.NotificationListActivity;
import com.norsano.dms.activity.receipt.ListReceiptActivity;
import com.norsano.dms.activity.report.ReportDashboardActivity;
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.activity.transferreceipt.ListTransferReceiptActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class ViewMore extends FrameLayout {
    /**
     * Public so other classes can reach the menu; it is looked up only after the layout has been
     * inflated and added.
     */
    public NavigationView navigationView;
    Context context;
    MainActivity activity;
    View rootView;


    public ViewMore(Context context) {
        super(context);
        this.context = context;
        // The host must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) context;
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        this.addView(rootView);
        ButterKnife.bind(this, rootView);
        navigationView = findViewById(R.id.nav_view_more);

        // The transfer receipt item is shown only when the config value "ar_receipt" is exactly
        // "on"; any other value hides it.
        navigationView.getMenu().findItem(R.id.nav_transfer_receipt).setVisible(Utils.getStringFromJSONObject(Common.json_config, "ar_receipt").equals("on"));
        navigationView.getMenu().findItem(R.id.nav_checkin_timeline).setVisible(true);
        navigationView.getMenu().findItem(R.id.nav_checkin_map).setVisible(true);

        try {
            // If the package lookup fails, the exception is swallowed and the version item keeps
            // its title from the layout.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            navigationView.getMenu().findItem(R.id.nav_version).setTitle("Version " + pInfo.versionName);
        } catch (Exception e) {

        }

        if (navigationView != null) {
            // A null tint list makes the menu show icons in their own colours instead of a single
            // tint colour.
            navigationView.setItemIconTintList(null);
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    menuItemSelected = item;
                    switchActivity();
                    // Returning false means the tapped item is not marked as the selected item in
                    // the menu.
                    return false;
                }
            });
        }

        // The header is filled only when user data has been stored; malformed JSON is logged and
        // the header stays as in the layout.
        String user_data = SharedPreference.get(Common.Keys.USER_DATA, "");
        if (!user_data.isEmpty()) {
            try {
                updateNavigationHeader(new JSONObject(user_data));
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }


    }

    /**
     * Set by the menu listener just before switchActivity reads it.
     */
    MenuItem menuItemSelected;

    /**
     * Starts from built-in support link and phone values and replaces each with the "link" or
     * "phone_number" field when the matching object exists in the mobile config. Any exception
     * while reading keeps whatever values were set before it.
     */
    void switchActivity() {
        if (menuItemSelected == null)
            return;
        String support_portal_link = "https://support.example/";
        String support_pos_phone_number = "1800 0000";
        try {
            JSONObject mobileConfig = Common.mobileConfig(context);
            if (mobileConfig != null) {
                JSONObject support_portal_link_obj = Utils.getJSONObjectFromJSONObject(mobileConfig, "support_portal_link");
                if(support_portal_link_obj != null){
                    support_portal_link = Utils.getStringFromJSONObject(support_portal_link_obj, "link");
                }

                JSONObject support_pos_phone_number_obj = Utils.getJSONObjectFromJSONObject(mobileConfig, "support_pos_phone_number");
                if(support_pos_phone_number_obj!=null){
                    support_pos_phone_number = Utils.getStringFromJSONObject(support_pos_phone_number_obj,"phone_number");
                }
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }


        // Each case compares names with the host's Class.toString(), which is "class " plus the
        // full name, e.g. "class com.norsano.dms.activity.lead.ListLeadActivity" contains
        // "ListLeadActivity". Since this is a substring test, any host class whose name contains
        // the target name also counts as that screen.
        switch (menuItemSelected.getItemId()) {
            case R.id.nav_lead: {
                // The filter is cleared before both branches, so the list shows unfiltered whether
                // it is refreshed in place or newly started.
                SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, "");
                if (context.getClass().toString().contains("ListLeadActivity")) {
                    ((ListLeadActivity) context).onRefresh();
                } else {
                    Intent intent = new Intent(context, ListLeadActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_opportunity: {
                SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
                if (context.getClass().toString().contains("ListOpportunityActivity")) {
                    ((ListOpportunityActivity) context).onRefresh();
                } else {
                    Intent intent = new Intent(context, ListOpportunityActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_interactive: {
                if (!context.getClass().toString().contains("ListInteractiveActivity")) {
                    Intent intent = new Intent(context, ListInteractiveActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_customer: {
                SharedPreference.set(Common.Keys.FILTER_CUSTOMER_QUERY, "");
                if (context.getClass().toString().contains("ListCustomerActivity")) {
                    ((ListCustomerActivity) context).onRefresh();
                } else {
                    Intent intent = new Intent(context, ListCustomerActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_contract: {
                SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, "");
                if (context.getClass().toString().contains("ListContractActivity")) {
                    ((ListContractActivity) context).onRefresh();
                } else {
                    Intent intent = new Intent(context, ListContractActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_work_deployment_checkin: {
                if (!context.getClass().toString().contains("ListWorkDeploymentCheckinActivity")) {
                    Intent intent = new Intent(context, ListWorkDeploymentCheckinActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_checkin_map: {
                if (!context.getClass().toString().contains("CheckInMapsActivity")) {
                    activity.startActivity(new Intent(context, CheckInMapsActivity.class));
                }
                break;
            }
            case R.id.nav_receipt: {
                // The receipt filter is cleared, but an already open receipt list is not
                // refreshed.
                SharedPreference.set(Common.Keys.FILTER_RECEIPT_QUERY, "");
                if (!context.getClass().toString().contains("ListReceiptActivity")) {
                    Intent intent = new Intent(context, ListReceiptActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_checkin_timeline: {
                if (!context.getClass().toString().contains("CheckInTimeLineActivity")) {
                    activity.startActivity(new Intent(context, CheckInTimeLineActivity.class));
                }
                break;
            }
            case R.id.nav_transfer_receipt: {
                if (!context.getClass().toString().contains("ListTransferReceiptActivity")) {
                    Intent intent = new Intent(context, ListTransferReceiptActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_home: {
                if (!context.getClass().toString().contains("DashBoardActivity")) {
                    Intent intent = new Intent(context, DashBoardActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_notify: {
                if (!context.getClass().toString().contains("NotificationListActivity")) {
                    Intent intent = new Intent(context, NotificationListActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_logout:
                // Logging out is left to the host MainActivity.
                activity.logout();
                break;
            case R.id.nav_report: {
                if (!context.getClass().toString().contains("ReportDashboardActivity")) {
                    Intent intent = new Intent(context, ReportDashboardActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_support_portal: {
                // Uses the link worked out at the top of this method, which is the built-in value
                // unless the config supplied one.
                Utils.openWebsite(context, support_portal_link);
                break;
            }

            case R.id.nav_support_pos: {
                // Spaces are removed before dialing, so a number stored with spaces is passed to
                // the call app as one unbroken string, while the dialog still shows the spaced
                // form.
                final String phone_number_tmp = support_pos_phone_number.replaceAll(" ", "");
                DialogUtils.showAlertDialogButtonClicked(context, "", "Gọi tới số: " + support_pos_phone_number, "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isOK, Object object) {
                        // Dials only when the dialog reports OK and its object is the int 1.
                        if(isOK && (int) object==1)
                        Utils.openCallApp(context, phone_number_tmp);
                    }
                });


            }

        }
    }

    /**
     * Looks up the three header views in rootView and fills each from the profile's "full_name",
     * "email" and "avatar" fields. A missing view is logged and skipped, and the other views are
     * still filled. It is public so callers can refresh the header with a new profile.
     */
    public void updateNavigationHeader(final JSONObject profile) {
        DebugLog.loge(profile.toString());
        final ImageView imgAvatar = rootView.findViewById(R.id.imgAvatar);
        final TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        final TextView tvUserEmail = rootView.findViewById(R.id.tvUserEmail);

        if (tvUserName != null) {
            tvUserName.setText(Utils.getStringFromJSONObject(profile, "full_name"));
        } else {
            DebugLog.logi("tvUserName null");
        }

        if (tvUserEmail != null) {
            tvUserEmail.setText(Utils.getStringFromJSONObject(profile, "email"));
        } else {
            DebugLog.logi("tvUserEmail null");
        }

        if (imgAvatar != null) {
            Utils.displayImageAvatar(imgAvatar, Utils.getStringFromJSONObject(profile, "avatar"));
        } else {
            DebugLog.logi("imgAvatar null");
        }

    }

    /**
     * Returns at once if there is no navigation view. Otherwise each support item takes the
     * config's "title" only when that title is not blank, and keeps its current title in every
     * other case.
     */
    public void onResume() {
        if(navigationView==null)return;
        try {
            JSONObject mobileConfig = Common.mobileConfig(context);
            if (mobileConfig != null) {
                JSONObject support_portal_link_obj = Utils.getJSONObjectFromJSONObject(mobileConfig, "support_portal_link");
                if(support_portal_link_obj != null){
                    String title = Utils.getStringFromJSONObject(support_portal_link_obj, "title");
                    if(!title.trim().isEmpty()){
                        navigationView.getMenu().findItem(R.id.nav_support_portal).setTitle(title);
                    }
                }

                JSONObject support_pos_phone_number_obj = Utils.getJSONObjectFromJSONObject(mobileConfig, "support_pos_phone_number");
                if(support_pos_phone_number_obj!=null){
                    String title = Utils.getStringFromJSONObject(support_pos_phone_number_obj,"title");
                    if(!title.trim().isEmpty()){
                        navigationView.getMenu().findItem(R.id.nav_support_pos).setTitle(title);
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

}
