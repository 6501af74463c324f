/*
 * Shows one lead's details in a tabbed pager with a photo slideshow overlay, and runs the lead
 * actions offered in its options menu: status changes, conversion, sales reassignment, tags,
 * ratings, notes, photo upload, check-in, calls and chats. Most actions either start another
 * screen with a bundle carrying the lead id and the reference type LEAD, or post to
 * CustomNetworkService. Posting actions then show a toast on the UI thread and refresh the tab
 * views held by CustomPagerAdapter. The fields lead_json and status_lead_code hold the lead state
 * these actions read, and menu visibility follows role checks against the server and the lead's
 * roles array. Permission prompts and pickers set cancelReload so the next onResume skips the tab
 * refresh, while the request flags route onRequestPermissionsResult back to the action that asked.
 */
package com.norsano.dms.activity.lead;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.checkin.CheckInMaps2Activity;
import com.norsano.dms.activity.opportunity.ConvertToOpportunityActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.other.AddWebsiteActivity;
import com.norsano.dms.activity.other.ChangeSalesActivity;
import com.norsano.dms.activity.other.CustomerProfileActivity;
import com.norsano.dms.activity.other.ListReasonActivity;
import com.norsano.dms.activity.task.CheckInPhotoActivity;
import com.norsano.dms.activity.task.CreateCallActivity;
import com.norsano.dms.activity.task.CreateChatActivity;
import com.norsano.dms.activity.task.CreateDateActivity;
import com.norsano.dms.activity.task.CreateEmailActivity;
import com.norsano.dms.activity.task.CreateMissionActivity;
import com.norsano.dms.activity.task.CreateNoteActivity;
import com.norsano.dms.activity.task.CreateRateActivity;
import com.norsano.dms.activity.task.CreateTagActivity;
import com.norsano.dms.adapter.CustomPagerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.FileUtil;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.SlidePhotoView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailLeadActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.fr_view_slide)
    FrameLayout fr_view_slide;
    Context context;
    CustomPagerAdapter adapter;
    /**
     * Compressed image waiting to be uploaded; it is set when a capture or pick returns, and
     * cleared when the upload dialog is cancelled or when an upload or check-in response arrives.
     */
    File pictureFile;
    /**
     * Kept from onCreateOptionsMenu so visibility can be changed later; it is null until the menu
     * is created, which is why the visibility helpers check it first.
     */
    Menu menu;
    /**
     * Created by setupSlide only when at least one photo has a URL; showSlidePhoto uses it without
     * a null check, so it must follow such a setupSlide call.
     */
    SlidePhotoView slidePhotoView;
    /**
     * Chooses the check-in path in checkLocation: true opens the photo check-in screen, false runs
     * the location lookup and nearby check inside this class.
     */
    boolean testNewCheckInPhoto = true;

    /**
     * Starts as an empty object rather than null, so checkSale and the phone, rating and
     * conversion lookups can run before real lead data is stored here.
     */
    public JSONObject lead_json = new JSONObject();
    /**
     * All start empty; lead_id is forced back to empty when the extra is missing, so the isEmpty
     * checks further down act as the no-lead guard.
     */
    public String lead_id = "", lead_name = "", status_lead_code = "", lead_service_id = "", lead_service_name = "",
            lead_district_id = "";
    /**
     * isUpMaxPhoto blocks further uploads once the slideshow holds exactly three photos; the role
     * flags start false and are set from server responses, so the matching menu items stay hidden
     * until an answer arrives.
     */
    boolean isUpMaxPhoto = false, hasRoleConvertToOpp = false, hasRoleConvertToA1 = false, hasHaschangeleadsale = false;
    /**
     * The status picked in the status dialog, kept in a field because the reasons callback and a
     * later onResume that reopens the customer profile both read it.
     */
    String status_lead_code_tmp = "";
    /**
     * Response code of the latest status update, stored by responseCode and read by result to
     * detect the 422 case.
     */
    int updateStatus_StatusCode = 0;

    /**
     * Binds views, reads lead_id and lead_name from the extras, queries the A1 role and links the
     * pager to the tabs; the lead data itself is not loaded in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_lead);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        // Resets the opportunity-conversion flag before any lead data arrives.
        checkConvert(false);
        // The photo overlay stays hidden until showSlidePhoto is called.
        fr_view_slide.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lead_id = bundle.getString("lead_id");
            if (lead_id == null) lead_id = "";
            lead_name = bundle.getString("lead_name");
            DebugLog.loge(lead_name);
            toolbar_title.setText(lead_name != null ? lead_name : "");
        }

        // The A1 role is queried only when a lead id is present; the flag is cleared first, so a
        // pending or failed request reads as no permission.
        if (!lead_id.isEmpty()) {
            hasRoleConvertToA1 = false;
            CustomNetworkService.get(Common.User_Hasroleconverttoa1, new CustomNetworkService.OnGetResponse() {
                @Override
                public void responseCode(int code) {
                    // Only status 200 grants the role; any other code, 403 included, clears it.
                    if (code == 200) {
                        hasRoleConvertToA1 = true;
                    } else {
                        hasRoleConvertToA1 = false;
                    }
                    DebugLog.loge("Hasroleconverttoa1: " + (hasRoleConvertToA1 ? "YES" : "NO"));
                }

                @Override
                public void result(JSONObject json, String err) {

                }
            });
        }

        adapter = new CustomPagerAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the tab strip in step with swipes; selecting an already-selected tab counts as
            // a reselection, so this listener and the tab listener below do not trigger each other
            // endlessly.
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager; the reselect callback is empty, so tapping the current
                // tab does nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Keeps only the photos with a non-empty url and rebuilds the slideshow from them, starting at
     * index zero. An empty input array changes nothing, not even isUpMaxPhoto, so the flag keeps
     * its earlier value. A JSON error midway keeps the entries collected up to that point.
     * Example: four entries, one with an empty url, give three photos, so isUpMaxPhoto becomes
     * true and uploadImage refuses further uploads.
     */
    public void setupSlide(JSONArray listPhotos) {
        if (listPhotos.length() > 0) {
            ArrayList<JSONObject> listTmp = new ArrayList<>();
            try {
                for (int i = 0; i < listPhotos.length(); i++) {
                    JSONObject mo = listPhotos.getJSONObject(i);
                    String url = Utils.getStringFromJSONObject(mo, "url");
                    if (!url.isEmpty()) {
                        listTmp.add(mo);
                    }
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            if (listTmp.size() > 0) {
                // Any earlier slideshow is removed so that repeated calls do not stack views.
                fr_view_slide.removeAllViews();
                slidePhotoView = new SlidePhotoView(context);
                fr_view_slide.addView(slidePhotoView);
                slidePhotoView.initData(listTmp, 0);
                isUpMaxPhoto = listTmp.size() == 3;
            } else {
                isUpMaxPhoto = false;
            }
        }
    }

    public void showSlidePhoto(int position) {
        // Jumps to the page first, then reveals the overlay; the back press hides it again.
        slidePhotoView.setPageSlide(position);
        fr_view_slide.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation, then posts the lead id and image id to the delete endpoint; an empty
     * image id does nothing at all.
     */
    public void removePhoto(String image_id) {
        if (!image_id.isEmpty()) {
            DialogUtils.showAlertDialogButtonClicked(context, "", "Xóa ảnh?", "Xóa", "Hủy", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object value) {
                    // The dialog reports the confirm button as the value "1"; any other value
                    // leaves the photo in place.
                    if (isSuccess && value != null && String.valueOf(value).equals("1")) {
                        JSONObject request = new JSONObject();
                        try {
                            request.put("lead_id", lead_id);
                            request.put("image_id", image_id);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }
                        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
                        CustomNetworkService.post(Common.Lead_Deleteimage, request, new CustomNetworkService.OnGetResponse() {
                            @Override
                            public void responseCode(int code) {
                                // Response handling is moved onto the UI thread because it touches
                                // dialogs, toasts and views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.dismissCurrentDialog();
                                        if (code == 200) {
                                            // Closes the photo overlay through onBackPressed,
                                            // which hides it when visible, then refreshes the
                                            // adapter view below.
                                            DetailLeadActivity.this.onBackPressed();
                                            Utils.showToast(context, "Xóa ảnh thành công!");
                                            if (adapter.viewDetailOpportunityDetails != null)
                                                adapter.viewDetailOpportunityDetails.onResume();
                                        } else {
                                            // Only 403 gets its own message; other failures are
                                            // left to Utils.checkError in result.
                                            if (code == 403) {
                                                Utils.showToast(context, "Bạn không có quyền xóa ảnh này.");
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void result(JSONObject json, String err) {
                                Utils.checkError(context, json, err);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Replaces the base class home indicator with a back icon; actionbar comes from the base class
     * and may be null.
     */
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    /**
     * Inflates the menu, applies role-based visibility from the lead's roles, and hides
     * action_lead_5 until the server confirms the change-sales permission. Example: a response
     * code of 200 makes the item visible on the UI thread, while 403 or any other code keeps it
     * hidden. The method returns true at once, so the menu can appear before the answer arrives.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_detail_lead, menu);
        Drawable dotActionbar = ContextCompat.getDrawable(context, R.drawable.icon_dot_actionbar);
        menu.findItem(R.id.action_settings).setIcon(dotActionbar);
        checkSaleForLead();

        hasHaschangeleadsale = false;
        menu.findItem(R.id.action_lead_5).setVisible(hasHaschangeleadsale);
        CustomNetworkService.get(Common.User_Haschangeleadsale, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) hasHaschangeleadsale = true;
                        else hasHaschangeleadsale = false;
                        DebugLog.loge("hasHaschangeleadsale: " + (hasHaschangeleadsale ? "YES" : "NO"));
                        menu.findItem(R.id.action_lead_5).setVisible(hasHaschangeleadsale);
                    }
                });
            }

            @Override
            public void result(JSONObject json, String err) {

            }
        });

        return true;
    }

    /**
     * Re-applies the sales check on every open, so the items follow any newer lead_json loaded
     * after the menu was built.
     */
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            checkSaleForLead();
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Routes each menu item to its action; every handled item returns true and unknown ids go to
     * the base class. Most screens started here receive the lead id as reference_id with
     * reference_type LEAD.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_lead_1:
                updateStatus();
                return true;
            case R.id.action_lead_2:
                converactionConvertToOpp();
                return true;
            case R.id.action_lead_3:
                Intent website = new Intent(context, AddWebsiteActivity.class);
                Bundle bWebsite = new Bundle();
                bWebsite.putString("reference_id", lead_id);
                bWebsite.putString("reference_type", "LEAD");
                website.putExtras(bWebsite);
                startActivity(website);
                return true;
            case R.id.action_lead_4:
                // Editing forwards the extras this screen was opened with and then finishes it;
                // without extras the item does nothing.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    Intent i = new Intent(context, EditLeadActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                    finish();
                }
                return true;
            case R.id.action_lead_5:
                Intent sales = new Intent(context, ChangeSalesActivity.class);
                Bundle bSales = new Bundle();
                bSales.putString("reference_id", lead_id);
                bSales.putString("reference_type", "LEAD");
                sales.putExtras(bSales);
                // Request code 1022 marks the change-sales result, which refreshes the details tab
                // in onActivityResult.
                startActivityForResult(sales, 1022);
                return true;
            case R.id.action_lead_6:
                Intent tag = new Intent(context, CreateTagActivity.class);
                Bundle bTag = new Bundle();
                bTag.putString("reference_id", lead_id);
                bTag.putString("reference_type", "LEAD");
                // Passes the lead's labels array as a JSON string so the tag screen starts from
                // the current tags.
                JSONArray labels = Utils.getJSONArrayFromJSONObject(lead_json, "labels");
                bTag.putString("reference_obj", labels.toString());
                tag.putExtras(bTag);
                startActivity(tag);
                return true;
            case R.id.action_lead_7:
                JSONObject rating = Utils.getJSONObjectFromJSONObject(lead_json, "rating");
                Intent cRating = new Intent(context, CreateRateActivity.class);
                Bundle bRating = new Bundle();
                bRating.putString("reference_id", lead_id);
                bRating.putString("reference_type", "LEAD");
                // A missing rating is sent as an empty string rather than null.
                bRating.putString("reference_obj", rating != null ? rating.toString() : "");
                cRating.putExtras(bRating);
                startActivity(cRating);
                return true;
            case R.id.action_lead_8:
                leadFree();
                return true;
            case R.id.action_lead_9:
                Intent note = new Intent(context, CreateNoteActivity.class);
                Bundle bNote = new Bundle();
                bNote.putString("reference_id", lead_id);
                bNote.putString("reference_type", "LEAD");
                note.putExtras(bNote);
                startActivity(note);
                return true;
            case R.id.action_lead_10:
                uploadImage();
                return true;
            case R.id.action_lead_11:
                showCustomerProfile("", "");
                return true;
            case R.id.action_lead_12:
                // Builds a web link by joining Common.BaseUrl, the platform path separator and the
                // lead view route with this lead's id.
                String url = Common.BaseUrl + File.separator + "#Crm/Lead/Index/View?id=" + lead_id;
                Utils.showPopupShareUrl(context, url);
                return true;
            case R.id.action_lead_13:
                Intent checkInMaps = new Intent(context, CheckInMaps2Activity.class);
                Bundle bCheckInMaps = new Bundle();
                bCheckInMaps.putString("reference_id", lead_id);
                bCheckInMaps.putString("reference_type", "LEAD");
                checkInMaps.putExtras(bCheckInMaps);
                startActivity(checkInMaps);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toggles the map check-in item; does nothing until onCreateOptionsMenu has stored the menu.
     */
    public void showHideCheckInMap(boolean visible) {
        if (menu != null) {
            menu.findItem(R.id.action_lead_13).setVisible(visible);
        }
    }

    /**
     * Shows the status, convert and website items only to users listed in the lead's roles; before
     * the menu exists it only computes the check.
     */
    public void checkSaleForLead() {
        boolean canSale = checkSale();
        if (menu != null) {
            menu.findItem(R.id.action_lead_1).setVisible(canSale);
            menu.findItem(R.id.action_lead_2).setVisible(canSale);
            menu.findItem(R.id.action_lead_3).setVisible(canSale);
        }
    }

    // The current user may act as sales on this lead if listed in its roles
    public boolean checkSale() {
        if (lead_json != null) {
            // Compares each role's user_id with the logged-in user id read from shared
            // preferences, with an empty default. Example: roles [{user_id 5}, {user_id 9}] with
            // stored id 9 returns true on the second entry; an empty or missing roles array
            // returns false.
            String user_id = SharedPreference.get(Common.Keys.USER_ID, "");
            try {
                JSONArray arrSale = Utils.getJSONArrayFromJSONObject(lead_json, "roles");
                if (arrSale.length() > 0) {
                    for (int i = 0; i < arrSale.length(); i++) {
                        JSONObject moSale = arrSale.getJSONObject(i);
                        if (Utils.getStringFromJSONObject(moSale, "user_id").equals(user_id)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        return false;
    }

    /**
     * Only records the flag; it does not change any menu item.
     */
    public void checkConvert(boolean visible) {
        hasRoleConvertToOpp = visible;
    }

    /**
     * Loads the LEAD sales stages and shows them as a list with the current status preselected.
     * After a pick it fetches the change reasons for the chosen code. If the server lists any
     * reasons, ListReasonActivity takes over with them as a JSON string; if the list is empty, the
     * status is posted directly through updateStatus(String). Example: stages with codes A, B and
     * C and a current code of B give index 1, while a current code not in the list gives -1.
     */
    void updateStatus() {
        Common.getSalesProcessStages("LEAD", false, new Common.GetConfigurationResult() {
            @Override
            public void success(final ArrayList<JSONObject> list) {
                try {
                    boolean show = false;
                    int indexFilter = 0;
                    for (JSONObject moStatus : list) {
                        if (Utils.getStringFromJSONObject(moStatus, "code").equals(status_lead_code)) {
                            show = true;
                            break;
                        }
                        indexFilter++;
                    }
                    // After a full loop with no match, indexFilter equals the list size, so it is
                    // reset to -1 explicitly.
                    if (!show) indexFilter = -1;
                    DialogUtils.showDialogList(context, list, indexFilter, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isSuccess, Object value) {
                            if (isSuccess && value != null) {
                                try {
                                    // Without a lead id there is nothing to update, so the pick is
                                    // ignored.
                                    if (lead_id.isEmpty()) return;
                                    final JSONObject moStatus = (JSONObject) value;
                                    status_lead_code_tmp = Utils.getStringFromJSONObject(moStatus, "code");
                                    // The reasons endpoint is keyed by the chosen status code.
                                    CustomNetworkService.get(Common.Configuration_Getchangestatusreasons(status_lead_code_tmp), new CustomNetworkService.OnGetResponse() {
                                        @Override
                                        public void responseCode(int code) {

                                        }

                                        @Override
                                        public void result(JSONObject json, String err) {
                                            // A null body ends the flow with nothing shown.
                                            if (json != null) {
                                                try {
                                                    DebugLog.loge(status_lead_code_tmp);
                                                    DebugLog.loge(json);
                                                    JSONArray arrResponse = Utils.getJSONArrayFromJSONObject(json, "response");
                                                    if (arrResponse.length() > 0) {
                                                        Intent reason = new Intent(context, ListReasonActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("reference_id", lead_id);
                                                        bundle.putString("reference_type", "LEAD");
                                                        bundle.putString("reference_status", status_lead_code_tmp);
                                                        bundle.putString("list_reason", arrResponse.toString());
                                                        reason.putExtras(bundle);
                                                        startActivity(reason);
                                                    } else {
                                                        // No reasons are required, so the chosen status is
                                                        // posted at once.
                                                        updateStatus(status_lead_code_tmp);
                                                    }
                                                } catch (Exception e) {
                                                    DebugLog.loge(e);
                                                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                                                }
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    DebugLog.loge(e);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });
    }

    /**
     * Posts the new status for this lead. A 200 reply updates the status on the details tab, and
     * 403 and 500 each get their own toast. A 422 reply with a data_error field saves the request
     * under UPDATE_STATUS_PARAM and opens the customer profile screen with the target status and
     * the full error JSON.
     */
    void updateStatus(final String status) {
        try {
            JSONObject request = new JSONObject();
            request.put("id", lead_id);
            request.put("status", status);
            CustomNetworkService.post(Common.Lead_UpdateStatus(lead_id), request, new CustomNetworkService.OnGetResponse() {
                @Override
                public void responseCode(final int code) {
                    // Stored before result runs its check; the 422 branch depends on responseCode
                    // being delivered first.
                    updateStatus_StatusCode = code;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (code == 200) {
                                Utils.showToast(context, "Cập nhật trạng thái thành công!");
                                if (adapter.viewDetailLeadDetail != null)
                                    adapter.viewDetailLeadDetail.setStatus(status);
                            } else {
                                if (code == 403) {
                                    Utils.showToast(context, "Bạn không có quyền cập nhật trạng thái đầu mối này.");
                                } else if (code == 500) {
                                    Utils.showToast(context, "Cập nhật trạng thái không thành công!");
                                }
                            }
                        }
                    });
                }

                @Override
                public void result(JSONObject json, String err) {
                    DebugLog.loge(json);
                    // Any other code, or a missing body, goes to the shared error handling.
                    if (updateStatus_StatusCode == 422 && json != null) {
                        if (json.has("data_error")) {
                            Utils.showToast(context, "Bạn cần cập nhật chân dung khách hàng!");
                            SharedPreference.set(context, Common.Keys.UPDATE_STATUS_PARAM, request.toString());
                            showCustomerProfile(status, json.toString());
                        } else {
                            Utils.checkError(context, json, err);
                        }
                    } else {
                        Utils.checkError(context, json, err);
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Opens the profile screen for this lead with a status and a missing-fields string; the menu
     * entry passes both as empty strings. customer_type is "1" only when the lead's company field
     * is the string "true", and "0" otherwise.
     */
    void showCustomerProfile(String status_lead, String list_missing) {
        Bundle bundle = new Bundle();
        if (lead_json != null) {
            Intent profile = new Intent(context, CustomerProfileActivity.class);
            bundle.putString("reference_id", lead_id);
            bundle.putString("reference_type", "LEAD");
            bundle.putString("reference_status", status_lead);
            bundle.putString("list_missing", list_missing);
            bundle.putString("customer_type", Utils.getStringFromJSONObject(lead_json, "company").equals("true") ? "1" : "0");
            profile.putExtras(bundle);
            startActivity(profile);
        }
    }

    /**
     * Calls share the phone selection used for SMS, with isCall set to true.
     */
    void actionCall() {
        checkPhoneNumber(true);
    }

    /**
     * The user picks a chat type first; SMS then goes through phone selection.
     */
    void actionChat() {
        showDialogSelectChat();
    }

    /**
     * Unlike the other screens, the date screen takes the lead id and name under lead_contract
     * keys.
     */
    void actionDate() {
        Intent i = new Intent(context, CreateDateActivity.class);
        Bundle b = new Bundle();
        b.putString("lead_contract_id", lead_id);
        b.putString("lead_contract_name", lead_name);
        b.putString("reference_type", "LEAD");
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * The mission is owned by the current user and starts with an empty result.
     */
    void actionMission() {
        Intent i = new Intent(context, CreateMissionActivity.class);
        Bundle b = new Bundle();
        b.putString("reference_id", lead_id);
        b.putString("reference_type", "LEAD");
        b.putString("owner_id", Common.getCurrentUserID());
        b.putString("result", "");
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Converts only when the region, district and ward ids are all set; otherwise it shows a toast
     * and sends the user to the edit screen with the original extras. Example: a lead with region
     * and district but an empty ward_id goes to editing. On success this screen finishes after
     * starting the conversion screen; the edit path finishes it only when there were extras to
     * forward.
     */
    void converactionConvertToOpp() {
        String region_id = Utils.getStringFromJSONObject(lead_json, "region_id");
        String district_id = Utils.getStringFromJSONObject(lead_json, "district_id");
        String ward_id = Utils.getStringFromJSONObject(lead_json, "ward_id");
        if (region_id.isEmpty() || district_id.isEmpty() || ward_id.isEmpty()) {
            Utils.showToast(context, "Bạn cần cập nhật tỉnh thành, quận huyện và phường xã trước khi chuyên lên cơ hội!");
            Bundle bEdit = getIntent().getExtras();
            if (bEdit != null) {
                Intent edit = new Intent(context, EditLeadActivity.class);
                edit.putExtras(bEdit);
                startActivity(edit);
                finish();
            }
            return;
        }

        boolean isCompany = Utils.getStringFromJSONObject(lead_json, "company").equals("true");
        Intent introNewOpportunity = new Intent(context, ConvertToOpportunityActivity.class);
        // Starts from the extras this screen received so they reach the conversion screen too,
        // then adds the service, category and customer type.
        Bundle bIntroNewOpportunity = getIntent().getExtras();
        if (bIntroNewOpportunity == null) bIntroNewOpportunity = new Bundle();
        bIntroNewOpportunity.putString("lead_id", lead_id);
        bIntroNewOpportunity.putString("service_id", lead_service_id);
        bIntroNewOpportunity.putString("service_name", lead_service_name);
        bIntroNewOpportunity.putString("category_id", Utils.getStringFromJSONObject(lead_json, "category_id"));
        bIntroNewOpportunity.putString("customer_type", isCompany ? "1" : "0");
        introNewOpportunity.putExtras(bIntroNewOpportunity);
        startActivity(introNewOpportunity);
        finish();
    }

    /**
     * Check-in begins with the permission and location flow in checkLocation.
     */
    void actionCheckIn() {
        checkLocation();
    }

    /**
     * Stops with a toast when lead_json is null or the lead is already in DEAD status; otherwise
     * it asks for confirmation and posts to Lead_Free with no body. On 200 it shows a toast and
     * finishes the screen after an 800 ms delay.
     */
    void leadFree() {
        if (lead_json == null) {
            Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
            return;
        }
        if (status_lead_code.equals("DEAD")) {
            Utils.showToast(context, "Đầu mối đã được thả nổi.");
            return;
        }
        DialogUtils.showAlertDialogButtonClicked(context, "", "Thả nổi đầu mối?", "Xác nhận", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null && String.valueOf(value).equals("1")) {
                    CustomNetworkService.post(Common.Lead_Free(lead_id), null, new CustomNetworkService.OnGetResponse() {
                        @Override
                        public void responseCode(final int code) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.dismissCurrentDialog();
                                    if (code == 200) {
                                        Utils.showToast(context, "Thả nổi đầu mối thành công!");
                                        UtilLibs.delayRun(800L, new UtilLibs.OnExecuteMethod() {
                                            @Override
                                            public void executeMethod() {
                                                finish();
                                            }
                                        });
                                    } else {
                                        if (code == 403) {
                                            Utils.showToast(context, "Bạn không có quyền thả nổi đầu mối này.");
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void result(JSONObject json, String err) {
                            DebugLog.loge(json);
                            Utils.checkError(context, json, err);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for confirmation, then posts the A1 conversion for this lead with no body. The result
     * body is checked for an id; when one is present, the opportunity detail screen opens with
     * that id and subject, and this screen finishes.
     */
    void convertToA1() {
        DialogUtils.showAlertDialogButtonClicked(context, "", "Chuyển lên cơ hội A1?", "Xác nhận", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null && String.valueOf(value).equals("1")) {
                    CustomNetworkService.post(Common.Opportunity_Converttoa1(lead_id), null, new CustomNetworkService.OnGetResponse() {
                        @Override
                        public void responseCode(final int code) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.dismissCurrentDialog();
                                    if (code == 200) {
                                        Utils.showToast(context, "Chuyển lên cơ hội A1 thành công!");
                                    } else {
                                        if (code == 403) {
                                            Utils.showToast(context, "Không thể chuyển đầu mối này lên cơ hội A1.");
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void result(JSONObject json, String err) {
                            DebugLog.loge(json);
                            Utils.checkError(context, json, err);

                            if (json != null) {
                                try {
                                    String id_opportunity = Utils.getStringFromJSONObject(json, "id");
                                    String opportunity_name = Utils.getStringFromJSONObject(json, "subject");
                                    // A blank opportunity id opens nothing, and the user stays on
                                    // this screen.
                                    if (id_opportunity.trim().isEmpty()) return;
                                    Intent i = new Intent(context, DetailOpportunityActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("opportunity_id", id_opportunity);
                                    bundle.putString("opportunity_name", opportunity_name);

                                    i.putExtras(bundle);
                                    startActivity(i);
                                    finish();
                                } catch (Exception e) {
                                    DebugLog.loge(e);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles only RESULT_OK. Codes 1022 and 1029, set by the change-sales and photo check-in
     * launches, refresh the details tab. Code 1008 reads the Uri saved in Common.uriImageCapture,
     * and 1009 reads the Uri from the returned intent. Both copy the image to a file, compress it
     * into pictureFile and call uploadImage again, which then shows the upload dialog with that
     * file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1022) {
                if (adapter.viewDetailLeadDetail != null) adapter.viewDetailLeadDetail.onResume();
            } else if (requestCode == 1029) {
                if (adapter.viewDetailLeadDetail != null) adapter.viewDetailLeadDetail.onResume();
            } else if (requestCode == 1008) {
                // Without a saved Uri there is no file to upload, so only an error toast is shown.
                if (Common.uriImageCapture == null) {
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                } else {
                    try {
                        File originFile = FileUtil.from(context, Common.uriImageCapture);
                        pictureFile = Utils.compressedImageFile(context, originFile);
                        DebugLog.loge("\norigin: " + originFile.length() + "\nresize: " + pictureFile.length());
                        uploadImage();
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            } else if (requestCode == 1009) {
                DebugLog.loge("");
                Uri uri = data.getData();

                try {
                    File originFile = FileUtil.from(context, uri);
                    pictureFile = Utils.compressedImageFile(context, originFile);
                    DebugLog.loge("\norigin: " + originFile.length() + "\nresize: " + pictureFile.length());
                    uploadImage();
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        }
    }

    // cancelReload skips the tab refresh in the next onResume after a picker or permission prompt
    boolean requestUpload = false, requestLocation = false, cancelReload = false;

    /**
     * Runs in stages and is re-entered after each step. Once three photos are shown, it only shows
     * a toast. A non-empty result from the storage check is treated as permissions still needed,
     * so a request is made with requestUpload set, and the permission callback calls back here.
     * Otherwise the upload dialog opens with pictureFile. An Integer 0 asks for an image source,
     * any other value is sent as the description, and cancelling discards pictureFile.
     */
    void uploadImage() {
        if (isUpMaxPhoto) {
            Utils.showToast(context, "Bạn đã tải đủ 3 ảnh!");
        } else {
            // Set before the permission prompt or picker, so the onResume that follows does not
            // reload the tabs.
            cancelReload = true;
            boolean readAndWrite = PermissionCheck.hasPermissionStorgeGranted(context).length > 0;
            if (readAndWrite) {
                requestUpload = true;
                PermissionCheck.checkAndRequestPermission(context, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else {
                DialogUtils.showDialogUploadImage(context, pictureFile, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isSuccess, final Object value) {
                        if (isSuccess) {
                            // Only the Integer 0 means choosing a source; any other value,
                            // including a string "0", goes to the upload branch.
                            if (value instanceof Integer && String.valueOf(value).equals("0")) {
                                DialogUtils.showDialogList(context, Common.listCapture(), -1, new DialogUtils.OnDialogDismissListener() {
                                    @Override
                                    public void onTask(boolean isSuccess, Object value) {
                                        if (isSuccess) {
                                            if (value != null) {
                                                // The source item's id picks the action: "1"
                                                // captures, "2" opens the picker, and other ids do
                                                // nothing; the result returns through
                                                // onActivityResult.
                                                String type = Utils.getStringFromJSONObject((JSONObject) value, "id");
                                                if (type.equals("1")) {
                                                    Utils.captureImage(context);
                                                } else if (type.equals("2")) {
                                                    Utils.chooseImageFromSDCard(context);
                                                }
                                            }
                                        } else {
                                            pictureFile = null;
                                        }
                                    }
                                });
                            } else {
                                requestUploadImage(String.valueOf(value));
                            }
                        } else {
                            pictureFile = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Ignores the request code and relies on the flags instead. Each flag is cleared before
     * retrying, so one prompt leads to at most one retry. A still non-empty permission check ends
     * with a toast; otherwise the original action runs again on the UI thread.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        DebugLog.loge("requestUpload: " + requestUpload);

        if (requestUpload) {
            requestUpload = false;
            boolean readAndWrite = PermissionCheck.hasPermissionStorgeGranted(context).length > 0;
            if (readAndWrite) {
                Utils.showToast(context, "Bạn cần cấp quyền để sử dụng tính năng này!");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImage();
                    }
                });
            }
        }

        if (requestLocation) {
            requestLocation = false;
            boolean location = PermissionCheck.hasPermissionLocationGranted(context).length > 0;
            if (location) {
                Utils.showToast(context, "Bạn cần cấp quyền để sử dụng tính năng này!");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkLocation();
                    }
                });
            }
        }
    }


    /**
     * Sends the lead id, the image file as Base64 and the description. Whatever the response code,
     * pictureFile is cleared when the response arrives. On 200, onResume is called directly to
     * reload the tabs.
     */
    void requestUploadImage(String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("lead_id", lead_id);
            json.put("image_data", UtilLibs.encodeImageBase64(pictureFile.getAbsolutePath()));
            json.put("description", description);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DebugLog.loge(json);
        DialogUtils.showProgressDialog(context, "Đang tải ảnh lên..");
        CustomNetworkService.post(Common.Lead_Addimage, json, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pictureFile = null;
                        DialogUtils.dismissCurrentDialog();
                        if (code == 200) {
                            Utils.showToast(context, "Tải ảnh lên thành công!");
                            onResume();
                        } else if (code == 500) {
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                        }
                    }
                });
            }

            @Override
            public void result(JSONObject json, String err) {

            }
        });
    }

    /**
     * Created on first use in checkLocation and released in onDestroy.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Cached position; once set, later check-ins skip the location lookup.
     */
    private Location myLocation;

    /**
     * Sets cancelReload and requestLocation first. Without the location permission it returns with
     * requestLocation still true, so the permission callback re-enters here. With the permission
     * and testNewCheckInPhoto true, the photo check-in screen opens with request code 1029; the
     * other path resolves a position and continues to checkNearBy.
     */
    void checkLocation() {
        cancelReload = true;
        requestLocation = true;
        if (!checkPermission()) return;
        requestLocation = false;

        if (testNewCheckInPhoto) {
            Intent cameraCheckin = new Intent(context, CheckInPhotoActivity.class);
            Bundle bCheckin = new Bundle();
            bCheckin.putString("reference_id", lead_id);
            bCheckin.putString("reference_type", "LEAD");
            // The photo limit is passed as the text YES or NO.
            bCheckin.putString("isUpMaxPhoto", isUpMaxPhoto ? "YES" : "NO");
            cameraCheckin.putExtras(bCheckin);
            startActivityForResult(cameraCheckin, 1029);
        } else {
            DialogUtils.showProgressDialog(context, "Đang lấy vị trí...");

            // A position cached from an earlier check-in skips the lookup.
            if (myLocation != null) {
                checkNearBy();
            } else {
                if (mFusedLocationClient == null) {
                    DebugLog.loge("mFusedLocationClient null");
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                }
                mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // A fresh last location replaces the shared Common.lastLocation. On
                        // failure, an earlier shared value is reused, and only when none exists
                        // does the flow stop with a toast.
                        if (task.isSuccessful() && task.getResult() != null) {
                            Common.lastLocation = task.getResult();
                        } else {
                            if (Common.lastLocation == null) {
                                DialogUtils.dismissCurrentDialog();
                                Utils.showToast(context, "Không thể lấy được thông tin vị trí! Vui lòng thử lại sau.");
                                return;
                            } else {
                                DebugLog.loge("get last location");
                            }
                        }
                        checkNearBy();
                    }
                });
            }
        }
    }

    /**
     * Copies the shared location into myLocation, asks Utils.checkNearBy for the location info
     * text, and passes it on. Without a shared location it returns at once.
     */
    void checkNearBy() {
        if (Common.lastLocation == null) return;
        myLocation = Common.lastLocation;
        Utils.checkNearBy(context, myLocation, new Utils.OnCheckNearByResponse() {
            @Override
            public void result(String strLocInfo) {
                getLocationInfo(strLocInfo);
            }
        });
    }

    /**
     * Adds the cached coordinates as strings to the location info before the confirmation dialog;
     * a JSON error only skips the coordinates.
     */
    void getLocationInfo(String str) {
        Utils.getLocationInfo(context, str, new Utils.OnGetLocationInfoResponse() {
            @Override
            public void result(JSONObject location_info) {
                try {
                    location_info.put("latitude", String.valueOf(myLocation.getLatitude()));
                    location_info.put("longitude", String.valueOf(myLocation.getLongitude()));
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                showDialogCheckLocation(location_info);
            }
        });
    }

    /**
     * A positive dialog result is the check-in body handed to requestCheckin.
     */
    void showDialogCheckLocation(final JSONObject location_info) {
        DialogUtils.showDialogCheckLocation(context, location_info, new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object result) {
                if (isSuccess) {
                    requestCheckin((JSONObject) result);
                }
            }
        });
    }

    /**
     * Fills in the lead reference, using a new object when the dialog gave none, and posts the
     * check-in. On 200, onResume is called directly to refresh the tabs; pictureFile is cleared on
     * every response.
     */
    void requestCheckin(JSONObject json) {
        if (json == null) json = new JSONObject();
        try {
            json.put("reference_id", lead_id);
            json.put("reference_type", "LEAD");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DebugLog.loge(json);
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
        CustomNetworkService.post(Common.Task_Checkin, json, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pictureFile = null;
                        DialogUtils.dismissCurrentDialog();
                        if (code == 200) {
                            Utils.showToast(context, "Thêm vị trí thành công!");
                            onResume();
                        } else if (code == 500) {
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                        }
                    }
                });
            }

            @Override
            public void result(JSONObject json, String err) {
                Utils.checkError(context, json, err);
            }
        });
    }

    /**
     * True when PermissionCheck reports location access; false stops checkLocation until the
     * permission callback retries.
     */
    boolean checkPermission() {
        if (!PermissionCheck.checkAndRequestPermissionLocation(context)) return false;
        return true;
    }

    /**
     * Gathers the non-blank numbers in the order mobile, work, home, other. Two or more open a
     * picker, exactly one goes straight to the call or SMS confirmation, and none shows a toast.
     * Example: only phone_mobile and phone_home set gives a picker of two entries, with the mobile
     * number first.
     */
    void checkPhoneNumber(final boolean isCall) {
        if (lead_json == null) {
            Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
            return;
        } else {
            String phone_mobile = Utils.getStringFromJSONObject(lead_json, "phone_mobile");
            String phone_work = Utils.getStringFromJSONObject(lead_json, "phone_work");
            String phone_home = Utils.getStringFromJSONObject(lead_json, "phone_home");
            String phone_other = Utils.getStringFromJSONObject(lead_json, "phone_other");
            ArrayList<JSONObject> listPhone = new ArrayList<>();
            if (!phone_mobile.trim().isEmpty()) {
                listPhone.add(Utils.createJSON("title", phone_mobile));
            }
            if (!phone_work.trim().isEmpty()) {
                listPhone.add(Utils.createJSON("title", phone_work));
            }
            if (!phone_home.trim().isEmpty()) {
                listPhone.add(Utils.createJSON("title", phone_home));
            }
            if (!phone_other.trim().isEmpty()) {
                listPhone.add(Utils.createJSON("title", phone_other));
            }
            if (listPhone.size() > 1) {
                DialogUtils.showDialogList(context, listPhone, -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isSuccess, Object value) {
                        if (isSuccess && value != null) {
                            if (isCall)
                                showActivityCall(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                            else
                                showActivityChat(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                        }
                    }
                });
            } else if (listPhone.size() > 0) {
                if (isCall) showActivityCall(Utils.getStringFromJSONObject(listPhone.get(0), "title"));
                else showActivityChat(Utils.getStringFromJSONObject(listPhone.get(0), "title"));
            } else {
                Utils.showToast(context, "Bạn cần cập nhật số điện thoại để thực hiện thao tác này.");
            }
        }
    }

    /**
     * Sms goes through phone selection; any other chat type opens the chat screen directly, with
     * an empty phone and that type as chat_type.
     */
    void showDialogSelectChat() {
        DialogUtils.showDialogList(context, Common.listChatType(), -1, new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    String id = Utils.getStringFromJSONObject((JSONObject) value, "id");
                    if (id.equals("Sms")) {
                        checkPhoneNumber(false);
                    } else {
                        Intent i = new Intent(context, CreateChatActivity.class);
                        Bundle b = new Bundle();
                        b.putString("reference_id", lead_id);
                        b.putString("reference_type", "LEAD");
                        b.putString("reference_phone", "");
                        b.putString("chat_type", id);
                        i.putExtras(b);
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * After confirmation, opens the call screen as an OUTGOING call to the chosen number; the
     * dialog value is cast to Integer and must equal 1.
     */
    public void showActivityCall(final String phone_mobile) {
        DialogUtils.showAlertDialogButtonClicked(context, "", "Gọi tới số: " + phone_mobile, "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && (Integer) value == 1) {
                    Intent i = new Intent(context, CreateCallActivity.class);
                    Bundle b = new Bundle();
                    b.putString("reference_id", lead_id);
                    b.putString("reference_type", "LEAD");
                    b.putString("call_action_type", "OUTGOING");
                    b.putString("reference_phone", phone_mobile);
                    i.putExtras(b);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Follows the same confirmation pattern as calls, opening the chat screen as an Sms chat to
     * that number.
     */
    public void showActivityChat(final String phone_mobile) {
        DialogUtils.showAlertDialogButtonClicked(context, "", "Nhắn tin tới số: " + phone_mobile, "Nhắn tin", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && (Integer) value == 1) {
                    Intent i = new Intent(context, CreateChatActivity.class);
                    Bundle b = new Bundle();
                    b.putString("reference_id", lead_id);
                    b.putString("reference_type", "LEAD");
                    b.putString("reference_phone", phone_mobile);
                    b.putString("chat_type", "Sms");

                    i.putExtras(b);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Opens the email screen for this lead with the given address; no dialog is shown.
     */
    public void showActivityEmail(String email) {
        Intent i = new Intent(context, CreateEmailActivity.class);
        Bundle b = new Bundle();
        b.putString("reference_id", lead_id);
        b.putString("reference_type", "LEAD");
        b.putString("reference_email", email);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Runs a task action through Utils.actionTask, using the trimmed toolbar title as the
     * reference name. The completion is handled on the UI thread, and success refreshes the
     * interactive tab.
     */
    public void actionTask(JSONObject jsonBody, boolean showDialog) {
        if (showDialog)
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        String reference_name = toolbar_title.getText().toString().trim();
        Utils.actionTask(context, jsonBody, reference_name, showDialog, new Utils.ActionTaskResult() {
            @Override
            public void complete(final boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                        if (isSuccess) {
                            Utils.showToast(context, "Cập nhật tương tác thành công!");
                            if (adapter.viewDetailLeadInteractive != null)
                                adapter.viewDetailLeadInteractive.onResume();
                        } else {
                            Utils.showToast(context, "Cập nhật tương tác không thành công.");
                        }
                    }
                });
            }
        });
    }

    /**
     * Once after a permission prompt or picker, it skips all refreshing and clears cancelReload.
     * Otherwise it refreshes the customer profile tab. Then, when CUSTOMER_PROFILE_INPUT holds a
     * value, it reopens the customer profile, clearing the value first so it is used only once.
     * When the value is empty, it refreshes the detail, interactive and history tabs. Upload and
     * check-in success also call this method directly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_lead);

        if (cancelReload) {
            cancelReload = false;
        } else {
            if (adapter.viewDetailLeadCustomerProfile != null)
                adapter.viewDetailLeadCustomerProfile.onResume();

            String mInput = SharedPreference.get(context, Common.Keys.CUSTOMER_PROFILE_INPUT, "");
            if (!mInput.isEmpty()) {
                SharedPreference.set(context, Common.Keys.CUSTOMER_PROFILE_INPUT, "");
                showCustomerProfile(status_lead_code_tmp, mInput);
            } else {
                if (adapter.viewDetailLeadDetail != null) adapter.viewDetailLeadDetail.onResume();
                if (adapter.viewDetailLeadInteractive != null)
                    adapter.viewDetailLeadInteractive.onResume();
                if (adapter.viewDetailLeadHistory != null) adapter.viewDetailLeadHistory.onResume();
            }
        }
    }

    /**
     * Back first closes the photo overlay; the default behaviour runs only when the overlay is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (fr_view_slide.getVisibility() == View.VISIBLE) {
            fr_view_slide.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the location client reference together with the screen.
        if (mFusedLocationClient != null) mFusedLocationClient = null;
    }
}
