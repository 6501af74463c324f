/*
 * Shows one lead's details inside a DetailLeadActivity, filled from three server requests: the
 * lead record, its check-in tasks and its notes. getDetailData runs from the constructor and again
 * from onResume. It fills the plain text rows, then hands ids to check helpers that turn them into
 * titles through Common's configuration lists, and to builders that add child rows for roles,
 * steps, trial websites, notes and photos. Several values are written back into the activity, such
 * as the lead JSON, service, status and district ids, slide images and convert-button state. The
 * showHide methods fold and unfold sections and swap each arrow between the expand and collapse
 * icons.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hosting context must be a DetailLeadActivity. Most methods cast it, and any other context
 * throws ClassCastException on the first such cast.
 */
public class ViewDetailLeadDetail extends FrameLayout {

    /**
     * Inflated layout that holds every bound view. Views without a binding, such as the arrow
     * icons and optional rows, are looked up through it.
     */
    View rootView;
    Context context;
    @BindView(R.id.lnLocationInfo)
    LinearLayout lnLocationInfo;
    @BindView(R.id.lnSaleInfo)
    LinearLayout lnSaleInfo;
    @BindView(R.id.lnNotesInfo)
    LinearLayout lnNotesInfo;
    @BindView(R.id.tvLeadType)
    TextView tvLeadType;
    @BindView(R.id.tvSPDV)
    TextView tvSPDV;
    @BindView(R.id.tvBusinessAreas)
    TextView tvBusinessAreas;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvSubDistrict)
    TextView tvSubDistrict;
    @BindView(R.id.tvTrialPackage)
    TextView tvTrialPackage;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvBirthdateLabel)
    TextView tvBirthdateLabel;
    @BindView(R.id.tvBirthdate)
    TextView tvBirthdate;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.lnWebsiteList)
    LinearLayout lnWebsiteList;
    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.tvMobilePhoneHome)
    TextView tvMobilePhoneHome;
    @BindView(R.id.tvMobilePhoneWork)
    TextView tvMobilePhoneWork;
    @BindView(R.id.tvMobilePhoneOther)
    TextView tvMobilePhoneOther;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.tvLocationNote)
    TextView tvLocationNote;
    @BindView(R.id.frCapturePhoto1)
    FrameLayout frCapturePhoto1;
    @BindView(R.id.imgCapturePhoto1)
    ImageView imgCapturePhoto1;
    @BindView(R.id.frCapturePhoto2)
    FrameLayout frCapturePhoto2;
    @BindView(R.id.imgCapturePhoto2)
    ImageView imgCapturePhoto2;
    @BindView(R.id.frCapturePhoto3)
    FrameLayout frCapturePhoto3;
    @BindView(R.id.imgCapturePhoto3)
    ImageView imgCapturePhoto3;
    @BindView(R.id.lnMediaList)
    LinearLayout lnMediaList;
    @BindView(R.id.tvWebsitePrime)
    TextView tvWebsitePrime;
    @BindView(R.id.lnWebsiteInfo)
    LinearLayout lnWebsiteInfo;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.lnStepInfo)
    LinearLayout lnStepInfo;

    /**
     * Set from the intent extras on each load. The check-in and notes requests run outside the
     * extras check, so they use whatever value this field holds at that moment.
     */
    String lead_id = "";
    /**
     * Map query for the first check-in task. It stays empty until that response fills it, and
     * showLocationInfo does nothing while it is empty.
     */
    String url_location = "";
    /**
     * Last lead record from the server. The sales, website-list and media toggles read their
     * arrays from it to decide whether a section has anything to open.
     */
    JSONObject crm_lead = new JSONObject();
    /**
     * Replaced by each notes response, so showHideNotes tests the latest list.
     */
    JSONArray notes = new JSONArray();

    /**
     * Loading starts inside the constructor, so the requests are sent as soon as the view exists.
     */
    public ViewDetailLeadDetail(Context context) {
        super(context);

        this.context = context;
        initView();
    }

    /**
     * Opens whatever the primary website row shows at the moment, trimmed, so it follows the last
     * loaded lead.
     */
    void openWebview(){
        String url =  tvWebsitePrime.getText().toString().trim();

        Utils.openWebsite(context, url);
    }

    /**
     * The layout is inflated without a parent and added as this frame's child. ButterKnife.bind
     * must run before any bound field is used, or those fields are still null.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_details, null);
        this.addView(rootView);
        ButterKnife.bind(this, rootView);

        lnMediaList.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps each empty photo slot's space in the layout until
        // addImages fills it.
        frCapturePhoto1.setVisibility(View.INVISIBLE);
        frCapturePhoto2.setVisibility(View.INVISIBLE);
        frCapturePhoto3.setVisibility(View.INVISIBLE);
        
        getDetailData();
    }

    /**
     * Sends all three requests again and rebuilds every section from the new responses.
     */
    public void onResume() {
        getDetailData();
    }

    /**
     * Sends three separate requests. Each callback fills only its own sections, so no section
     * depends on another response having arrived.
     */
    public void getDetailData(){

        // Casting here throws ClassCastException unless the view was built with a
        // DetailLeadActivity. Without extras the lead request is skipped, but the two requests
        // further down still run.
        Bundle extras = ((DetailLeadActivity)context).getIntent().getExtras();
        if (extras != null) {
            lead_id = extras.getString("lead_id");
            if(lead_id != null) {

                // The dialog is closed from responseCode below, which posts the work to the UI
                // thread.
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

                // result fills the view from the lead record, and responseCode handles the dialog
                // and the error codes.
                CustomNetworkService.get(Common.Lead_Getbyid(lead_id),
                        new CustomNetworkService.OnGetResponse() {
                            @Override
                            public void result(JSONObject result, String message) {

                                try {

                                    // A missing crm_lead leaves every row as it was. The whole
                                    // fill sits in one try, so an exception part way through
                                    // leaves the later rows unfilled and is only logged.
                                    crm_lead = Utils.getJSONObjectFromJSONObject(result, "crm_lead");
                                    if(crm_lead != null){

                                        ((DetailLeadActivity)context).lead_json = crm_lead;
                                        ((DetailLeadActivity)context).checkSaleForLead();

                                        ((DetailLeadActivity)context).toolbar_title.setText(Utils.getStringFromJSONObject(crm_lead, "name"));

                                        // The main mobile row stays visible even when empty. Only
                                        // the home, work and other rows below are hidden when
                                        // their trimmed text is empty.
                                        tvMobilePhone.setText(Utils.getStringFromJSONObject(crm_lead, "phone_mobile"));
                                        tvMobilePhoneHome.setText(Utils.getStringFromJSONObject(crm_lead, "phone_home"));
                                        tvMobilePhoneWork.setText(Utils.getStringFromJSONObject(crm_lead, "phone_work"));
                                        tvMobilePhoneOther.setText(Utils.getStringFromJSONObject(crm_lead, "phone_other"));

                                        rootView.findViewById(R.id.frMobilePhoneHome).setVisibility(tvMobilePhoneHome.getText().toString().trim().isEmpty() ? View.GONE  : View.VISIBLE);
                                        rootView.findViewById(R.id.frMobilePhoneWork).setVisibility(tvMobilePhoneWork.getText().toString().trim().isEmpty() ? View.GONE  : View.VISIBLE);
                                        rootView.findViewById(R.id.frMobilePhoneOther).setVisibility(tvMobilePhoneOther.getText().toString().trim().isEmpty() ? View.GONE  : View.VISIBLE);

                                        tvEmail.setText(Utils.getStringFromJSONObject(crm_lead, "email"));
                                        tvAddress.setText(Utils.getStringFromJSONObject(crm_lead, "address"));

                                        // Each check helper clears its row and returns at once for
                                        // an empty id. Otherwise it fetches a configuration list
                                        // and shows the title of the first entry whose id matches.
                                        // If nothing matches, the old text stays.
                                        String source_type = Utils.getStringFromJSONObject(crm_lead, "source_type");
                                        checkSourceType(source_type);

                                        String service_id = Utils.getStringFromJSONObject(crm_lead, "service_id");
                                        checkSPDV(service_id);

                                        String category_id = Utils.getStringFromJSONObject(crm_lead, "category_id");
                                        checkTradeType(category_id);

                                        String status = Utils.getStringFromJSONObject(crm_lead, "status");
                                        checkStatus(status);

                                        // The province is stored under region_id. An empty
                                        // province id blanks the district row, and an empty
                                        // district id blanks both the district and ward rows.
                                        String province_id = Utils.getStringFromJSONObject(crm_lead, "region_id");
                                        checkProvince(province_id);

                                        String district_id = Utils.getStringFromJSONObject(crm_lead, "district_id");
                                        checkDistrict(province_id, district_id);

                                        String ward_id = Utils.getStringFromJSONObject(crm_lead, "ward_id");
                                        checkSubDistrict(district_id, ward_id);

                                        tvTrialPackage.setText(Utils.getStringFromJSONObject(crm_lead, "package_code"));

                                        tvDescription.setText(Utils.getStringFromJSONObject(crm_lead, "description"));

                                        // Only the exact string "true" selects the organization
                                        // wording for the contact type and the date caption.
                                        // "True", "1" or a missing field select the individual
                                        // wording.
                                        boolean company = Utils.getStringFromJSONObject(crm_lead, "company").equals("true");
                                        tvContact.setText(company ? "Tổ chức" : "Cá nhân");
                                        tvBirthdateLabel.setText(company ? "Ngày thành lập" : "Ngày sinh");
                                        // Converts year-month-day to day/month/year, so
                                        // "1990-04-05" is shown as "05/04/1990".
                                        tvBirthdate.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(crm_lead, "birthdate")), "yyyy-MM-dd", "dd/MM/yyyy"));

                                        //Labels
                                        JSONArray labels = Utils.getJSONArrayFromJSONObject(crm_lead, "labels");
                                        checkLabels(labels);

                                        //Rating
                                        JSONObject rating = Utils.getJSONObjectFromJSONObject(crm_lead, "rating");
                                        // Without a rating object, the whole rating row is hidden,
                                        // so the placeholder text below is never seen. The color
                                        // must be a string Color.parseColor accepts, such as
                                        // #RRGGBB. Otherwise the text color is left as it was.
                                        if(rating != null){

                                            rootView.findViewById(R.id.lnRate).setVisibility(View.VISIBLE);

                                            tvRate.setText(Utils.getStringFromJSONObject(rating, "title"));
                                            try {
                                                tvRate.setTextColor(Color.parseColor(Utils.getStringFromJSONObject(rating, "color")));
                                            } catch (Exception e) {
                                                DebugLog.loge(e);
                                            }
                                        }
                                        else{
                                            rootView.findViewById(R.id.lnRate).setVisibility(View.GONE);

                                            tvRate.setText("Chưa đánh giá");
                                        }

                                        //Classify
                                        JSONObject classify = Utils.getJSONObjectFromJSONObject(crm_lead, "classify");
                                        // The classify row is hidden only for an empty title.
                                        // There is no trim, so a title made of spaces still shows
                                        // the row.
                                        tvClassify.setText(classify != null ? Utils.getStringFromJSONObject(classify, "title") : "");
                                        rootView.findViewById(R.id.lnClassify).setVisibility(tvClassify.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

                                        JSONArray roles = Utils.getJSONArrayFromJSONObject(crm_lead, "roles");
                                        checkRoles(roles);

                                        // The website block first depends only on whether a
                                        // primary website exists. addStepInfo can hide it again,
                                        // and the arrow copies the block's visibility as it stands
                                        // at this moment.
                                        tvWebsitePrime.setText(Utils.getStringFromJSONObject(crm_lead, "website"));
                                        lnWebsiteInfo.setVisibility(tvWebsitePrime.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                                        rootView.findViewById(R.id.iconWebsiteInfo).setVisibility(lnWebsiteInfo.getVisibility());

                                        JSONObject process_stage = Utils.getJSONObjectFromJSONObject(crm_lead, "process_stage");
                                        addStepInfo(process_stage);

                                        // Trial services feed the website list, with one row for
                                        // each entry whose website is non-empty.
                                        JSONArray trial_services = Utils.getJSONArrayFromJSONObject(crm_lead, "trial_services");
                                        addWebSite(trial_services);

                                        // The images go both to the activity's slide show and to
                                        // up to three thumbnails.
                                        JSONArray images = Utils.getJSONArrayFromJSONObject(crm_lead, "images");
                                        addImages(images);

                                        //conver lead
                                        if(!Common.checkSaleMarket) {

                                            // Roles are read again here as sales. The convert
                                            // button is enabled only when some role's user_id
                                            // equals the stored current user id, and an empty
                                            // array disables it. When Common.checkSaleMarket is
                                            // set this whole branch is skipped, and checkConvert
                                            // is not called.
                                            JSONArray sales = Utils.getJSONArrayFromJSONObject(crm_lead, "roles");
                                            String user_id_cur = SharedPreference.get(context, Common.Keys.USER_ID, "");

                                            boolean visibleButton = false;

                                            if (sales.length() > 0) {

                                                // The loop stops at the first matching role, so
                                                // duplicate entries for the same user change
                                                // nothing.
                                                for (int i = 0; i < sales.length(); i++) {
                                                    JSONObject sale_json = sales.getJSONObject(i);
                                                    String user_id = Utils.getStringFromJSONObject(sale_json, "user_id");
                                                    if (user_id.equals(user_id_cur)) {
                                                        visibleButton = true;
                                                        break;
                                                    }
                                                }

                                                ((DetailLeadActivity) context).checkConvert(visibleButton);
                                            } else {
                                                ((DetailLeadActivity) context).checkConvert(false);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    DebugLog.loge(e);
                                }
                            }

                            // Work is posted to the UI thread because it closes the dialog and may
                            // end the activity. A 401 logs out, a 403 shows a no-permission toast
                            // and finishes, and any other code only closes the dialog.
                            @Override
                            public void responseCode(final int code) {

                                ((DetailLeadActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        DialogUtils.dismissCurrentDialog();
                                        if(code == 401)
                                            ((DetailLeadActivity)context).logout();
                                        else if(code == 403){
                                            Utils.showToast(context, "Bạn không có quyền xem đầu mối này.");
                                            ((DetailLeadActivity)context).finish();
                                        }
                                    }
                                });
                            }
                        });
            }
        }

        // The location arrow is hidden at the start of every load. It comes back only when a
        // check-in task with a non-empty subject arrives.
        rootView.findViewById(R.id.iconLocationInfo).setVisibility(View.GONE);
        CustomNetworkService.get(Common.Task_Filtercheckin(lead_id, "LEAD", 1, 10),
                new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject result, String message) {

                        // The length of crm_tasks.tasks decides both whether the activity shows
                        // its check-in map and whether the location rows are filled.
                        JSONObject crm_tasks = Utils.getJSONObjectFromJSONObject(result, "crm_tasks");
                        JSONArray tasks = Utils.getJSONArrayFromJSONObject(crm_tasks, "tasks");

                        ((DetailLeadActivity)context).showHideCheckInMap(tasks.length() > 0);

                        if(tasks.length() > 0){
                            try{

                                // Only the first returned task is shown, even when there are more.
                                JSONObject task_check = tasks.getJSONObject(0);

                                tvLocationInfo.setText(Utils.getStringFromJSONObject(task_check, "subject"));
                                tvLocationNote.setText(Utils.getStringFromJSONObject(task_check, "description"));

                                // An empty subject hides the section even when a description
                                // exists.
                                lnLocationInfo.setVisibility(tvLocationInfo.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                                rootView.findViewById(R.id.iconLocationInfo).setVisibility(lnLocationInfo.getVisibility());

                                ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
                                // The coordinates are joined as text with no parsing or range
                                // check. A latitude of 10.5 and a longitude of 106.7 give a query
                                // ending in q=10.5,106.7.
                                url_location = "https://maps.google.com/?q=" + Utils.getStringFromJSONObject(task_check, "latitude") + "," + Utils.getStringFromJSONObject(task_check, "longitude");
                            }
                            catch (Exception e){
                                DebugLog.loge(e);
                            }
                        }
                    }

                    @Override
                    public void responseCode(int code) {
                        // Any code other than 200 hides the location section. A 200 leaves the
                        // section to result.
                        if(code != 200)
                            lnLocationInfo.setVisibility(View.GONE);
                    }
                });

        // Error codes from the notes request are ignored, so a failed request leaves the notes
        // section as it was.
        CustomNetworkService.get(Common.Note_Filter(lead_id, "LEAD"),
                new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject result, String message) {

                        JSONObject crm_notes = Utils.getJSONObjectFromJSONObject(result, "crm_notes");
                        notes = Utils.getJSONArrayFromJSONObject(crm_notes, "notes");

                        checkNotes(notes);

                    }

                    @Override
                    public void responseCode(int code) {
                    }
                });
    }

    /**
     * Shows each label's title on its own line, colored with that label's color. The first pass
     * joins the titles and sets them as spannable text. The second pass rebuilds the same string
     * only to find each title's offsets for its span. Both passes skip blank titles the same way,
     * which keeps the offsets in step.
     */
    void checkLabels(JSONArray labels){

        rootView.findViewById(R.id.lnLabels).setVisibility(labels.length() > 0 ? View.VISIBLE : View.GONE);
        if(labels.length() > 0){

            String label_name = "";
            StringBuilder stringBuilder_3 = new StringBuilder();
            for(int i = 0 ; i < labels.length() ; i ++){

                try{

                    JSONObject labels_obj = labels.getJSONObject(i);
                    String title = Utils.getStringFromJSONObject(labels_obj, "title");
                    // A blank title adds no line and no separator. Titles "A", " " and "BC" give
                    // the text "A\nBC".
                    if(!title.trim().isEmpty()) {
                        if(stringBuilder_3.toString().length() > 0)
                            stringBuilder_3.append("\n");
                        stringBuilder_3.append(title);
                    }
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }

            label_name = stringBuilder_3.toString();

            tvLabel.setText(label_name, TextView.BufferType.SPANNABLE);
            // The cast holds because the text was set with BufferType.SPANNABLE just before.
            Spannable spannable = (Spannable) tvLabel.getText();

            StringBuilder stringBuilder_4 = new StringBuilder();
            for(int i = 0 ; i < labels.length() ; i ++){
                try {

                    JSONObject labels_obj = labels.getJSONObject(i);
                    String title = Utils.getStringFromJSONObject(labels_obj, "title");

                    if (!title.trim().isEmpty()) {

                        if (stringBuilder_4.toString().length() > 0)
                            stringBuilder_4.append("\n");

                        // Offsets are taken after the separator is added. In the "A\nBC" example
                        // the spans cover 0 to 1 and 2 to 4.
                        int start = stringBuilder_4.toString().length();
                        stringBuilder_4.append(title);
                        int end = stringBuilder_4.toString().length();

                        String color = Utils.getStringFromJSONObject(labels_obj, "color");
                        // Color.parseColor throws on a malformed color string, which sends control
                        // to the catch below.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                catch (Exception e){
                    DebugLog.loge(e);
                    // After a failure the shown text is replaced with the plain joined titles,
                    // without colors.
                    tvLabel.setText(label_name);
                }
            }
        }
    }

    /**
     * Turns the source type id into its title through the source-type list.
     */
    void checkSourceType(final String source_type){

        if(source_type.isEmpty()){
            tvLeadType.setText("");
            return;
        }

        Common.getListSourceTypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(source_type.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvLeadType.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Stores the service id on the activity before the lookup, and stores the resolved title there
     * on a match. The trial package row is shown only when that title, lowercased, equals one
     * fixed name. An id with no match leaves the row as it was.
     */
    void checkSPDV(final String service_id){

        if(service_id.isEmpty()){
            tvSPDV.setText("");
            return;
        }

        ((DetailLeadActivity)context).lead_service_id = service_id;

        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(service_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvSPDV.setText(Utils.getStringFromJSONObject(obj, "title"));

                        findViewById(R.id.lnTrialPackage).setVisibility(tvSPDV.getText().toString().toLowerCase().equals("sapo") ? VISIBLE : GONE);
                        ((DetailLeadActivity)context).lead_service_name = tvSPDV.getText().toString();
                        
                        break;
                    }
                }
            }
        });

    }

    void checkTradeType(final String category_id){

        if(category_id.isEmpty()){
            tvBusinessAreas.setText("");
            return;
        }

        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(category_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvBusinessAreas.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Public, and also reached through setStatus. The raw status code is stored on the activity
     * before the lookup, even when no title matches.
     */
    public void checkStatus(final String status){

        if(status.isEmpty()){
            tvStatus.setText("");
            return;
        }

        ((DetailLeadActivity)context).status_lead_code = status;

        Common.getListLeadStatus(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(status.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvStatus.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Looks up a rating id in the lead ratings list and sets both the title and the text color
     * from the matching entry.
     */
    public void checkRating(final String rating_id){

        Common.getListLeadRatings(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(rating_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvRate.setText(Utils.getStringFromJSONObject(obj, "title"));
                        tvRate.setTextColor(Color.parseColor(Utils.getStringFromJSONObject(obj, "color")));

                        break;
                    }
                }
            }
        });
    }

    /**
     * Turns the province id into its name through the province list, which takes the context.
     */
    void checkProvince(final String region_id){

        if(region_id.isEmpty()){
            tvProvince.setText("");
            return;
        }

        Common.getListProvince(context, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(region_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvProvince.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Stores the district id on the activity before any check, so an empty id is stored too. The
     * district list is fetched for one province, which is why both ids are needed.
     */
    void checkDistrict(String region_id, final String district_id){

        ((DetailLeadActivity)context).lead_district_id = district_id;

        // Both ids are logged on every call, including empty ones.
        DebugLog.loge("region_id: " + region_id);
        DebugLog.loge("district_id: " + district_id);

        if(region_id.isEmpty() || district_id.isEmpty()){
            tvDistrict.setText("");
            return;
        }

        Common.getListDistrict(context, region_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(district_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvDistrict.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * The ward list is fetched for one district, so both ids must be non-empty before the lookup.
     */
    void checkSubDistrict(String district_id, final String ward_id){

        if(ward_id.isEmpty() || district_id.isEmpty()){
            tvSubDistrict.setText("");
            return;
        }

        Common.getListSubDistrict(context, district_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {

                for(JSONObject obj : list){
                    if(ward_id.equals(Utils.getStringFromJSONObject(obj, "id"))){
                        tvSubDistrict.setText(Utils.getStringFromJSONObject(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Clears the old rows so a reload does not duplicate them, then adds one row per role with its
     * full name and department id. An exception on one role stops the remaining roles but keeps
     * the rows already added. The arrow copies the section's visibility, so with no roles it is
     * hidden.
     */
    void checkRoles(JSONArray roles){

        lnSaleInfo.removeAllViews();

        if(roles.length() > 0){
            lnSaleInfo.setVisibility(View.VISIBLE);
            ImageView arrow = (ImageView)rootView.findViewById(R.id.iconSaleInfo);
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            // The row needs a callback, but selecting a role does nothing here.
            LeadInfoItemView.SelectItemViewCallback selectItemCallback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String tag, JSONObject jsonObject) {
                    //do nothing
                }
            };

            try{

                for(int i = 0 ; i < roles.length() ; i ++){

                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, selectItemCallback);
                    lnSaleInfo.addView(infoItemView);

                    JSONObject role = roles.getJSONObject(i);
                    infoItemView.initSaleInfo(Utils.getStringFromJSONObject(role, "fullname"), Utils.getStringFromJSONObject(role, "department_id"));
                }
            }
            catch (Exception e){
                DebugLog.loge(e);
            }
        }
        else
            lnSaleInfo.setVisibility(View.GONE);

        rootView.findViewById(R.id.iconSaleInfo).setVisibility(lnSaleInfo.getVisibility());
    }

    /**
     * Adds one row for each object found under process_stage.steps, in the order steps.keys()
     * returns, and then settles the website block's visibility. Old rows are removed first.
     */
    void addStepInfo(JSONObject process_stage){

        lnStepInfo.removeAllViews();

        boolean visible_process_stage = false;

        if(process_stage != null){

            try{

                JSONObject steps = Utils.getJSONObjectFromJSONObject(process_stage, "steps");
                // A missing steps object returns here and skips the website update below, so the
                // visibility set in getDetailData stays.
                if(steps == null)
                    return;

                Iterator<String> iterator = steps.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = steps.get(key);
                    // Only object values become rows. A string or number stored under a step key
                    // is skipped and does not count toward showing the block.
                    if (value instanceof JSONObject) {
                        JSONObject obj = steps.getJSONObject(key);

                        StepInfoItemView infoItemView = new StepInfoItemView(context, null);
                        lnStepInfo.addView(infoItemView);

                        String title = Utils.getStringFromJSONObject(obj, "title");
                        String value_str = Utils.getStringFromJSONObject(obj, "value");
                        infoItemView.initView(title, value_str);

                        visible_process_stage = true;
                    }
                }
            }
            catch (Exception ex){
                DebugLog.loge(ex);
            }
        }

        // The block shows only when there is a primary website and at least one step row was
        // added.
        if(tvWebsitePrime.getText().toString().trim().isEmpty())
            lnWebsiteInfo.setVisibility(View.GONE);
        else{
            lnWebsiteInfo.setVisibility(visible_process_stage ? View.VISIBLE : View.GONE);
            ImageView arrow = (ImageView)rootView.findViewById(R.id.iconWebsiteInfo);
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }

    }

    /**
     * Clears the old rows, then adds a row for each trial service with a non-empty website, giving
     * that service's whole object to the row.
     */
    void addWebSite(JSONArray trialServices){
        lnWebsiteList.removeAllViews();
        if(trialServices.length() > 0){

            try{

                for(int i = 0 ; i < trialServices.length() ; i ++){

                    String url = Utils.getStringFromJSONObject(trialServices.getJSONObject(i), "website");
                    if(url.isEmpty())
                        continue;

                    WebInfoItemView webInfoItemView = new WebInfoItemView(context);
                    lnWebsiteList.addView(webInfoItemView);
                    webInfoItemView.initView(trialServices.getJSONObject(i));
                }

                // Reached only when the loop ends without an exception. Otherwise the list keeps
                // its earlier visibility, and the arrow below copies that visibility.
                lnWebsiteList.setVisibility(View.VISIBLE);
                ImageView arrow = (ImageView)rootView.findViewById(R.id.iconWebsiteList);
                arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            }
            catch (Exception e){
                DebugLog.loge(e);
            }
        }
        else{
            lnWebsiteList.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconWebsiteList).setVisibility(lnWebsiteList.getVisibility());
    }

    /**
     * Works like checkRoles: clears the old rows, adds one row per note with its title and body,
     * and hides the section and arrow when the array is empty.
     */
    void checkNotes(JSONArray notes){

        lnNotesInfo.removeAllViews();

        if(notes.length() > 0){
            lnNotesInfo.setVisibility(View.VISIBLE);
            ImageView arrow = (ImageView)rootView.findViewById(R.id.iconNotes);
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            LeadInfoItemView.SelectItemViewCallback selectItemCallback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String tag, JSONObject jsonObject) {
                    //do nothing
                }
            };

            try{

                for(int i = 0 ; i < notes.length() ; i ++){

                    LeadInfoItemView infoItemView = new LeadInfoItemView(context, selectItemCallback);
                    lnNotesInfo.addView(infoItemView);

                    JSONObject note = notes.getJSONObject(i);
                    String title = Utils.getStringFromJSONObject(note, "title");
                    String body = Utils.getStringFromJSONObject(note, "body");
                    infoItemView.initNoteInfo(title, body);
                }
            }
            catch (Exception e){
                DebugLog.loge(e);
            }
        }
        else{
            lnNotesInfo.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iconNotes).setVisibility(lnNotesInfo.getVisibility());
    }

    /**
     * Passes the full array to the activity's slide show, then fills up to three thumbnail slots
     * in order.
     */
    void addImages(JSONArray images){

        ((DetailLeadActivity)context).setupSlide(images);

        // Logs the image count on every call.
        DebugLog.loge(images.length());

        boolean visibleMediaList = false;

        if(images.length() > 0){

            try {

                frCapturePhoto1.setVisibility(View.INVISIBLE);
                frCapturePhoto2.setVisibility(View.INVISIBLE);
                frCapturePhoto3.setVisibility(View.INVISIBLE);

                // index counts only entries with a URL, so empty entries take no slot. For URLs
                // "", a, b, "", c, d the slots get a, b and c, and d ends the loop.
                int index = 0;
                for(int i = 0 ; i < images.length() ; i ++){

                    String url = Utils.getStringFromJSONObject(images.getJSONObject(i), "url");
                    if(url.isEmpty())
                        continue;

                    index ++;

                    visibleMediaList = true;

                    if(index == 1){
                        frCapturePhoto1.setVisibility(View.VISIBLE);
                        Utils.displayImage(imgCapturePhoto1, url);
                    }
                    else if(index == 2){
                        frCapturePhoto2.setVisibility(View.VISIBLE);
                        Utils.displayImage(imgCapturePhoto2, url);
                    }
                    else if(index == 3){
                        frCapturePhoto3.setVisibility(View.VISIBLE);
                        Utils.displayImage(imgCapturePhoto3, url);
                    }
                    else
                        break;
                }
            }
            catch (Exception e){
                DebugLog.loge(e);
            }
        }
        else{

            lnMediaList.setVisibility(View.GONE);
            frCapturePhoto1.setVisibility(View.INVISIBLE);
            frCapturePhoto2.setVisibility(View.INVISIBLE);
            frCapturePhoto3.setVisibility(View.INVISIBLE);
        }

        // The media section shows only if at least one thumbnail got a URL. An array of only empty
        // URLs hides it the same way an empty array does.
        if(!visibleMediaList)
            lnMediaList.setVisibility(View.GONE);
        else{
            lnMediaList.setVisibility(View.VISIBLE);
            ImageView arrow = (ImageView)rootView.findViewById(R.id.iconMediaList);
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }

        rootView.findViewById(R.id.iconMediaList).setVisibility(lnMediaList.getVisibility());
    }

    /**
     * Each showPhoto opens the activity's slide show at a fixed position: 0, 1 or 2.
     */
    void showPhoto1(){
        DebugLog.loge("");
        ((DetailLeadActivity)context).showSlidePhoto(0);
    }

    void showPhoto2(){
        DebugLog.loge("");
        ((DetailLeadActivity)context).showSlidePhoto(1);
    }

    void showPhoto3(){
        DebugLog.loge("");
        ((DetailLeadActivity)context).showSlidePhoto(2);
    }

    /**
     * Runs the status lookup again for the given id, which also stores that id on the activity.
     */
    public void setStatus(String status_id) {

        checkStatus(status_id);

    }

    /**
     * A call starts only for a non-blank number, and the trimmed text is passed on. The other
     * phone handlers below follow the same rule.
     */
    @OnClick(R.id.imgPhone)
    void showCall(){
        if(tvMobilePhone.getText().toString().trim().isEmpty())
            return;
        else
            ((DetailLeadActivity)context).showActivityCall(tvMobilePhone.getText().toString().trim());
    }

    @OnClick(R.id.imgPhoneHome)
    void showCallHome(){
        if(tvMobilePhoneHome.getText().toString().trim().isEmpty())
            return;
        else
            ((DetailLeadActivity)context).showActivityCall(tvMobilePhoneHome.getText().toString().trim());
    }

    @OnClick(R.id.imgPhoneWork)
    void showCallWork(){
        if(tvMobilePhoneWork.getText().toString().trim().isEmpty())
            return;
        else
            ((DetailLeadActivity)context).showActivityCall(tvMobilePhoneWork.getText().toString().trim());
    }

    @OnClick(R.id.imgPhoneOther)
    void showCallOther(){
        if(tvMobilePhoneOther.getText().toString().trim().isEmpty())
            return;
        else
            ((DetailLeadActivity)context).showActivityCall(tvMobilePhoneOther.getText().toString().trim());
    }

    /**
     * Mail opens only for a non-blank address, and the trimmed text is passed on.
     */
    @OnClick(R.id.imgMail)
    void showMail(){
        if(tvEmail.getText().toString().trim().isEmpty())
            return;
        else
            ((DetailLeadActivity)context).showActivityEmail(tvEmail.getText().toString().trim());
    }

    /**
     * Opens the map query from the first check-in. Before that response, or when there was no
     * check-in, nothing happens.
     */
    void showLocationInfo(){
        if(!url_location.isEmpty())
            Utils.openWebsite(context, url_location);
    }

    /**
     * Flips the summary block and its arrow icon. Unlike the other toggles it has no emptiness
     * check, so it always flips.
     */
    void showHideSummary(){

        if(rootView.findViewById(R.id.lnSummary).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else {
            rootView.findViewById(R.id.lnSummary).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Does nothing when the current lead has no roles, so an empty sales section cannot be opened.
     * Otherwise it flips the section and its arrow.
     */
    void showHideSaleInfo(){

        JSONArray roles = Utils.getJSONArrayFromJSONObject(crm_lead, "roles");
        if(roles.length() == 0)
            return;

        if(lnSaleInfo.getVisibility() == View.VISIBLE){
            lnSaleInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnSaleInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * A blank primary website stops the toggle, so the website block can be opened only when there
     * is a site to show.
     */
    void showHideWebsiteInfo(){

        if(tvWebsitePrime.getText().toString().trim().isEmpty())
            return;

        if(lnWebsiteInfo.getVisibility() == View.VISIBLE){
            lnWebsiteInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconWebsiteInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnWebsiteInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconWebsiteInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Reads trial_services from the stored lead. An empty array stops the toggle, even if the list
     * was hidden for another reason.
     */
    void showHideWebsiteList(){

        JSONArray trialServices = Utils.getJSONArrayFromJSONObject(crm_lead , "trial_services");
        if(trialServices.length() == 0)
            return;

        if(lnWebsiteList.getVisibility() == View.VISIBLE){
            lnWebsiteList.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnWebsiteList.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Reads images from the stored lead. An empty array stops the toggle, so the media section
     * cannot be opened without images.
     */
    void showHideMediaList(){

        JSONArray images = Utils.getJSONArrayFromJSONObject(crm_lead, "images");
        if(images.length() == 0)
            return;

        if(lnMediaList.getVisibility() == View.VISIBLE){
            lnMediaList.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconMediaList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnMediaList.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconMediaList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * A blank, trimmed check-in subject stops the toggle, so an empty location section cannot be
     * opened.
     */
    void showHideLocationInfo(){

        if(tvLocationInfo.getText().toString().trim().isEmpty())
            return;

        if(lnLocationInfo.getVisibility() == View.VISIBLE){
            lnLocationInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnLocationInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Uses the notes field from the last notes response. An empty list stops the toggle.
     */
    void showHideNotes(){

        if(notes.length() == 0)
            return;

        if(lnNotesInfo.getVisibility() == View.VISIBLE){
            lnNotesInfo.setVisibility(View.GONE);
            ((ImageView)rootView.findViewById(R.id.iconNotes)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        }
        else{
            lnNotesInfo.setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.iconNotes)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
}
