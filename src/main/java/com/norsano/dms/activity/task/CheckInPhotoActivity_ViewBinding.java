/*
 * Connects CheckInPhotoActivity's fields and click handlers to views found under a root view, then
 * disconnects them in unbind. Thirteen fields are assigned, among them the map view and its
 * container, a progress overlay, location text, three region inputs, photo preview widgets and a
 * description input. Eight views get debounced click listeners: the province, district and
 * sub-district inputs open their pickers, three clear buttons reset those inputs, one frame
 * removes the image and another opens the upload dialog. Each clickable view is also stored here
 * so unbind can strip its listener after nulling the activity's fields.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CheckInPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind clears it; null means the bindings are gone.
     */
    private CheckInPhotoActivity target;

    /**
     * These eight fields are the listener-bearing views; some are the same objects as activity
     * fields, while frCapturePhoto and the three clear buttons are reachable only through this
     * class.
     */
    private View provinceView;
    private View districtView;
    private View subDistrictView;
    private View removeView;
    private View capturePhotoView;
    private View clearProvinceView;
    private View clearDistrictView;
    private View clearSubDistrictView;

    public CheckInPhotoActivity_ViewBinding(CheckInPhotoActivity target) {
        // Searches from the decor view, which requires setContentView to have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public CheckInPhotoActivity_ViewBinding(final CheckInPhotoActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.scrView = Utils.findRequiredViewAsType(source, R.id.scrView, "field 'scrView'", ScrollView.class);
        target.frMapView = Utils.findRequiredViewAsType(source, R.id.frMapView, "field 'frMapView'", FrameLayout.class);
        // progressBar is bound as a FrameLayout, so the layout element with this id must be a
        // FrameLayout or a subclass for the type check to pass.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
        target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
        // The field name mMapView differs from the resource id mapView; the lookup goes by the id.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        View view;
        // For views that are both a field and a click target, findRequiredView fetches the view
        // once and castView checks that it is a TextInputEditText, so the same instance receives
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
        target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
        target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
        districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
        target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
        subDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupSubDistrict();
            }
        });
        target.lnCapturePhoto = Utils.findRequiredViewAsType(source, R.id.lnCapturePhoto, "field 'lnCapturePhoto'", LinearLayout.class);
        target.imgCapturePhoto = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto, "field 'imgCapturePhoto'", ImageView.class);
        // fr_remove is both a field and the remove button, so the activity can reach the view
        // directly while its clicks call removeImage.
        view = Utils.findRequiredView(source, R.id.fr_remove, "field 'fr_remove' and method 'removeImage'");
        target.fr_remove = Utils.castView(view, R.id.fr_remove, "field 'fr_remove'", FrameLayout.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeImage();
            }
        });
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
        // frCapturePhoto has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.frCapturePhoto, "method 'showDialogUploadImage'");
        capturePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialogUploadImage();
            }
        });
        // The three clear buttons, like the capture frame, are reachable only through the fields
        // in this class.
        view = Utils.findRequiredView(source, R.id.frClearProvince, "method 'clearProvince'");
        clearProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearDistrict, "method 'clearDistrict'");
        clearDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearSubDistrict, "method 'clearSubDistrict'");
        clearSubDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSubDistrict();
            }
        });
    }

    @Override
    public void unbind() {
        CheckInPhotoActivity target = this.target;
        // Throws on a second unbind because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field nulling and listener removal touch different references, so the order of these two
        // groups does not matter.
        target.toolbar_title = null;
        target.scrView = null;
        target.frMapView = null;
        target.progressBar = null;
        target.tvLocationInfo = null;
        target.mMapView = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.lnCapturePhoto = null;
        target.imgCapturePhoto = null;
        target.fr_remove = null;
        target.edtDescription = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer reference it.
        provinceView.setOnClickListener(null);
        provinceView = null;
        districtView.setOnClickListener(null);
        districtView = null;
        subDistrictView.setOnClickListener(null);
        subDistrictView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        capturePhotoView.setOnClickListener(null);
        capturePhotoView = null;
        clearProvinceView.setOnClickListener(null);
        clearProvinceView = null;
        clearDistrictView.setOnClickListener(null);
        clearDistrictView = null;
        clearSubDistrictView.setOnClickListener(null);
        clearSubDistrictView = null;
    }
}
