package com.norsano.dms.activity.checkin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.adapter.ListCheckInMapsAdapter;
import com.norsano.dms.common.CacheData;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Check-in map of one lead (from its detail): the lead's check-ins on the map and in a list, the
 * device's position with its address, and a check-in at the place nearest to that position (or to
 * the point tapped on the map).
 */
public class CheckInMaps2Activity extends BaseActivity {
    TextView toolbar_title, tvLocationInfo;
    MapView mMapView;
    ListView lstView;
    GoogleMap googleMap;
    Context context;
    String reference_id = "", reference_type = "";
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    ListCheckInMapsAdapter adapter;
    /**
     * Where the check-in is made: the device position, or the point tapped on the map.
     */
    LatLng selectLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_maps2);
        context = this;
        toolbar_title = findViewById(R.id.toolbar_title);
        tvLocationInfo = findViewById(R.id.tvLocationInfo);
        mMapView = findViewById(R.id.mapView);
        lstView = findViewById(R.id.lstView);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        toolbar_title.setText("Bản đồ check-in");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id", "");
            reference_type = bundle.getString("reference_type", "");
        }
        adapter = new ListCheckInMapsAdapter(context, arrayList, false);
        lstView.setAdapter(adapter);
        findViewById(R.id.btnCheckIn).setOnClickListener(v -> checkNearBy());

        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(map -> {
            googleMap = map;
            googleMap.setOnMapClickListener(latLng -> {
                selectLatLng = latLng;
                getLocationInfo();
            });
            showMarkers();
            Utils.moveGoogleMapCamera(googleMap, selectLatLng);
        });

        getData();
        if (PermissionCheck.checkAndRequestPermissionLocation(context)) {
            getDeviceLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionCheck.hasPermissionLocationGranted(context).length == 0) {
            getDeviceLocation();
        }
    }

    /**
     * The last fix that Android's location service holds, else the last one the app saw (the
     * caller holds the location permission).
     */
    public static Location deviceLocation(Context context) {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                if (location == null) location = locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        if (location == null) location = Common.lastLocation;
        Common.lastLocation = location;
        return location;
    }

    void getDeviceLocation() {
        Location location = deviceLocation(context);
        if (location == null) {
            Utils.showToast(context, "Không thể lấy được thông tin vị trí! Vui lòng thử lại sau.");
            return;
        }
        selectLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        CacheData.getInstant().setLatLng(selectLatLng);
        Utils.moveGoogleMapCamera(googleMap, selectLatLng);
        getLocationInfo();
    }

    /**
     * The address of the chosen point, from the backend.
     */
    void getLocationInfo() {
        Utils.getLocationInfo(context, selectLatLng, new Utils.OnGetLocationInfoResponse() {
            @Override
            public void result(JSONObject info) {
                tvLocationInfo.setText(info == null ? "" : Utils.getStringFromJSONObject(info, "address"));
            }
        });
    }

    /**
     * The lead's check-ins, newest first.
     */
    void getData() {
        String extra = "reference_id=" + reference_id + "&reference_type=" + reference_type;
        CustomNetworkService.get(Common.Checkin_Filter(1, 50, extra), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String err) {
                if (response == null) return;
                JSONArray array = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "response"), "response");
                arrayList.clear();
                arrayList.addAll(Utils.parseJSONArrayToArrayListJSON(array));
                adapter.notifyDataSetChanged();
                showMarkers();
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    void showMarkers() {
        if (googleMap == null) return;
        googleMap.clear();
        for (JSONObject item : arrayList) {
            googleMap.addMarker(new MarkerOptions().position(latLng(item))
                    .title(Utils.getStringFromJSONObject(item, "reference_name"))
                    .snippet(Utils.getStringFromJSONObject(item, "address")));
        }
    }

    static LatLng latLng(JSONObject item) {
        return new LatLng(UtilLibs.checkDoubleValue(Utils.getStringFromJSONObject(item, "latitude")),
                UtilLibs.checkDoubleValue(Utils.getStringFromJSONObject(item, "longitude")));
    }

    /**
     * The place nearest to the chosen point names the check-in; the dialog confirms it and takes
     * a note.
     */
    void checkNearBy() {
        if (selectLatLng == null) {
            Utils.showToast(context, "Không thể lấy được thông tin vị trí! Vui lòng thử lại sau.");
            return;
        }
        final LatLng latLng = selectLatLng;
        DialogUtils.showProgressDialog(context, "Đang lấy vị trí...");
        Utils.checkNearBy(context, latLng, placeId -> Utils.getLocationInfo(context, placeId, new Utils.OnGetLocationInfoResponse() {
            @Override
            public void result(JSONObject info) {
                try {
                    info.put("latitude", String.valueOf(latLng.latitude));
                    info.put("longitude", String.valueOf(latLng.longitude));
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                DialogUtils.showDialogCheckLocation(context, info, (isSuccess, result) -> {
                    if (isSuccess) requestCheckin((JSONObject) result);
                });
            }
        }));
    }

    void requestCheckin(JSONObject json) {
        try {
            json.put("reference_id", reference_id);
            json.put("reference_type", reference_type);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
        CustomNetworkService.post(Common.Task_Checkin, json, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(final int code) {
                runOnUiThread(() -> {
                    DialogUtils.dismissCurrentDialog();
                    if (code == 200) {
                        Utils.showToast(context, "Check-in thành công!");
                        CacheData.getInstant().setRefreshList(true);
                        getData();
                    } else if (code == 500) {
                        Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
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
     * Moves the map to the check-in and names it above the map.
     */
    public void showMarkerInfo(JSONObject item, boolean b) {
        Utils.moveGoogleMapCamera(googleMap, latLng(item));
        tvLocationInfo.setText(Utils.getStringFromJSONObject(item, "address"));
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
