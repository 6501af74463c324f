/*
 * Builds the detail panel for one sales opportunity inside the hosting DetailOpportunityActivity,
 * which must be the Context because the code casts it to that type throughout. Construction
 * inflates the layout, binds the views and calls getDetailData, and onResume calls it again; that
 * method reads the opportunity id from the activity's intent and starts three independent requests
 * for the opportunity record, its check-ins and its notes. The record's callback hands each part
 * to a check or add helper, and several helpers make a further lookup against a configuration list
 * or another record before they fill their field. The parsed record stays in crm_opportunity, and
 * the click handlers read it, along with the ids, names and notes stored during loading, to decide
 * whether a section may toggle or another screen may open. Each collapsible section pairs a
 * container with an icon whose visibility follows the container and whose drawable switches
 * between expand and collapse.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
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
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.other.DetailAccountActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A FrameLayout with a single child, the inflated rootView; every bound field and every looked-up
 * icon lives inside that child.
 */
public class ViewDetailOpportunityDetails extends FrameLayout {
    /**
     * Holds the status title that checkStatus resolves; showAccount forwards its trimmed text,
     * which is empty if the status lookup has not returned yet.
     */
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    /**
     * Must be a DetailOpportunityActivity: almost every method casts it to that type, so any other
     * Context fails with a ClassCastException at the first cast.
     */
    Context context;
    /**
     * The inflated layout. Section icons and containers that have no bound field are found through
     * it.
     */
    View rootView;

    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvLeadType)
    TextView tvLeadType;
    @BindView(R.id.tvSPDV)
    TextView tvSPDV;
    @BindView(R.id.tvTrialPackage)
    TextView tvTrialPackage;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvSubDistrict)
    TextView tvSubDistrict;
    @BindView(R.id.tvBusinessAreas)
    TextView tvBusinessAreas;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.lnSaleInfo)
    LinearLayout lnSaleInfo;
    @BindView(R.id.lnStepInfo)
    LinearLayout lnStepInfo;
    @BindView(R.id.lnWebsiteInfo)
    LinearLayout lnWebsiteInfo;
    @BindView(R.id.tvWebsitePrime)
    TextView tvWebsitePrime;
    @BindView(R.id.lnWebsiteList)
    LinearLayout lnWebsiteList;
    @BindView(R.id.lnCustomerInfo)
    LinearLayout lnCustomerInfo;
    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.lnContractList)
    LinearLayout lnContractList;
    @BindView(R.id.lnRenewalContractList)
    LinearLayout lnRenewalContractList;
    @BindView(R.id.lnMediaList)
    LinearLayout lnMediaList;
    @BindView(R.id.imgCapturePhoto1)
    ImageView imgCapturePhoto1;
    @BindView(R.id.imgCapturePhoto2)
    ImageView imgCapturePhoto2;
    @BindView(R.id.imgCapturePhoto3)
    ImageView imgCapturePhoto3;
    @BindView(R.id.frCapturePhoto1)
    FrameLayout frCapturePhoto1;
    @BindView(R.id.frCapturePhoto2)
    FrameLayout frCapturePhoto2;
    @BindView(R.id.frCapturePhoto3)
    FrameLayout frCapturePhoto3;
    @BindView(R.id.lnLocationInfo)
    LinearLayout lnLocationInfo;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.tvLocationNote)
    TextView tvLocationNote;
    @BindView(R.id.lnNotesInfo)
    LinearLayout lnNotesInfo;

    /**
     * Ids and names captured during loading and reused by showAccount when it opens the account
     * screen. They start empty so its emptiness guard holds before any data arrives.
     */
    String account_id = "";
    String account_name = "";
    String opportunity_id = "";
    String opportunity_name = "";
    /**
     * Maps link built from the first check-in's coordinates. It stays empty until a check-in
     * loads, and while it is empty showLocationInfo does nothing.
     */
    String url_location = "";

    /**
     * Latest notes array, replaced on every load; showHideNotes will not toggle while it has no
     * entries.
     */
    JSONArray notes = new JSONArray();

    /**
     * Written only by getCustomerInfo for a non-empty id, and read by showCustomer to open the
     * customer screen.
     */
    String customer_id = "";

    /**
     * Last opportunity record from the server. The toggle handlers read its arrays again to decide
     * whether a section has anything to show.
     */
    JSONObject crm_opportunity = new JSONObject();

    /**
     * This is the only constructor and it takes just a Context, so the view is created in code
     * rather than from XML, and loading starts at once.
     */
    public ViewDetailOpportunityDetails(Context c) {
        super(c);
        context = c;
        initView();
    }

    /**
     * Opens the trimmed address shown in tvWebsitePrime through Utils.openWebsite. It reads the
     * label rather than the record, so it uses whatever the last load displayed.
     */
    void openWebview() {
        String url = tvWebsitePrime.getText().toString().trim();
        Utils.openWebsite(context, url);
    }

    /**
     * Does nothing until getCustomerInfo has stored a non-empty id, so a tap before the customer
     * is known is ignored.
     */
    void showCustomer() {
        if(customer_id.trim().isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, DetailCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initView() {
        // Inflated with a null parent and then added, which makes rootView the single child of
        // this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_opportunity_details, null);
        addView(rootView);
        // Binding has to come after addView and before any bound field is used, including the
        // click handlers declared further down.
        ButterKnife.bind(ViewDetailOpportunityDetails.this, rootView);

        // Media list and photo frames stay hidden until images are loaded
        lnMediaList.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the three photo slots in the layout, so a row with only
        // one or two photos keeps its spacing.
        frCapturePhoto1.setVisibility(INVISIBLE);
        frCapturePhoto2.setVisibility(INVISIBLE);
        frCapturePhoto3.setVisibility(INVISIBLE);

        // Loading starts from the constructor, so the host activity's intent must already carry
        // its extras when this view is built.
        getDetailData();
    }

    /**
     * Reloads every section. Each list helper clears its container before it adds rows, so
     * repeated calls replace rows rather than adding duplicates.
     */
    public void onResume() {
        getDetailData();
    }

    void getDetailData() {
        DebugLog.loge("");

        // Extras come from the hosting activity's intent. Without them the opportunity request is
        // skipped, while the check-in and notes requests further down still run with whatever
        // opportunity_id holds.
        Bundle bundle = ((DetailOpportunityActivity) context).getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is missing, and the null check below then
            // skips the opportunity request.
            opportunity_id = bundle.getString("opportunity_id");
            DebugLog.loge(opportunity_id);

            if (opportunity_id != null) {
                // The progress dialog stays up until responseCode dismisses it on the UI thread.
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

                CustomNetworkService.get(Common.Opportunity_Getbyid(opportunity_id), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void responseCode(int code) {
                        ((DetailOpportunityActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissed for every status code, before the 401 and 403 branches
                                // run.
                                DialogUtils.dismissCurrentDialog();

                                // A 401 logs the user out, and a 403 shows a toast and closes the
                                // detail screen. Any other code leaves the screen open and leaves
                                // the data to result.
                                if (code == 401) {
                                    ((DetailOpportunityActivity) context).logout();
                                } else if (code == 403) {
                                    Utils.showToast(context, "Bạn không có quyền xem cơ hội này.");
                                    ((DetailOpportunityActivity) context).finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void result(JSONObject json, String resultString) {
                        DebugLog.loge(json);

                        try {
                            // Only the crm_opportunity member is used. It is stored in the field
                            // before the fields are filled, so the toggles read the same record; a
                            // null result skips every update and leaves the earlier values on
                            // screen.
                            crm_opportunity = Utils.getJSONObjectFromJSONObject(json, "crm_opportunity");
                            // The record goes to the activity first, then each helper fills its
                            // own section. Helpers that need a lookup set their field later, when
                            // their own callback fires, so fields can appear in any order.
                            if(crm_opportunity != null) {
                                ((DetailOpportunityActivity) context).opportunity_json = crm_opportunity;
                                ((DetailOpportunityActivity) context).checkSaleForOpportunity();
                                // Get opportunity name
                                opportunity_name = Utils.getStringFromJSONObject(crm_opportunity, "subject");
                                ((DetailOpportunityActivity) context).toolbar_title.setText(opportunity_name);

                                // Mobile phone
                                tvMobilePhone.setText(Utils.getStringFromJSONObject(crm_opportunity, "phone_mobile"));

                                // Email
                                tvEmail.setText(Utils.getStringFromJSONObject(crm_opportunity, "email"));

                                // Account name
                                getAccountInfo(Utils.getStringFromJSONObject(crm_opportunity, "account_id"));

                                // Lead type (source_type)
                                checkSourceType(Utils.getStringFromJSONObject(crm_opportunity, "source_type"));

                                // SP / DV
                                checkSPDV(Utils.getStringFromJSONObject(crm_opportunity, "service_id"));

                                // Trial package
                                tvTrialPackage.setText(Utils.getStringFromJSONObject(crm_opportunity, "package_code"));

                                // Status
                                checkStatus(Utils.getStringFromJSONObject(crm_opportunity, "status"));

                                // Address
                                tvAddress.setText(Utils.getStringFromJSONObject(crm_opportunity, "address"));

                                // Label
                                checkLabels(Utils.getJSONArrayFromJSONObject(crm_opportunity, "labels"));

                                // Province
                                checkProvince(Utils.getStringFromJSONObject(crm_opportunity, "region_id"));

                                // District
                                checkDistrict(Utils.getStringFromJSONObject(crm_opportunity, "region_id"), Utils.getStringFromJSONObject(crm_opportunity, "district_id"));

                                // Sub district
                                checkSubDistrict(Utils.getStringFromJSONObject(crm_opportunity, "district_id"), Utils.getStringFromJSONObject(crm_opportunity, "ward_id"));

                                // Nhom nganh (Business areas)
                                checkTradeType(Utils.getStringFromJSONObject(crm_opportunity, "category_id"));

                                // Description
                                tvDescription.setText(Utils.getStringFromJSONObject(crm_opportunity, "description"));

                                // Sale info
                                checkRoles(Utils.getJSONArrayFromJSONObject(crm_opportunity, "roles"));

                                // Website prime
                                tvWebsitePrime.setText(Utils.getStringFromJSONObject(crm_opportunity, "website"));

                                // Shows the website row only for a non-blank address. This step
                                // must come after the setText above and before addStepInfo, which
                                // reads the same label to decide whether the website section is
                                // shown.
                                findViewById(R.id.frWebsitePrime).setVisibility(tvWebsitePrime.getText().toString().trim().isEmpty() ? GONE : VISIBLE);

                                // Step info
                                addStepInfo(Utils.getJSONObjectFromJSONObject(crm_opportunity, "process_stage"));

                                // List website info
                                addWebSite(Utils.getJSONArrayFromJSONObject(crm_opportunity, "trial_services"));

                                // Customer info
                                getCustomerInfo(Utils.getStringFromJSONObject(crm_opportunity, "customer_id"));

                                // Related contract
                                addContractInfo(Utils.getJSONArrayFromJSONObject(crm_opportunity, "related_contracts"));

                                // Renewal contract
                                addRenewalContractInfo(Utils.getJSONArrayFromJSONObject(crm_opportunity, "renewal_contracts"));

                                // Media
                                addImages(Utils.getJSONArrayFromJSONObject(crm_opportunity, "images"));

                                // Contact
                                String is_organization = Utils.getStringFromJSONObject(crm_opportunity, "company");
                                // The company flag is compared with the string "true"; any other
                                // value, an empty one included, picks the second label.
                                tvContact.setText(is_organization.equals("true") ? "Tổ chức" : "Cá nhân");

                                // Classify
                                JSONObject classify = Utils.getJSONObjectFromJSONObject(crm_opportunity, "classify");
                                // An absent classify object leaves an empty title, and the next
                                // line then hides the row.
                                tvClassify.setText(classify != null ? Utils.getStringFromJSONObject(classify, "title") : "");

                                // Hides the whole classify row when no title was found, so an
                                // empty label never shows.
                                rootView.findViewById(R.id.lnClassify).setVisibility((tvClassify.getText().toString().isEmpty()) ? GONE : VISIBLE);
                            }
                        } catch (Exception ex) {
                            // An exception while filling fields is only logged. Fields set before
                            // it keep their new values, and fields after it keep the values of the
                            // previous load.
                            DebugLog.loge(ex);
                        }
                    }
                });
            }
        }

        //region Get location info

        // Location icon stays hidden until check-in data is loaded
        rootView.findViewById(R.id.iconLocationInfo).setVisibility(GONE);
        // Requests the check-in tasks for this opportunity, passing the extra arguments through to
        // Common unchanged; only the first task returned is shown.
        CustomNetworkService.get(Common.Task_Filtercheckin(opportunity_id, "LEAD", 1, 10), new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int i) {
                // A non-200 status hides the location section. The icon was already hidden above,
                // so both stay hidden unless result shows them again.
                if (i != 200) {
                    lnLocationInfo.setVisibility(GONE);
                }
            }

            @Override
            public void result(JSONObject json, String s) {
                JSONObject tasks = Utils.getJSONObjectFromJSONObject(json, "crm_tasks");
                JSONArray array = Utils.getJSONArrayFromJSONObject(tasks, "tasks");

                ((DetailOpportunityActivity) context).showHideCheckInMap(array.length() > 0);

                // The activity is told above whether any check-in exists so it can show or hide
                // its map entry; the fields below are filled only when one does.
                if (array.length() > 0) {
                    try {
                        // Only index 0 is used, so which check-in appears depends on the order in
                        // which the server returns them.
                        JSONObject json_location = array.getJSONObject(0);
                        tvLocationInfo.setText(Utils.getStringFromJSONObject(json_location, "subject"));
                        tvLocationNote.setText(Utils.getStringFromJSONObject(json_location, "description"));


                        // The section shows only when the first check-in has a subject, and the
                        // icon then mirrors the section's visibility.
                        lnLocationInfo.setVisibility(tvLocationInfo.getText().toString().isEmpty() ? GONE : VISIBLE);

                        rootView.findViewById(R.id.iconLocationInfo).setVisibility(lnLocationInfo.getVisibility());
                        ((ImageView) rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

                        // Example: latitude 10.5 and longitude 106.7 give q=10.5,106.7. The values
                        // go in exactly as the JSON strings hold them, with no formatting.
                        url_location = "https://maps.google.com/?q=" + Utils.getStringFromJSONObject(json_location, "latitude") + "," + Utils.getStringFromJSONObject(json_location, "longitude");

                    } catch (Exception ex) {
                        DebugLog.loge(ex);
                    }
                }
            }
        });

        //endregion

        //region Note
        CustomNetworkService.get(Common.Note_Filter(opportunity_id, "LEAD"), new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int i) {

            }

            @Override
            public void result(JSONObject json, String s) {
                // Replaced on every load so that showHideNotes checks the current count.
                JSONObject notes_json = Utils.getJSONObjectFromJSONObject(json, "crm_notes");
                notes = Utils.getJSONArrayFromJSONObject(notes_json, "notes");
                checkNotes(notes);
            }
        });

        //endregion

    }

    //region set data for fields

    void checkLabels(JSONArray array) {
        // Label
        rootView.findViewById(R.id.lnLabels).setVisibility((array.length() > 0) ? VISIBLE : GONE);

        // Makes two passes over the same array. The first builds the plain text, and the second
        // repeats the same rules to find each title's offsets for its colour span. Both passes
        // must skip blank titles and add newlines the same way, or the spans land on the wrong
        // characters.
        if (array.length() > 0) {
            StringBuilder builder1 = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject json = array.getJSONObject(i);
                    String title = Utils.getStringFromJSONObject(json, "title");
                    if (!title.trim().isEmpty()) {
                        if (builder1.toString().length() > 0) {
                            builder1.append("\n");
                        }
                        builder1.append(title);
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
            // The SPANNABLE buffer type makes getText return a Spannable, so the cast below
            // succeeds and spans can be set in place.
            tvLabel.setText(builder1.toString(), TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) tvLabel.getText();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject json = array.getJSONObject(i);
                    String title = Utils.getStringFromJSONObject(json, "title");
                    if (!title.trim().isEmpty()) {
                        if (builder.toString().length() > 0) {
                            builder.append("\n");
                        }
                        // Example: titles "Hot" and "VIP" give the text "Hot\nVIP". The first span
                        // covers 0 to 3, and the second starts after the newline, at 4, and ends
                        // at 7.
                        int start = builder.toString().length();
                        builder.append(title);
                        String color = Utils.getStringFromJSONObject(json, "color");
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse, an empty one included, and the catch below handles it.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                    // On a failure the label falls back to the plain text without colours, and the
                    // loop carries on with the remaining entries.
                    tvLabel.setText(builder1.toString());
                }
            }
        }
    }

    /**
     * Stores the id at once, so showAccount can open the account before its name arrives. The name
     * field and label change only when crm_account is present.
     */
    void getAccountInfo(String account_id) {
        this.account_id = account_id;
        // Account info
        CustomNetworkService.get(Common.Account_Getbyid(account_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int i) {

            }

            @Override
            public void result(JSONObject json, String s) {
                DebugLog.loge(json);
                try {
                    JSONObject json_account = Utils.getJSONObjectFromJSONObject(json, "crm_account");
                    if (json_account != null) {
                        account_name = Utils.getStringFromJSONObject(json_account, "name");
                        tvAccountName.setText(account_name);
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        });
    }

    /**
     * The lookups below share one pattern. An empty id clears the field at once; otherwise a
     * configuration list is fetched and searched from the start, and the title of the first entry
     * with a matching id is shown. With no match, the field keeps its previous text.
     */
    void checkSourceType(final String source_type) {
        if (source_type.isEmpty()) {
            tvLeadType.setText("");
        } else {
            Common.getListSourceTypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {

                        if (source_type.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvLeadType.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Besides the service title, this decides whether the trial package row appears.
     */
    void checkSPDV(final String service_id) {
        if (service_id.isEmpty()) {
            tvSPDV.setText("");
        } else {
            Common.getListSPDV(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {
                        if (service_id.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            // The trial package row is shown or hidden only on a match, and the
                            // match is compared with the fixed literal after lowercasing; with no
                            // match the row keeps its current state.
                            tvSPDV.setText(Utils.getStringFromJSONObject(json, "title"));

                            // Show trial package for SPDV == sapo
                            findViewById(R.id.lnTrialPackage).setVisibility(tvSPDV.getText().toString().toLowerCase().equals("sapo") ? VISIBLE : GONE);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * A non-empty status also goes to the activity before the title lookup, while an empty status
     * clears the text without telling the activity.
     */
    void checkStatus(final String status) {

        if (status.isEmpty()) {
            tvStatus.setText("");
        } else {
            ((DetailOpportunityActivity) context).checkStatus(status);

            Common.getListOpportunityStatus(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {

                        if (status.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvStatus.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The province list takes the Context and is searched for region_id; an empty id clears the
     * field without a request.
     */
    void checkProvince(final String region_id) {
        if (region_id.isEmpty()) {
            tvProvince.setText("");
        } else {
            Common.getListProvince(context, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {

                        if (region_id.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvProvince.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The district list is fetched per region, so both ids are needed. Example: region "1" with
     * district "" clears the field and sends no request.
     */
    void checkDistrict(final String region_id, final String district_id) {
        DebugLog.loge("region_id: " + region_id);
        DebugLog.loge("district_id: " + district_id);
        if (region_id.isEmpty() || district_id.isEmpty()) {
            tvDistrict.setText("");
        } else {
            Common.getListDistrict(context, region_id, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {

                        if (district_id.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvDistrict.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The ward list is fetched per district, following checkDistrict one level down; either id
     * being empty clears the field.
     */
    void checkSubDistrict(final String district_id, final String ward_id) {
        if (ward_id.isEmpty() || district_id.isEmpty()) {
            tvSubDistrict.setText("");
        } else {
            Common.getListSubDistrict(context, district_id, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {
                        if (ward_id.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvSubDistrict.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Same lookup against the trade-type list, filling the business areas field.
     */
    void checkTradeType(final String category_id) {
        if (category_id.isEmpty()) {
            tvBusinessAreas.setText("");
        } else {
            Common.getListTradetypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> array) {
                    for (JSONObject json : array) {
                        if (category_id.equals(Utils.getStringFromJSONObject(json, "id"))) {
                            tvBusinessAreas.setText(Utils.getStringFromJSONObject(json, "title"));
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the sales staff list with one row per role, showing its fullname and department_id.
     * An empty array hides the section and its icon, and a non-empty one opens it expanded.
     */
    void checkRoles(JSONArray array) {
        lnSaleInfo.removeAllViews();

        if (array.length() > 0) {
            lnSaleInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            // These rows are for display only, so selecting one does nothing.
            LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String node_title, JSONObject item) {

                }
            };

            // A bad entry ends the loop and keeps the rows added before it.
            try {
                for (int i = 0; i < array.length(); i++) {
                    LeadInfoItemView itemView = new LeadInfoItemView(context, callback);
                    lnSaleInfo.addView(itemView);
                    JSONObject json = array.getJSONObject(i);
                    itemView.initSaleInfo(Utils.getStringFromJSONObject(json, "fullname"), Utils.getStringFromJSONObject(json, "department_id"));
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            lnSaleInfo.setVisibility(GONE);
        }

        rootView.findViewById(R.id.iconSaleInfo).setVisibility(lnSaleInfo.getVisibility());
    }

    /**
     * Adds one row for each step object under process_stage.steps, in the order keys() yields
     * them, and skips any value that is not an object. Errors are swallowed without logging, which
     * keeps whatever rows were already added.
     */
    void addStepInfo(JSONObject process_stage) {
        lnStepInfo.removeAllViews();
        // Records whether any step row was added; together with the website text it decides
        // whether the section shows.
        boolean CheckStep = false;
        if (process_stage != null) {
            try {
                JSONObject json = Utils.getJSONObjectFromJSONObject(process_stage, "steps");
                Iterator<?> keys = json.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (json.get(key) instanceof JSONObject) {
                        JSONObject stepJson = json.getJSONObject(key);
                        StepInfoItemView itemView = new StepInfoItemView(context, null);
                        lnStepInfo.addView(itemView);
                        itemView.initView(Utils.getStringFromJSONObject(stepJson, "title"), Utils.getStringFromJSONObject(stepJson, "value"));
                        CheckStep = true;
                    }
                }
            } catch (Exception e) {

            }
        }


        // The section hides only when the primary website is blank and no step was added. Example:
        // an empty website with two steps keeps it visible.
        if(tvWebsitePrime.getText().toString().trim().isEmpty() == true && CheckStep == false) {
            lnWebsiteInfo.setVisibility(GONE);
        } else {
            lnWebsiteInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconWebsiteInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }

        rootView.findViewById(R.id.iconWebsiteInfo).setVisibility(lnWebsiteInfo.getVisibility());
    }

    /**
     * Adds a row for each trial service that has a non-empty website. Visibility follows the
     * array's length, so an array whose entries all lack a website still shows the list, empty.
     */
    void addWebSite(JSONArray array) {
        lnWebsiteList.removeAllViews();
        if (array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    // Entries without a website get no row.
                    if (Utils.getStringFromJSONObject(array.getJSONObject(i), "website").isEmpty()) {
                        continue;
                    }
                    WebInfoItemView itemView = new WebInfoItemView(context);
                    lnWebsiteList.addView(itemView);
                    itemView.initView(array.getJSONObject(i));
                }
                lnWebsiteList.setVisibility(VISIBLE);
                ((ImageView) rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            } catch (Exception e) {
                DebugLog.loge(e);
            }

        } else {
            lnWebsiteList.setVisibility(GONE);
        }

        rootView.findViewById(R.id.iconWebsiteList).setVisibility(lnWebsiteList.getVisibility());
    }

    void getCustomerInfo(String customer_id) {
        // The literal text "null" counts as no customer, the same as an empty id.
        if(customer_id.equals("null")) {
            customer_id = "";
        }

        if (customer_id.isEmpty()) {
            lnCustomerInfo.setVisibility(GONE);
            rootView.findViewById(R.id.iconCustomerInfo).setVisibility(GONE);
        } else {
            // The field changes only here, so an empty id leaves any earlier value in place.
            this.customer_id = customer_id;

            lnCustomerInfo.setVisibility(VISIBLE);
            rootView.findViewById(R.id.iconCustomerInfo).setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconCustomerInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            CustomNetworkService.get(Common.Customer_Getbyid(customer_id), new CustomNetworkService.OnGetResponse() {
                @Override
                public void responseCode(int i) {

                }

                @Override
                public void result(JSONObject json, String s) {
                    DebugLog.loge(json);
                    try {
                        // Shows the customer's code and name from that member; if parsing throws,
                        // the section is hidden.
                        JSONObject json_customer = Utils.getJSONObjectFromJSONObject(json, "customer_view_reponse");
                        if (json_customer != null) {
                            tvCustomerId.setText(Utils.getStringFromJSONObject(json_customer, "code"));
                            tvCustomerName.setText(Utils.getStringFromJSONObject(json_customer, "name"));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        lnCustomerInfo.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the related contract rows, each labelled by its code. Tapping a row opens the
     * contract screen with that contract's id and code.
     */
    void addContractInfo(JSONArray array) {
        ContractInfoItemView.SelectItemViewCallback callback = new ContractInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String node_title, JSONObject item) {
                DebugLog.loge(item);
                if (item == null) {
                    return;
                }
                // Related contracts hold their id under "ID" in upper case, while renewal
                // contracts below use "id".
                String contract_id = Utils.getStringFromJSONObject(item, "ID");
                if (contract_id.trim().isEmpty()) {
                    return;
                }

                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contract_id", contract_id);
                bundle.putString("contract_name", Utils.getStringFromJSONObject(item, "code"));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };

        // Cleared after the callback is built and before rows are added, so a reload replaces the
        // rows.
        lnContractList.removeAllViews();

        if (array.length() > 0) {
            lnContractList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            try {
                for (int i = 0; i < array.length(); i++) {
                    ContractInfoItemView itemView = new ContractInfoItemView(context, callback);
                    lnContractList.addView(itemView);
                    itemView.initView(Utils.getStringFromJSONObject(array.getJSONObject(i), "code"), array.getJSONObject(i));
                }
                lnContractList.setVisibility(VISIBLE);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            lnContractList.setVisibility(GONE);
        }

        rootView.findViewById(R.id.iconContractList).setVisibility(lnContractList.getVisibility());
    }

    /**
     * Works like addContractInfo, but for renewal contracts; only the key the id is read from
     * differs.
     */
    void addRenewalContractInfo(JSONArray array) {
        ContractInfoItemView.SelectItemViewCallback callback = new ContractInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(String node_title, JSONObject item) {
                if (item == null) {
                    return;
                }
                String contract_id = Utils.getStringFromJSONObject(item, "id");
                if (contract_id.trim().isEmpty()) {
                    return;
                }

                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contract_id", contract_id);
                bundle.putString("contract_name", Utils.getStringFromJSONObject(item, "code"));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };

        lnRenewalContractList.removeAllViews();

        if (array.length() > 0) {
            lnRenewalContractList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconRenewalContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            try {
                for (int i = 0; i < array.length(); i++) {
                    ContractInfoItemView itemView = new ContractInfoItemView(context, callback);
                    lnRenewalContractList.addView(itemView);
                    itemView.initView(Utils.getStringFromJSONObject(array.getJSONObject(i), "code"), array.getJSONObject(i));
                }
                lnRenewalContractList.setVisibility(VISIBLE);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            lnRenewalContractList.setVisibility(GONE);
        }

        rootView.findViewById(R.id.iconRenewalContractList).setVisibility(lnRenewalContractList.getVisibility());
    }

    /**
     * Each note becomes a row with its title and body, using the same row view as the sales staff
     * list.
     */
    void checkNotes(JSONArray array) {
        lnNotesInfo.removeAllViews();

        if (array.length() > 0) {
            lnNotesInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconNotes)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));

            LeadInfoItemView.SelectItemViewCallback callback = new LeadInfoItemView.SelectItemViewCallback() {
                @Override
                public void onSelect(String node_title, JSONObject item) {

                }
            };

            try {
                for (int i = 0; i < array.length(); i++) {
                    LeadInfoItemView itemView = new LeadInfoItemView(context, callback);
                    lnNotesInfo.addView(itemView);
                    JSONObject json = array.getJSONObject(i);
                    itemView.initSaleInfo(Utils.getStringFromJSONObject(json, "title"), Utils.getStringFromJSONObject(json, "body"));
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            lnNotesInfo.setVisibility(GONE);
        }

        rootView.findViewById(R.id.iconNotes).setVisibility(lnNotesInfo.getVisibility());
    }

    /**
     * Gives the whole array to the activity's slide show, then fills up to three thumbnail slots
     * from the first three entries with a non-empty url.
     */
    void addImages(JSONArray array) {
        ((DetailOpportunityActivity) context).setupSlide(array);

        DebugLog.loge(array.length());

        // Counts the thumbnails actually shown, and this count alone decides whether the media
        // section appears.
        int count_image = 0;
        if (array.length() > 0) {
            try {
                // The slots are reset first, so a reload with fewer images hides the extra slots.
                frCapturePhoto1.setVisibility(INVISIBLE);
                frCapturePhoto2.setVisibility(INVISIBLE);
                frCapturePhoto3.setVisibility(INVISIBLE);

                for (int i = 0; i < array.length(); i++) {
                    String url = Utils.getStringFromJSONObject(array.getJSONObject(i), "url");
                    if (url.isEmpty()) {
                        continue;
                    }
                    count_image++;

                    // Example: urls "", a, b, "", c, d put a in slot 1, b in slot 2 and c in slot
                    // 3, and d reaches the break.
                    if (count_image == 1) {
                        frCapturePhoto1.setVisibility(VISIBLE);
                        Utils.displayImage(imgCapturePhoto1, url);

                    } else if (count_image == 2) {
                        frCapturePhoto2.setVisibility(VISIBLE);
                        Utils.displayImage(imgCapturePhoto2, url);

                    } else if (count_image == 3) {
                        frCapturePhoto3.setVisibility(VISIBLE);
                        Utils.displayImage(imgCapturePhoto3, url);

                    } else {
                        break;
                    }
                }

            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        } else {
            lnMediaList.setVisibility(GONE);
            frCapturePhoto1.setVisibility(INVISIBLE);
            frCapturePhoto2.setVisibility(INVISIBLE);
            frCapturePhoto3.setVisibility(INVISIBLE);
        }

        // The array's length is not used here, so an array holding only empty urls still hides the
        // section.
        if (count_image == 0) {
            lnMediaList.setVisibility(GONE);
        } else {
            lnMediaList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconMediaList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }

        rootView.findViewById(R.id.iconMediaList).setVisibility(lnMediaList.getVisibility());
    }

    /**
     * Each slot opens the activity's slide show at a fixed position: 0, 1 and 2 for slots one to
     * three.
     */
    @OnClick(R.id.frCapturePhoto1)
    void showPhoto1() {
        DebugLog.loge("");
        ((DetailOpportunityActivity) context).showSlidePhoto(0);
    }

    @OnClick(R.id.frCapturePhoto2)
    void showPhoto2() {
        DebugLog.loge("");
        ((DetailOpportunityActivity) context).showSlidePhoto(1);
    }

    @OnClick(R.id.frCapturePhoto3)
    void showPhoto3() {
        DebugLog.loge("");
        ((DetailOpportunityActivity) context).showSlidePhoto(2);
    }

    /**
     * Opens the account screen with the account and opportunity details, then finishes the host
     * activity. The status sent is whatever title tvStatus shows right now.
     */
    @OnClick(R.id.tvAccountName)
    void showAccount() {
        if (account_id.isEmpty()) return;
        Intent intent = new Intent(context, DetailAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account_id", account_id);
        bundle.putString("account_name", account_name);
        bundle.putString("opportunity_id", opportunity_id);
        bundle.putString("opportunity_name", opportunity_name);
        bundle.putString("opportunity_status", tvStatus.getText().toString().trim());
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((DetailOpportunityActivity) context).finish();
    }

    /**
     * Public entry point for applying a new status id. It goes through checkStatus, so the
     * activity is notified as well.
     */
    public void setStatus(String status_id) {
        checkStatus(status_id);
    }

    /**
     * Passes the trimmed number to the activity's call screen; a blank field does nothing.
     */
    @OnClick(R.id.tvMobilePhone)
    void showCall() {
        if (tvMobilePhone.getText().toString().trim().isEmpty()) return;
        ((DetailOpportunityActivity) context).showActivityCall(tvMobilePhone.getText().toString().trim());
    }

    /**
     * Passes the trimmed address to the activity's email screen; a blank field does nothing.
     */
    @OnClick(R.id.tvEmail)
    void showMail() {
        if (tvEmail.getText().toString().trim().isEmpty()) return;
        ((DetailOpportunityActivity) context).showActivityEmail(tvEmail.getText().toString().trim());
    }

    //region Show Hide Info
    @OnClick(R.id.tvLocationInfo)
    void showLocationInfo() {
        // Opens the maps link only after a check-in has set url_location.
        if (!url_location.isEmpty()) {
            Utils.openWebsite(context, url_location);
        }
    }

    /**
     * The summary toggle has no data guard, so it always switches between shown and hidden.
     */
    @OnClick({R.id.lnTitle, R.id.iconSummary})
    void showHideSummary() {
        if (rootView.findViewById(R.id.lnSummary).getVisibility() == VISIBLE) {
            rootView.findViewById(R.id.lnSummary).setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            rootView.findViewById(R.id.lnSummary).setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconSummary)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Will not toggle when the record has no roles, so an empty section stays closed.
     */
    @OnClick({R.id.lnSaleInfoTitle, R.id.iconSaleInfo})
    void showHideSaleInfo() {
        JSONArray array = Utils.getJSONArrayFromJSONObject(crm_opportunity, "roles");
        if (array.length() == 0) {
            return;
        }

        if (lnSaleInfo.getVisibility() == VISIBLE) {
            lnSaleInfo.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnSaleInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconSaleInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnWebsiteInfoTitle, R.id.iconWebsiteInfo})
    void showHideWebsiteInfo() {

        // The guard checks the icon's visibility, which addStepInfo sets, because this section has
        // no single array to test.
        if(rootView.findViewById(R.id.iconWebsiteInfo).getVisibility() == GONE) {
            return;
        }
        if (lnWebsiteInfo.getVisibility() == VISIBLE) {
            lnWebsiteInfo.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconWebsiteInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnWebsiteInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconWebsiteInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnWebsiteListTitle, R.id.iconWebsiteList})
    void showHideWebsiteList() {

        // Guarded by the record's trial_services array, the same one addWebSite reads.
        JSONArray array = Utils.getJSONArrayFromJSONObject(crm_opportunity, "trial_services");
        if (array.length() == 0) {
            return;
        }

        if (lnWebsiteList.getVisibility() == VISIBLE) {
            lnWebsiteList.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnWebsiteList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconWebsiteList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnCustomerInfoTitle, R.id.iconCustomerInfo})
    void showHideCustomerInfo() {

        // Reads customer_id from the record again and applies the same empty and "null" rule as
        // getCustomerInfo.
        String customer_id = Utils.getStringFromJSONObject(crm_opportunity, "customer_id");
        if (customer_id.isEmpty() || customer_id.equals("null")) {
            return;
        }

        if (lnCustomerInfo.getVisibility() == VISIBLE) {
            lnCustomerInfo.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconCustomerInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnCustomerInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconCustomerInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnContractListTitle, R.id.iconContractList})
    void showHideContractList() {

        // Guarded by the record's related_contracts array, the one addContractInfo reads.
        JSONArray array = Utils.getJSONArrayFromJSONObject(crm_opportunity, "related_contracts");
        if (array.length() == 0) {
            return;
        }

        if (lnContractList.getVisibility() == VISIBLE) {
            lnContractList.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnContractList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnRenewalContractListTitle, R.id.iconRenewalContractList})
    void showHideRenewalContractList() {

        // Guarded by the record's renewal_contracts array, the one addRenewalContractInfo reads.
        JSONArray array = Utils.getJSONArrayFromJSONObject(crm_opportunity, "renewal_contracts");
        if (array.length() == 0) {
            return;
        }

        if (lnRenewalContractList.getVisibility() == VISIBLE) {
            lnRenewalContractList.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconRenewalContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnRenewalContractList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconRenewalContractList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnMediaListTitle, R.id.iconMediaList})
    void showHideMediaList() {
        // Checks the raw array length, so a record whose images all lack a url can still be
        // toggled.
        JSONArray array = Utils.getJSONArrayFromJSONObject(crm_opportunity, "images");
        if (array.length() == 0) {
            return;
        }

        if (lnMediaList.getVisibility() == VISIBLE) {
            lnMediaList.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconMediaList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnMediaList.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconMediaList)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    @OnClick({R.id.lnLocationInfoTitle, R.id.iconLocationInfo})
    void showHideLocationInfo() {
        // Guarded by the subject text on screen rather than by a stored array.
        String location_info = tvLocationInfo.getText().toString().trim();
        if (location_info.isEmpty()) {
            return;
        }

        if (lnLocationInfo.getVisibility() == VISIBLE) {
            lnLocationInfo.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnLocationInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconLocationInfo)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }

    /**
     * Bound to the notes container itself as well as its icon, unlike the other toggles, which are
     * bound to a title view.
     */
    @OnClick({R.id.lnNotesInfo, R.id.iconNotes})
    void showHideNotes() {
        if (notes.length() == 0) {
            return;
        }

        if (lnNotesInfo.getVisibility() == VISIBLE) {
            lnNotesInfo.setVisibility(GONE);
            ((ImageView) rootView.findViewById(R.id.iconNotes)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
        } else {
            lnNotesInfo.setVisibility(VISIBLE);
            ((ImageView) rootView.findViewById(R.id.iconNotes)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
        }
    }
    //endregion
}
