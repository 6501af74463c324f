/*
 * Shows one day's check-in timeline as a page that the activity swipes between. initView binds the
 * layout and picks the page's date from its position. getData fetches that day's check-ins, and
 * loadMore keeps fetching further pages while fewer items than the server's count have arrived.
 * initData adds a row per item, counts distinct lead and contract references, and passes markers,
 * a polyline and map bounds to the hosting activity. initView must run before getData. The loadId
 * counter, shared by getData and loadMore, makes responses from an older load get dropped.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInTimeLineActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLimeViewPager extends FrameLayout {
    Context context;
    CheckInTimeLineActivity activity;
    View rootView;
    @BindView(R.id.btnSwipeLeft)
    ImageView btnSwipeLeft;
    @BindView(R.id.btnSwipeRight)
    ImageView btnSwipeRight;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.lnList)
    LinearLayout lnList;
    /**
     * Distinct lead and contract references behind the status text, kept across all pages of one
     * load and cleared by the first response of the next.
     */
    ArrayList<JSONObject> arrLead = new ArrayList<>();
    ArrayList<JSONObject> arrContract = new ArrayList<>();
    /**
     * Page number sent to Common.Checkin_Filter; getData resets it to 1 and each loadMore raises
     * it by one.
     */
    int page = 1;
    int limit = 50;
    /**
     * Raised on each getData call. Responses from an earlier load are ignored.
     */
    int loadId = 0;
    /**
     * Running row index across every page of the current load, passed to each item view; reset to
     * 0 by the first response.
     */
    int pos = 0;
    Date current_select_date;
    /**
     * Stays null until the first getData response creates it, and initData calls include on it, so
     * initData must not run before that response.
     */
    LatLngBounds.Builder builder = null;
    int currentPos;
    PolylineOptions polylineOptions;
    /**
     * Forwards taps on timeline rows to the activity, always with false as the second argument.
     */
    CheckInTimeLineItemView.SelectItemViewCallback callback = new CheckInTimeLineItemView.SelectItemViewCallback() {
        @Override
        public void onShowMarkerInfo(JSONObject jsonObject) {
            activity.showMarkerInfo(jsonObject, false);
        }

        @Override
        public void onShowActivityDetails(JSONObject item) {
            activity.showActivityDetails(item, false);
        }
    };

    /**
     * The context must be a CheckInTimeLineActivity, or the cast throws ClassCastException.
     */
    public TimeLimeViewPager(Context context) {
        super(context);
        this.context = context;
        activity = (CheckInTimeLineActivity) context;
    }

    public void initView(int pos) {
        this.currentPos = pos;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_timline_pager_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        polylineOptions = new PolylineOptions().width(5).color(Color.BLUE).geodesic(true);
        Calendar c = Calendar.getInstance();
        // the page at position 10000 - 1 shows today, earlier positions show earlier days
        c.add(Calendar.DAY_OF_YEAR, pos + 1 - 10000);
        current_select_date = c.getTime();

    }

    public int getCurrentPos() {
        return currentPos;
    }

    @OnClick(R.id.btnSwipeLeft)
    void btnSwipeLeftClick() {
        activity.swipePage(false);
    }

    @OnClick(R.id.btnSwipeRight)
    void btnSwipeRightClick() {
        activity.swipePage(true);
    }

    /**
     * Dims the right arrow to 0.3 alpha when check is true; alpha is reset to 1 first so a page
     * that was dimmed becomes fully opaque again once check is false.
     */
    public void checkArrow(boolean check) {
        btnSwipeRight.setAlpha(1f);
        if (check) {
            btnSwipeRight.setAlpha(0.3f);
        }
    }

    /**
     * Starts a fresh load for current_select_date. It resets page to 1, bumps loadId and keeps its
     * own copy, so only the newest call's responses change the view. The toolbar shows the date as
     * dd/MM/yyyy, while the query sends yyyy-MM-dd as both created_from and created_to so that
     * only that day is returned.
     */
    public void getData(String user_id) {
        page = 1;
        loadId++;
        final int requestId = loadId;
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String current_date = df1.format(current_select_date);
        activity.toolbar_title.setText(current_date);
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = df2.format(current_select_date);
        // An empty user_id leaves out the user_ids[] filter completely.
        String extra = "type=timeline&created_from=" + date + "&created_to=" + date + "&sort_by=reference_created&sort_type=asc" + (user_id.isEmpty() ? "" : ("&user_ids[]=" + user_id));

        CustomNetworkService.get(Common.Checkin_Filter(page, limit, extra), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String error) {
                // The items sit under response.response, and the total count is at the top level
                // of the reply.
                JSONArray jsonArray = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(jsonObject, "response"), "response");
                String count = Utils.getStringFromJSONObject(jsonObject, "count");
                if (requestId != loadId) {
                    return;
                }
                // State is reset only once a current response arrives, so the previous rows stay
                // on screen until then.
                lnList.removeAllViews();
                pos = 0;
                arrLead.clear();
                arrContract.clear();
                builder = new LatLngBounds.Builder();
                polylineOptions = new PolylineOptions().width(5).color(Color.BLUE).geodesic(true);

                boolean isNext = false;
                // Example: count 120 with 50 items in this page makes isNext true, and
                // loadMore(extra, 50) requests page 2.
                if (jsonArray.length() < UtilLibs.checkIntValue(count)) {
                    isNext = true;
                }
                activity.clearGoogleMap(currentPos);
                // With a zero count, initData is skipped, so activity.initData is not called for
                // this page.
                if (UtilLibs.checkIntValue(count) == 0) {
                    activity.clearGoogleMap(currentPos);
                    tvStatus.setText("0 đầu mối");
                    activity.setTextStatus(currentPos, tvStatus.getText().toString());
                } else {
                    initData(jsonArray, count, isNext);
                    if (isNext) {
                        loadMore(extra, jsonArray.length());
                    }
                }
            }

            @Override
            public void responseCode(int responseCode) {

            }
        });
    }

    /**
     * Fetches the next page. It reads loadId without raising it, so a later getData makes this
     * chain stop. number_item is how many items have arrived so far. Example with count 120: page
     * 2 brings 50 (100 < 120, so page 3 is requested with 100), page 3 brings 20 (120 is not below
     * 120), and isNext becomes false.
     */
    public void loadMore(String extra, int number_item) {
        page = page + 1;
        final int requestId = loadId;
        DebugLog.loge(page + "");
        CustomNetworkService.get(Common.Checkin_Filter(page, limit, extra), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String error) {
                JSONArray jsonArray = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(jsonObject, "response"), "response");
                String count = Utils.getStringFromJSONObject(jsonObject, "count");
                if (requestId != loadId) {
                    return;
                }

                boolean isNext = false;
                if (number_item + jsonArray.length() < UtilLibs.checkIntValue(count)) {
                    isNext = true;
                }
                initData(jsonArray, count, isNext);
                if (isNext) {
                    loadMore(extra, number_item + jsonArray.length());
                }
            }

            @Override
            public void responseCode(int responseCode) {

            }
        });
    }

    /**
     * Adds one row view per item, then reads that item's coordinates and reference. totalItem is
     * this page's length, not the overall count. A failing item is logged and skipped, but pos
     * still advances because the increment is outside the try.
     */
    void initData(JSONArray array, String count, boolean isNext) {
        int totalItem = array.length();
        LatLng latLng = null;
        String address = "";
        for (JSONObject object : Utils.parseJSONArrayToArrayListJSON(array)) {
            try {
                CheckInTimeLineItemView itemView = new CheckInTimeLineItemView(context, callback);
                lnList.addView(itemView);
                itemView.initView(object, pos, totalItem, isNext);
                String lat = Utils.getStringFromJSONObject(object, "latitude");
                String lng = Utils.getStringFromJSONObject(object, "longitude");
                String name = Utils.getStringFromJSONObject(object, "reference_name");
                // A blank reference_name falls back to "#" plus the reference_id for the marker
                // title.
                if (name.trim().isEmpty()) {
                    name = "#" + Utils.getStringFromJSONObject(object, "reference_id");
                }
                address = Utils.getStringFromJSONObject(object, "address");
                // Only reference_type CONTRACT counts as a contract; any other type is counted as
                // a lead. An object is added only when Utils.isContantObj reports its reference_id
                // as absent from that list.
                if (Utils.getStringFromJSONObject(object, "reference_type").equals("CONTRACT")) {
                    if (!Utils.isContantObj(arrContract, Utils.getStringFromJSONObject(object, "reference_id"))) {
                        arrContract.add(object);
                    }
                } else {
                    if (!Utils.isContantObj(arrLead, Utils.getStringFromJSONObject(object, "reference_id"))) {
                        arrLead.add(object);
                    }
                }
                latLng = new LatLng(UtilLibs.checkDoubleValue(lat), UtilLibs.checkDoubleValue(lng));
                activity.addMarker(currentPos, object, latLng, name, address);
                polylineOptions.add(latLng);
                builder.include(latLng);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            pos++;
        }
        if (arrLead.size() == 0 && arrContract.size() == 0) {
            tvStatus.setText("0 đầu mối");
        } else {
            // Example: 3 leads and 2 contracts give the lead text, then " & ", then the contract
            // text; contracts alone give only the contract text.
            StringBuilder stringBuilder = new StringBuilder();
            if (arrLead.size() > 0) {
                stringBuilder.append(arrLead.size() + " đầu mối");
                if (arrContract.size() > 0) {
                    stringBuilder.append(" & ");
                    stringBuilder.append(arrContract.size() + " hợp đồng");
                }
            } else {
                stringBuilder.append(arrContract.size() + " hợp đồng");
            }
            tvStatus.setText(stringBuilder.toString());
            activity.setTextStatus(currentPos, tvStatus.getText().toString());
        }
        // Hands the finished map data to the activity once, on the last non-empty page; latLng is
        // that page's last parsed position.
        if (array.length() > 0) {
            if (!isNext) {
                activity.initData(currentPos, UtilLibs.checkIntValue(count), latLng, builder.build(), polylineOptions);
            }
        }
    }
}
