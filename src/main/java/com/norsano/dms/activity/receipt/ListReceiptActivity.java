package com.norsano.dms.activity.receipt;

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
public class ListReceiptActivity extends BaseActivity {
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();
}
