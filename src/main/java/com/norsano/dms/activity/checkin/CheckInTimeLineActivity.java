package com.norsano.dms.activity.checkin;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.view.SuggestSaleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// SHELL: written so that the tree compiles; to be written for real.
public class CheckInTimeLineActivity extends BaseActivity {
    public TextView toolbar_title;
    public void showMarkerInfo(JSONObject item, boolean b) {
    }
    public void showActivityDetails(JSONObject item, boolean b) {
    }
    public void swipePage(boolean next) {
    }
    public void clearGoogleMap(int pos) {
    }
    public void setTextStatus(int pos, String text) {
    }
    public void addMarker(int pos, JSONObject item, LatLng latLng, String name, String address) {
    }
    public void initData(int pos, int count, LatLng latLng, LatLngBounds bounds, PolylineOptions polylineOptions) {
    }
}
