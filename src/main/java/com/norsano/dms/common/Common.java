package com.norsano.dms.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.task.DetailTaskActivity;
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Session state (server, token, client configuration), the stored-value keys, the backend paths
 * and the configuration lists shared by the whole app.
 *
 * Every path is relative: CustomNetworkService puts BaseUrl in front of it. Paths follow
 * "/Api/<Module>/<Action>" with the arguments as query parameters.
 */
public class Common {

    /**
     * Server address, e.g. "https://dms.example". Set by SignInActivity.
     */
    public static String BaseUrl = "";
    /**
     * Token from the sign-in answer. Empty while nobody is signed in.
     */
    public static String access_token = "";
    /**
     * "client_configs" of the sign-in answer; it is also stored under Keys.CLIENTS_CONFIGS.
     */
    public static JSONObject json_config = new JSONObject();
    /**
     * Last known device location, kept as a fallback when a new fix cannot be had.
     */
    public static Location lastLocation;
    /**
     * Where the camera writes the picture taken by Utils.captureImage.
     */
    public static Uri uriImageCapture;
    /**
     * Id of the service titled "sapo" in the service list; its packages are the sellable ones.
     */
    public static String sapo_service_id = "";
    /**
     * When true, the lead detail screen does not work out from the lead's roles whether the
     * current user may convert the lead.
     */
    public static boolean checkSaleMarket = false;

    /**
     * The key the app identifies itself with at sign-in and password recovery.
     */
    public static String api_key() {
        return "dms-mobile";
    }

