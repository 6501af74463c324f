package com.norsano.dms.activity.checkin;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.view.TimeLimeViewPager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The check-ins of one sales person day by day: each page of the pager (TimeLimeViewPager) is a
 * day, the last one (position TODAY) today. The page shown hands its markers, route and status
 * to this screen's map; pages not shown are ignored.
 */
public class CheckInTimeLineActivity extends BaseActivity {
    static final int TODAY = 10000 - 1;

    public TextView toolbar_title;
    TextView tvLocationInfo;
    TextInputEditText tvSale;
    MapView mMapView;
    GoogleMap googleMap;
    ViewPager viewPager;
    Context context;
    /**
     * The sales person shown; the signed-in user at first.
     */
    String user_id = "";
    HashMap<Integer, TimeLimeViewPager> pages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_time_line);
        context = this;
        toolbar_title = findViewById(R.id.toolbar_title);
        tvLocationInfo = findViewById(R.id.tvLocationInfo);
        tvSale = findViewById(R.id.tvSale);
        mMapView = findViewById(R.id.mapView);
        viewPager = findViewById(R.id.viewpager);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }

        user_id = SharedPreference.get(Common.Keys.USER_ID, "");
        Utils.checkData(Utils.DataKey.USER, user_id, tvSale, null, null, null);
        tvSale.setOnClickListener(v -> showPopupSale());

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TODAY + 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TimeLimeViewPager page = new TimeLimeViewPager(context);
                page.initView(position);
                page.checkArrow(position == TODAY);
                container.addView(page);
                pages.put(position, page);
                if (position == viewPager.getCurrentItem()) page.getData(user_id);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }
        });
        viewPager.setCurrentItem(TODAY, false);

        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(map -> {
            googleMap = map;
            loadPage(viewPager.getCurrentItem());
        });
    }

    void loadPage(int position) {
        TimeLimeViewPager page = pages.get(position);
        if (page != null) page.getData(user_id);
    }

    void showPopupSale() {
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, null, null, (view, object) -> {
            user_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            loadPage(viewPager.getCurrentItem());
        });
    }

    /**
     * The day before, or the day after (never past today).
     */
    public void swipePage(boolean next) {
        int position = viewPager.getCurrentItem() + (next ? 1 : -1);
        if (position <= TODAY) viewPager.setCurrentItem(position, true);
    }

    public void clearGoogleMap(int pos) {
        if (pos != viewPager.getCurrentItem()) return;
        tvLocationInfo.setText("");
        if (googleMap != null) googleMap.clear();
    }

    public void setTextStatus(int pos, String text) {
        if (pos == viewPager.getCurrentItem()) tvLocationInfo.setText(text);
    }

    public void addMarker(int pos, JSONObject item, LatLng latLng, String name, String address) {
        if (pos != viewPager.getCurrentItem() || googleMap == null) return;
        googleMap.addMarker(new MarkerOptions().position(latLng).title(name).snippet(address)).setTag(item);
    }

    /**
     * The day's route, with the map fitted to all its check-ins.
     */
    public void initData(int pos, int count, LatLng latLng, LatLngBounds bounds, PolylineOptions polylineOptions) {
        if (pos != viewPager.getCurrentItem() || googleMap == null) return;
        googleMap.addPolyline(polylineOptions);
        try {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            DebugLog.loge(e);
            Utils.moveGoogleMapCamera(googleMap, latLng);
        }
    }

    public void showMarkerInfo(JSONObject item, boolean b) {
        Utils.moveGoogleMapCamera(googleMap, CheckInMaps2Activity.latLng(item));
        tvLocationInfo.setText(Utils.getStringFromJSONObject(item, "reference_name") + "\n" + Utils.getStringFromJSONObject(item, "address"));
    }

    public void showActivityDetails(JSONObject item, boolean b) {
        Common.checkNotificationData(this, item.toString(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