    /**
     * Headers for every request: JSON content, and the bearer token once one is held.
     */
    public static Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        if (!access_token.isEmpty()) {
            headers.put("Authorization", "Bearer " + access_token);
        }
        return headers;
    }

    public static String getCurrentUserID() {
        return SharedPreference.get(Keys.USER_ID, "");
    }

    /**
     * The "mobile_config" object of the client configuration. Falls back to the configuration
     * stored at the last sign-in when none is held in memory. Null when there is none.
     */
    public static JSONObject mobileConfig(Context context) {
        JSONObject config = json_config;
        if (config == null || config.length() == 0) {
            try {
                config = new JSONObject(SharedPreference.get(context, Keys.CLIENTS_CONFIGS, ""));
            } catch (Exception e) {
                DebugLog.loge(e);
                return null;
            }
        }
        return Utils.getJSONObjectFromJSONObject(config, "mobile_config");
    }

    /**
     * Names of the stored values (SharedPreference keys, and the push intent extra).
     */
    public static class Keys {
        public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
        public static final String USER_ID = "USER_ID";
        public static final String USER_DATA = "USER_DATA";
        public static final String USER_STORED = "USER_STORED";
        public static final String PASS_STORED = "PASS_STORED";
        public static final String CLIENTS_CONFIGS = "CLIENTS_CONFIGS";
        public static final String SERVER_DOMAIN = "SERVER_DOMAIN";
        public static final String FCM_TOKEN = "FCM_TOKEN";
        public static final String SCREEN_WIDTH = "SCREEN_WIDTH";
        public static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";

        public static final String NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
        public static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";
        public static final String PUSH_DATA_STORED = "PUSH_DATA_STORED";

        public static final String FILTER_LEAD_QUERY = "FILTER_LEAD_QUERY";
        public static final String FILTER_OPPORTINITY_QUERY = "FILTER_OPPORTINITY_QUERY";
        public static final String FILTER_CUSTOMER_QUERY = "FILTER_CUSTOMER_QUERY";
        public static final String FILTER_CONTRACT_QUERY = "FILTER_CONTRACT_QUERY";
        public static final String FILTER_RECEIPT_QUERY = "FILTER_RECEIPT_QUERY";
        public static final String FILTER_TRANSFER_RECEIPT_QUERY = "FILTER_TRANSFER_RECEIPT_QUERY";
        public static final String FILTER_REPORT_MERCHANT_QUERY = "FILTER_REPORT_MERCHANT_QUERY";
        public static final String FILTER_REPORT_SOFT_QUERY = "FILTER_REPORT_SOFT_QUERY";
        public static final String FILTER_REPORT_HARD_QUERY = "FILTER_REPORT_HARD_QUERY";
        public static final String FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY = "FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY";
        public static final String FILTER_CHECK_IN_MAPS_QUERY = "FILTER_CHECK_IN_MAPS_QUERY";

        public static final String CHECK_IN_STORED = "CHECK_IN_STORED";
        public static final String CHECK_IN_STORED_CHECK_DATE_START = "CHECK_IN_STORED_CHECK_DATE_START";
        public static final String CHECK_IN_STORED_CHECK_DATE_END = "CHECK_IN_STORED_CHECK_DATE_END";

        public static final String UPDATE_STATUS_PARAM = "UPDATE_STATUS_PARAM";
        public static final String CUSTOMER_PROFILE_INPUT = "CUSTOMER_PROFILE_INPUT";
        public static final String SPDV_PACKAGE_DATA = "SPDV_PACKAGE_DATA";
        public static final String SPDV_VAT_DATA = "SPDV_VAT_DATA";
    }

    /**
     * Actions of the bottom action dialogs. The item ids of listAction and listAction2 are these
     * names, and DialogListActionAdapter picks each row's icon by them.
     */
    public enum Actions {
        LEAD_FREE,
        MEETTING,
        TASK,
        NOTE,
        RATE,
        LABEL,
        UPDATE_WEBSITE,
        CONVERT_TO_OPP,
        CONVERT_TO_A1,
        CONVERT_TO_CUSTOMER,
        CHECK_IN,
        ADD_PHOTO
    }

    public interface GetConfigurationResult {
        void success(ArrayList<JSONObject> data);
    }

    static String encode(String value) {
        return Uri.encode(value);
    }

    /* ******************************** Lead ******************************** */

    /**
     * query is an already built "a=b&c=d" filter and is appended as it is.
     */
    public static String Lead_List(int page, int limit, String query) {
        return "/Api/Lead/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    public static String Lead_Getbyid(String id) {
        return "/Api/Lead/Getbyid?id=" + encode(id);
    }

    public static final String Lead_Add = "/Api/Lead/Add";
    public static final String Lead_Addimage = "/Api/Lead/Addimage";
    public static final String Lead_Deleteimage = "/Api/Lead/Deleteimage";

    public static String Lead_Free(String id) {
        return "/Api/Lead/Free?id=" + encode(id);
    }

    public static String Lead_UpdateStatus(String id) {
        return "/Api/Lead/UpdateStatus?id=" + encode(id);
    }

    public static String Lead_Updatelabels(String id) {
        return "/Api/Lead/Updatelabels?id=" + encode(id);
    }

    public static String Lead_Updaterating(String id) {
        return "/Api/Lead/Updaterating?id=" + encode(id);
    }

    /**
     * The whole lead (EditLeadActivity), its website (AddWebsiteActivity), its sales
     * (ChangeSalesActivity) and taking back a dead lead (PullDeadLeadActivity).
     */
    public static String Lead_Update(String id) {
        return "/Api/Lead/Update?id=" + encode(id);
    }

    public static String Lead_Updatewebsite(String id) {
        return "/Api/Lead/Updatewebsite?id=" + encode(id);
    }

    public static String Lead_Changesales(String id) {
        return "/Api/Lead/Changesales?id=" + encode(id);
    }

    public static String Lead_Pull(String id) {
        return "/Api/Lead/Pull?id=" + encode(id);
    }

    public static String Customer_Changesales(String id) {
        return "/Api/Customer/Changesales?id=" + encode(id);
    }

    /* ***************************** Opportunity ***************************** */

    public static String Opportunity_List(int page, int limit, String query) {
        return "/Api/Opportunity/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    public static String Opportunity_Getbyid(String id) {
        return "/Api/Opportunity/Getbyid?id=" + encode(id);
    }

    public static String Opportunity_Update(String id) {
        return "/Api/Opportunity/Update?id=" + encode(id);
    }

    public static String Opportunity_UpdateStatus(String id) {
        return "/Api/Opportunity/UpdateStatus?id=" + encode(id);
    }

    public static String Opportunity_Updatelabels(String id) {
        return "/Api/Opportunity/Updatelabels?id=" + encode(id);
    }

    public static String Opportunity_Updaterating(String id) {
        return "/Api/Opportunity/Updaterating?id=" + encode(id);
    }

    public static final String Opportunity_Convertfromlead = "/Api/Opportunity/Convertfromlead";

    public static String Opportunity_Converttoa1(String lead_id) {
        return "/Api/Opportunity/Converttoa1?lead_id=" + encode(lead_id);
    }

    /* ******************************* Account ******************************* */

    public static String Account_List(int page, int limit) {
        return "/Api/Account/List?page=" + page + "&limit=" + limit;
    }

    public static String Account_Getbyid(String id) {
        return "/Api/Account/Getbyid?id=" + encode(id);
    }

    public static String Account_Update(String id) {
        return "/Api/Account/Update?id=" + encode(id);
    }

    public static String Account_Checkduplicate(String lead_id, String phone_mobile, String phone_home, String phone_work, String phone_other, String email, String email2) {
        return "/Api/Account/Checkduplicate?lead_id=" + encode(lead_id)
                + "&phone_mobile=" + encode(phone_mobile)
                + "&phone_home=" + encode(phone_home)
                + "&phone_work=" + encode(phone_work)
                + "&phone_other=" + encode(phone_other)
                + "&email=" + encode(email)
                + "&email2=" + encode(email2);
    }

    /* ******************************* Customer ******************************* */

    public static String Customer_List(int page, int limit, String query) {
        return "/Api/Customer/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    public static String Customer_Getbyid(String id) {
        return "/Api/Customer/Getbyid?id=" + encode(id);
    }

    public static String Customer_History(String id, int page, int limit) {
        return "/Api/Customer/History?id=" + encode(id) + "&page=" + page + "&limit=" + limit;
    }

    public static final String Customer_Add = "/Api/Customer/Add";

    public static String Customer_Update(String id) {
        return "/Api/Customer/Update?id=" + encode(id);
    }

    /**
     * Adds an opportunity to a customer: {customer_id, service_id, subject}.
     */
    public static final String Customer_Addopportunity = "/Api/Customer/Addopportunity";

    /* ******************************* Contract ******************************* */

    public static String Contract_List(int page, int limit, String query) {
        return "/Api/Contract/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    public static String Contract_Getbyid(String id) {
        return "/Api/Contract/Getbyid?id=" + encode(id);
    }

    public static String Contract_History(String id, int page, int limit) {
        return "/Api/Contract/History?id=" + encode(id) + "&page=" + page + "&limit=" + limit;
    }

    public static final String Contract_Sign = "/Api/Contract/Sign";
    /**
     * Answers with the PDF itself; PDFViewActivity posts to BaseUrl + this path.
     */
    public static final String Contract_Print = "/Api/Contract/Print";

    public static String Contract_Deleteinvoice(String invoice_id, String reference_id, String reference_type) {
        return "/Api/Contract/Deleteinvoice?invoice_id=" + encode(invoice_id)
                + "&reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type);
    }

    /**
     * A new contract (CreateContractActivity) and changes to one (EditContractActivity); both
     * answer {"contract": {id, code}}.
     */
    public static final String Contract_Add = "/Api/Contract/Add";

    /**
     * A request about a contract (edit, export a receipt): {reference_id, reference_type,
     * request_type, ...}.
     */
    public static final String Contract_Request = "/Api/Contract/Request";

    public static String Contract_Update(String id) {
        return "/Api/Contract/Update?id=" + encode(id);
    }

    /**
     * A feature annex (an APPENDIX contract) to the contract with this id.
     */
    public static String Contract_Addannex(String id) {
        return "/Api/Contract/Addannex?id=" + encode(id);
    }

    /**
     * The sales that may share the contract's revenue and the shares already set (SuggestSalesActivity).
     */
    public static String Contract_Getincomeratio(String id) {
        return "/Api/Contract/Getincomeratio?id=" + encode(id);
    }

    public static String Contract_Updateincomeratio(String id) {
        return "/Api/Contract/Updateincomeratio?id=" + encode(id);
    }

    /**
     * Check-ins made while deploying contracts; query is an already built "a=b" filter.
     */
    public static String Contract_Workdeploymentcheckins(int page, int limit, String query) {
        return "/Api/Contract/Workdeploymentcheckins?page=" + page + "&limit=" + limit + "&" + query;
    }

    /* ******************************* Receipts ******************************* */

    public static String Receipt_Getbyid(String id) {
        return "/Api/Receipt/Getbyid?id=" + encode(id);
    }

    public static String Receipt_History(String id, int page, int limit) {
        return "/Api/Receipt/History?id=" + encode(id) + "&page=" + page + "&limit=" + limit;
    }

    public static String Transfer_Receipt_Getbyid(String id) {
        return "/Api/TransferReceipt/Getbyid?id=" + encode(id);
    }

    public static String Transfer_Receipt_History(String id, int page, int limit) {
        return "/Api/TransferReceipt/History?id=" + encode(id) + "&page=" + page + "&limit=" + limit;
    }

    public static String Receipt_List(int page, int limit, String query) {
        return "/Api/Receipt/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    public static final String Receipt_Add = "/Api/Receipt/Add";

    public static String Receipt_Update(String id) {
        return "/Api/Receipt/Update?id=" + encode(id);
    }

    public static String Transfer_Receipt_List(int page, int limit, String query) {
        return "/Api/TransferReceipt/List?page=" + page + "&limit=" + limit + "&" + query;
    }

    /**
     * Adds a receipt to a draft transfer receipt: {internal_id}.
     */
    public static String Transfer_Receipt_Update(String id) {
        return "/Api/TransferReceipt/Update?id=" + encode(id);
    }

    /**
     * Sends the transfer receipt to comma-separated addresses: {emails}.
     */
    public static String Transfer_Receipt_Sendemail(String id) {
        return "/Api/TransferReceipt/Sendemail?id=" + encode(id);
    }

    /* ********************************* Task ********************************* */

    /**
     * One page of the user's tasks. filter is one of "all", "mine", "today", "overdue" and
     * "completed_within_last_7_days"; closed ("" for any) narrows to open ("0") or done ("1")
     * tasks.
     */
    public static String Task_List(int page, int limit, String filter, String closed) {
        return "/Api/Task/List?page=" + page + "&limit=" + limit + "&filter=" + encode(filter)
                + (closed.isEmpty() ? "" : "&closed=" + encode(closed));
    }

    public static String Task_List(int page, int limit, String filter, int closed) {
        return Task_List(page, limit, filter, String.valueOf(closed));
    }

    /**
     * All tasks of one record, open and done; limit "0" means no limit.
     */
    public static String Task_List(String reference_id, String reference_type, String limit) {
        return "/Api/Task/List?reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type)
                + "&limit=" + encode(limit);
    }

    public static String Task_Getbyid(String id) {
        return "/Api/Task/Getbyid?id=" + encode(id);
    }

    public static String Task_Update(String id) {
        return "/Api/Task/Update?id=" + encode(id);
    }

    public static String Task_Toggle(String id) {
        return "/Api/Task/Toggle?id=" + encode(id);
    }

    public static final String Task_Task = "/Api/Task/Task";
    public static final String Task_Meeting = "/Api/Task/Meeting";
    public static final String Task_Calllog = "/Api/Task/Calllog";
    public static final String Task_Chat = "/Api/Task/Chat";
    public static final String Task_advancedemail = "/Api/Task/Advancedemail";
    public static final String Task_Checkin = "/Api/Task/Checkin";

    public static String Task_Getreplacementemailtemplate(String template_id, String reference_id, String reference_type) {
        return "/Api/Task/Getreplacementemailtemplate?template_id=" + encode(template_id)
                + "&reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type);
    }

    public static String Task_Filtercheckin(String reference_id, String reference_type, int page, int limit) {
        return "/Api/Task/Filtercheckin?reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type)
                + "&page=" + page + "&limit=" + limit;
    }

    /* ************************* Notes, check-ins, history ************************* */

    public static final String Note_Add = "/Api/Note/Add";

    public static String Note_Filter(String reference_id, String reference_type) {
        return "/Api/Note/Filter?reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type);
    }

    /**
     * extra is an already built "a=b&c=d" filter and is appended as it is.
     */
    public static String Checkin_Filter(int page, int limit, String extra) {
        return "/Api/Checkin/Filter?page=" + page + "&limit=" + limit + "&" + extra;
    }

    public static String Index_Gethistory(String reference_id, String reference_type, int page, int limit) {
        return "/Api/Index/Gethistory?reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type)
                + "&page=" + page + "&limit=" + limit;
    }

    /* ************************* Customer profile, status ************************* */

    public static String Configuration_Getchangestatusreasons(String status) {
        return "/Api/Configuration/Getchangestatusreasons?status=" + encode(status);
    }

    public static String Customerprofile_Getformdata(String reference_id, String reference_type, String customer_type) {
        return "/Api/Customerprofile/Getformdata?reference_id=" + encode(reference_id)
                + "&reference_type=" + encode(reference_type)
                + "&customer_type=" + encode(customer_type);
    }

    public static final String Customerprofile_Update = "/Api/Customerprofile/Update";

    /* ************************* User, dashboard, report ************************* */

    public static String User_Getbyid(String id) {
        return "/Api/User/Getbyid?id=" + encode(id);
    }

    /**
     * Answered by status code only: 200 when the user may convert leads to A1 opportunities.
     */
    public static final String User_Hasroleconverttoa1 = "/Api/User/Hasroleconverttoa1";
    /**
     * Answered by status code only: 200 when the user may change a lead's sales.
     */
    public static final String User_Haschangeleadsale = "/Api/User/Haschangeleadsale";

    public static final String Login_Getpass = "/Api/Login/Getpass";

    public static final String Dashboard_Count = "/Api/Dashboard/Count";

    /**
     * param is an already built "a=b&c=d" filter and is appended as it is.
     */
    public static String Report_Hardware(String param) {
        return "/Api/Report/Hardware?" + param;
    }

    public static String Report_Software(String param) {
        return "/Api/Report/Software?" + param;
    }

    public static String Report_Merchant(String param) {
        return "/Api/Report/Merchant?" + param;
    }

    public static String Mobile_Notify(int page, int limit) {
        return "/Api/Mobile/Notify?page=" + page + "&limit=" + limit;
    }

    /* ********************************* Maps ********************************* */

    public static String Maps_Nearbysearch(LatLng latLng) {
        return "/Api/Maps/Nearbysearch?lat=" + latLng.latitude + "&lng=" + latLng.longitude;
    }

    public static String Maps_Place_Details(String place_id) {
        return "/Api/Maps/PlaceDetails?place_id=" + encode(place_id);
    }

    public static String Maps_GetLocation(LatLng latLng) {
        return "/Api/Maps/GetLocation?lat=" + latLng.latitude + "&lng=" + latLng.longitude;
    }

    /* *************************** Configuration lists *************************** */

    /**
     * Lists already fetched, by path. Emptied when the server changes.
     */
    static final HashMap<String, ArrayList<JSONObject>> cache = new HashMap<>();

    public static void clearCache() {
        cache.clear();
    }

    static String configurationPath(String name) {
        return "/Api/Configuration/Get?name=" + name;
    }

    /**
     * Hands the "data" array of the answer at path to callback, from memory once fetched. No
     * answer means no callback.
     */
    static void loadList(final String path, final GetConfigurationResult callback) {
        ArrayList<JSONObject> cached = cache.get(path);
        if (cached != null) {
            callback.success(new ArrayList<>(cached));
            return;
        }
        fetchList(path, true, callback);
    }

    static void fetchList(final String path, final boolean keep, final GetConfigurationResult callback) {
        CustomNetworkService.get(path, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject data, String err) {
                if (data == null) {
                    DebugLog.loge(path + ": " + err);
                    return;
                }
                ArrayList<JSONObject> list = Utils.parseJSONArrayToArrayListJSON(Utils.getJSONArrayFromJSONObject(data, "data"));
                if (keep && data.has("data")) {
                    cache.put(path, list);
                }
                callback.success(new ArrayList<>(list));
            }

            @Override
            public void responseCode(int code) {
            }
        });
    }

    /**
     * Like loadList, but also keeps the list for days on the device (CacheData), as provinces,
     * districts and wards hardly ever change.
     */
    static void loadLocationList(final Context context, final String type, String parent_id, final String path, final GetConfigurationResult callback) {
        ArrayList<JSONObject> cached = cache.get(path);
        if (cached != null) {
            callback.success(new ArrayList<>(cached));
            return;
        }
        final int project_id = UtilLibs.checkIntValue(parent_id);
        JSONArray stored = CacheData.getCacheLocation(context, type, project_id);
        if (stored.length() > 0) {
            ArrayList<JSONObject> list = Utils.parseJSONArrayToArrayListJSON(stored);
            cache.put(path, list);
            callback.success(new ArrayList<>(list));
            return;
        }
        CustomNetworkService.get(path, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject data, String err) {
                if (data == null) {
                    DebugLog.loge(path + ": " + err);
                    return;
                }
                JSONArray array = Utils.getJSONArrayFromJSONObject(data, "data");
                ArrayList<JSONObject> list = Utils.parseJSONArrayToArrayListJSON(array);
                if (data.has("data")) {
                    cache.put(path, list);
                    if (array.length() > 0) {
                        CacheData.setCacheLocation(context, type, project_id, array);
                    }
                }
                callback.success(new ArrayList<>(list));
            }

            @Override
            public void responseCode(int code) {
            }
        });
    }

    public static void getListProvince(Context context, GetConfigurationResult callback) {
        loadLocationList(context, "PROVINCE", "", configurationPath("provinces"), callback);
    }

    public static void getListDistrict(Context context, String province_id, GetConfigurationResult callback) {
        loadLocationList(context, "DISTRICT", province_id, configurationPath("districts") + "&parent_id=" + encode(province_id), callback);
    }

    public static void getListSubDistrict(Context context, String district_id, GetConfigurationResult callback) {
        loadLocationList(context, "SUB_DISTRICT", district_id, configurationPath("wards") + "&parent_id=" + encode(district_id), callback);
    }

    /**
     * Products and services.
     */
    public static void getListSPDV(GetConfigurationResult callback) {
        loadList(configurationPath("services"), callback);
    }

    /**
     * Kinds of products and services.
     */
    public static void getListSPDVType(GetConfigurationResult callback) {
        loadList(configurationPath("service_types"), callback);
    }

    public static void getProductServicePackageTypes(GetConfigurationResult callback) {
        loadList(configurationPath("product_service_package_types"), callback);
    }

    public static void getListTrialPackage(GetConfigurationResult callback) {
        loadList(configurationPath("trial_packages"), callback);
    }

    public static void getListPrefrerredService(GetConfigurationResult callback) {
        loadList(configurationPath("preferred_services"), callback);
    }

    /**
     * Business areas.
     */
    public static void getListTradetypes(GetConfigurationResult callback) {
        loadList(configurationPath("trade_types"), callback);
    }

    /**
     * Templates a contract can be printed with (PDFViewActivity's template_id).
     */
    public static void getListContractTemplates(GetConfigurationResult callback) {
        loadList(configurationPath("contract_templates"), callback);
    }

    /**
     * How the customer manages sales today; looked up by title.
     */
    public static void getBusinessFormNow(GetConfigurationResult callback) {
        loadList(configurationPath("business_forms_now"), callback);
    }

    /**
     * How long the customer has been selling; looked up by title.
     */
    public static void getTimeSale(GetConfigurationResult callback) {
        loadList(configurationPath("time_sales"), callback);
    }

    public static void getListLeadStatus(GetConfigurationResult callback) {
        loadList(configurationPath("lead_statuses"), callback);
    }

    public static void getListOpportunityStatus(GetConfigurationResult callback) {
        loadList(configurationPath("opportunity_statuses"), callback);
    }

    public static void getListLeadLabels(GetConfigurationResult callback) {
        loadList(configurationPath("lead_labels"), callback);
    }

    public static void getListLeadRatings(GetConfigurationResult callback) {
        loadList(configurationPath("lead_ratings"), callback);
    }

    public static void getListClassify(GetConfigurationResult callback) {
        loadList(configurationPath("lead_classifies"), callback);
    }

    public static void getListSourceTypes(GetConfigurationResult callback) {
        loadList(configurationPath("source_types"), callback);
    }

    /**
     * Forms of address (Anh, Chị, ...).
     */
    public static void getListDanhXung(GetConfigurationResult callback) {
        loadList(configurationPath("salutations"), callback);
    }

    public static void getListTaskTypes(GetConfigurationResult callback) {
        loadList(configurationPath("task_types"), callback);
    }

    public static void getListTaskPriorityTypes(GetConfigurationResult callback) {
        loadList(configurationPath("task_priority_types"), callback);
    }

    public static void getListTaskResults(GetConfigurationResult callback) {
        loadList(configurationPath("task_results"), callback);
    }

    public static void getListTaskEmailTemplates(GetConfigurationResult callback) {
        loadList(configurationPath("task_email_templates"), callback);
    }

    public static void getListDepartments(GetConfigurationResult callback) {
        loadList(configurationPath("departments"), callback);
    }

    /**
     * The list holding the one department with this id.
     */
    public static void getDepartmentById(String department_id, GetConfigurationResult callback) {
        loadList(configurationPath("departments") + "&id=" + encode(department_id), callback);
    }

    /**
     * Sales staff, of one department or, with an empty id, of all.
     */
    public static void getListSales(String department_id, GetConfigurationResult callback) {
        loadList(configurationPath("users") + (department_id.isEmpty() ? "" : "&department_id=" + encode(department_id)), callback);
    }

    /**
     * Sales staff still working.
     */
    public static void getListSaleWorking(GetConfigurationResult callback) {
        loadList(configurationPath("users_working"), callback);
    }

    /**
     * Stages of the sales process of type ("LEAD", ...); each carries the status "code" it sets.
     * reload skips the list kept in memory.
     */
    public static void getSalesProcessStages(String type, boolean reload, GetConfigurationResult callback) {
        String path = configurationPath("sales_process_stages") + "&type=" + encode(type);
        if (reload) {
            fetchList(path, true, callback);
        } else {
            loadList(path, callback);
        }
    }

    public static void Getpackagebyservice(String service_id, GetConfigurationResult callback) {
        loadList("/Api/Configuration/Getpackagebyservice?service_id=" + encode(service_id), callback);
    }

    /**
     * Receipts that may go into a transfer receipt. They change as transfers are made, so they are
     * fetched every time.
     */
    public static void Getarreceiptinternals(GetConfigurationResult callback) {
        fetchList("/Api/Configuration/Getarreceiptinternals", false, callback);
    }

    public static void Getarreceiptstatuses(GetConfigurationResult callback) {
        loadList("/Api/Configuration/Getarreceiptstatuses", callback);
    }

    public static void Getartransactiontypes(GetConfigurationResult callback) {
        loadList("/Api/Configuration/Getartransactiontypes", callback);
    }

    public static void Getbanksbyfundid(String fund_id, GetConfigurationResult callback) {
        loadList("/Api/Configuration/Getbanksbyfundid?fund_id=" + encode(fund_id), callback);
    }

    public static void Getfacemoneytypes(GetConfigurationResult callback) {
        loadList("/Api/Configuration/Getfacemoneytypes", callback);
    }

    /**
     * Invoices a receipt can come with, installment terms and the cards an installment is paid
     * with (receipt forms).
     */
    public static void getListFinanceBills(GetConfigurationResult callback) {
        loadList(configurationPath("finance_bills"), callback);
    }

    public static void getListInstallmentDurations(GetConfigurationResult callback) {
        loadList(configurationPath("installment_durations"), callback);
    }

    public static void getListBankCards(GetConfigurationResult callback) {
        loadList(configurationPath("bank_cards"), callback);
    }

    /* ****************************** Fixed lists ****************************** */

    static JSONObject item(String id, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("title", title);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return jsonObject;
    }

    static ArrayList<JSONObject> list(String[][] table) {
        ArrayList<JSONObject> result = new ArrayList<>();
        for (String[] row : table) {
            result.add(item(row[0], row[1]));
        }
        return result;
    }

    /**
     * The label of code in table, or the code itself when the table does not know it.
     */
    static String label(String[][] table, String code) {
        for (String[] row : table) {
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return code;
    }

    static final String[][] CONTRACT_TYPES = {
            {"NEW", "Ký mới"},
            {"RENEW", "Gia hạn"},
            {"UPGRADE", "Nâng cấp"},
            {"APPENDIX", "Phụ lục"}
    };

    static final String[][] CONTRACT_STATUSES = {
            {"DRAFT", "Nháp"},
            {"PENDING", "Chờ duyệt"},
            {"APPROVED", "Đã duyệt"},
            {"REJECTED", "Từ chối"},
            {"CANCELLED", "Đã hủy"}
    };

    static final String[][] CONTRACT_CONDITION_TYPES = {
            {"NORMAL", "Bình thường"},
            {"PAUSED", "Tạm dừng"},
            {"LIQUIDATED", "Đã thanh lý"},
            {"CANCELLED", "Đã hủy"}
    };

    static final String[][] CONTRACT_EFFECTS = {
            {"YES", "Còn hiệu lực"},
            {"NO", "Hết hiệu lực"}
    };

    static final String[][] PAY_TYPES = {
            {"CASH", "Tiền mặt"},
            {"TRANSFER", "Chuyển khoản"},
            {"INSTALLMENT", "Trả góp"}
    };

    static final String[][] DEPLOYMENT_STEPS = {
            {"RECEIVED", "Tiếp nhận"},
            {"SETUP", "Cài đặt"},
            {"TRAINING", "Đào tạo"},
            {"HANDOVER", "Bàn giao"},
            {"DONE", "Hoàn thành"}
    };

    static final String[][] CARE_ACTIONS = {
            {"CALL", "Gọi điện"},
            {"SMS", "Nhắn tin"},
            {"EMAIL", "Gửi email"},
            {"VISIT", "Thăm khách hàng"},
            {"SUPPORT", "Hỗ trợ"}
    };

    public static String getContractType(String code) {
        return label(CONTRACT_TYPES, code);
    }

    public static String getContractStatus(String code) {
        return label(CONTRACT_STATUSES, code);
    }

    public static String getContractConditionType(String code) {
        return label(CONTRACT_CONDITION_TYPES, code);
    }

    public static String getPayType(String code) {
        return label(PAY_TYPES, code);
    }

    public static String getDeploymentSteps(String code) {
        return label(DEPLOYMENT_STEPS, code);
    }

    public static String getCareAction(String code) {
        return label(CARE_ACTIONS, code);
    }

    /**
     * Servers to sign in to; the title is the address.
     */
    public static ArrayList<JSONObject> listServer() {
        return list(new String[][]{
                {"1", "https://dms.example"},
                {"2", "https://staging.dms.example"}
        });
    }

    /**
     * Photo sources: "1" the camera, "2" the gallery.
     */
    public static ArrayList<JSONObject> listCapture() {
        return list(new String[][]{
                {"1", "Chụp ảnh"},
                {"2", "Chọn ảnh từ thư viện"}
        });
    }

    /**
     * Chat channels; the id is shown as it is, so title and id are the same.
     */
    public static ArrayList<JSONObject> listChatType() {
        return list(new String[][]{
                {"Sms", "Sms"},
                {"Zalo", "Zalo"},
                {"Skype", "Skype"},
                {"Facebook Messenger", "Facebook Messenger"}
        });
    }

    /**
     * Customer kinds: "0" a person, "1" an organisation.
     */
    public static ArrayList<JSONObject> listContact() {
        return list(new String[][]{
                {"0", "Cá nhân"},
                {"1", "Tổ chức"}
        });
    }

    public static ArrayList<JSONObject> listContactType() {
        return list(CONTRACT_TYPES);
    }

    public static ArrayList<JSONObject> listContactHieuLuc() {
        return list(CONTRACT_EFFECTS);
    }

    public static ArrayList<JSONObject> listContactStatus() {
        return list(CONTRACT_CONDITION_TYPES);
    }

    public static ArrayList<JSONObject> listPayType() {
        return list(PAY_TYPES);
    }

    public static ArrayList<JSONObject> listDeploymentSteps() {
        return list(DEPLOYMENT_STEPS);
    }

    public static ArrayList<JSONObject> listReceiptLabel() {
        return list(new String[][]{
                {"NEW", "Ký mới"},
                {"RENEW", "Gia hạn"},
                {"UPGRADE", "Nâng cấp"},
                {"OTHER", "Khác"}
        });
    }

    /**
     * Where the money comes from; the ids are the receipts' type_money values.
     */
    public static ArrayList<JSONObject> listReceiptSource() {
        return list(new String[][]{
                {"face", "Tiền mặt"},
                {"bank", "Chuyển khoản"},
                {"installment", "Trả góp"}
        });
    }

    /**
     * Task list filters, in the order ListInteractiveActivity numbers them.
     */
    public static ArrayList<JSONObject> listTaskFilter() {
        return list(new String[][]{
                {"all", "Tất cả tương tác"},
                {"mine", "Tương tác của tôi"},
                {"today", "Tương tác hôm nay"},
                {"overdue", "Tương tác quá hạn"},
                {"completed_within_last_7_days", "Tương tác mới hoàn thành"}
        });
    }

    /**
     * What a check-in was made for.
     */
    public static ArrayList<JSONObject> filterCheckinType() {
        return list(new String[][]{
                {"LEAD", "Đầu mối"},
                {"CONTRACT", "Hợp đồng"}
        });
    }

    static JSONObject action(Actions action, String title) {
        return item(action.toString(), title);
    }

    static JSONObject cancelAction() {
        return item("CANCEL", "Hủy");
    }

    /**
     * Actions on a lead or opportunity. The assigned sales may also hand the lead back, add a
     * website and convert it to an opportunity; a user of the root department may convert it to
     * an A1 opportunity or a customer. The last row is the cancel row.
     */
    public static ArrayList<JSONObject> listAction(boolean rootDepartment, boolean isAssign) {
        ArrayList<JSONObject> result = new ArrayList<>();
        if (isAssign) {
            result.add(action(Actions.LEAD_FREE, "Trả lead"));
        }
        result.add(action(Actions.MEETTING, "Tạo lịch hẹn"));
        result.add(action(Actions.TASK, "Tạo nhiệm vụ"));
        result.add(action(Actions.NOTE, "Ghi chú"));
        result.add(action(Actions.RATE, "Đánh giá"));
        result.add(action(Actions.LABEL, "Gắn nhãn"));
        if (isAssign) {
            result.add(action(Actions.UPDATE_WEBSITE, "Thêm website"));
            result.add(action(Actions.CONVERT_TO_OPP, "Chuyển thành cơ hội"));
        }
        if (rootDepartment) {
            result.add(action(Actions.CONVERT_TO_A1, "Chuyển lên cơ hội A1"));
            result.add(action(Actions.CONVERT_TO_CUSTOMER, "Chuyển thành khách hàng"));
        }
        result.add(action(Actions.CHECK_IN, "Check-in"));
        result.add(action(Actions.ADD_PHOTO, "Thêm ảnh"));
        result.add(cancelAction());
        return result;
    }

    /**
     * The short action list, in the order of DialogListAction2Adapter's icons. The check-in is
     * offered only as the first action of a visit. The last row is the cancel row.
     */
    public static ArrayList<JSONObject> listAction2(boolean isFirst) {
        ArrayList<JSONObject> result = new ArrayList<>();
        result.add(action(Actions.LEAD_FREE, "Trả lead"));
        result.add(action(Actions.MEETTING, "Tạo lịch hẹn"));
        result.add(action(Actions.TASK, "Tạo nhiệm vụ"));
        result.add(action(Actions.NOTE, "Ghi chú"));
        result.add(action(Actions.LABEL, "Gắn nhãn"));
        result.add(action(Actions.ADD_PHOTO, "Thêm ảnh"));
        if (isFirst) {
            result.add(action(Actions.CHECK_IN, "Check-in"));
        }
        result.add(cancelAction());
        return result;
    }

    /* ****************************** Notifications ****************************** */

    /**
     * Opens the record a push payload names, e.g. {"reference_type":"LEAD","reference_id":"12",
     * "reference_name":"..."}, the same way the notification list does. With isFinish the calling
     * activity is closed afterwards.
     */
    public static void checkNotificationData(Activity activity, String data, boolean isFinish) {
        DebugLog.loge("notification data: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String reference_id = Utils.getStringFromJSONObject(jsonObject, "reference_id");
            String reference_name = Utils.getStringFromJSONObject(jsonObject, "reference_name");
            if (reference_name.isEmpty()) {
                reference_name = "#" + reference_id;
            }
            String reference_type = Utils.getStringFromJSONObject(jsonObject, "reference_type");
            String reference_query = Utils.getStringFromJSONObject(jsonObject, "reference_query");
            if (!reference_query.isEmpty() && !reference_query.startsWith("&")) {
                reference_query = "&" + reference_query;
            }

            Intent intent = null;
            Bundle bundle = new Bundle();
            if (reference_type.equals("LEAD")) {
                if (!reference_id.isEmpty()) {
                    intent = new Intent(activity, DetailLeadActivity.class);
                    bundle.putString("lead_id", reference_id);
                    bundle.putString("lead_name", reference_name);
                }
            } else if (reference_type.equals("OPPORTUNITY")) {
                if (!reference_id.isEmpty()) {
                    intent = new Intent(activity, DetailOpportunityActivity.class);
                    bundle.putString("opportunity_id", reference_id);
                    bundle.putString("opportunity_name", reference_name);
                }
            } else if (reference_type.equals("TASK")) {
                if (reference_id.isEmpty()) {
                    intent = new Intent(activity, ListInteractiveActivity.class);
                } else {
                    intent = new Intent(activity, DetailTaskActivity.class);
                    bundle.putString("task_id", reference_id);
                    bundle.putString("isFinish", "false");
                }
            } else if (reference_type.equals("CUSTOMER")) {
                if (reference_id.isEmpty()) {
                    if (!reference_query.isEmpty()) {
                        SharedPreference.set(activity, Keys.FILTER_CUSTOMER_QUERY, reference_query);
                    }
                    intent = new Intent(activity, ListCustomerActivity.class);
                } else {
                    intent = new Intent(activity, DetailCustomerActivity.class);
                    bundle.putString("customer_id", reference_id);
                    bundle.putString("customer_name", reference_name);
                }
            } else if (reference_type.equals("CONTRACT")) {
                if (!reference_id.isEmpty()) {
                    intent = new Intent(activity, DetailContractActivity.class);
                    bundle.putString("contract_id", reference_id);
                    bundle.putString("contract_name", reference_name);
                }
            }

            if (intent != null) {
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        if (isFinish) {
            activity.finish();
        }
    }
}
