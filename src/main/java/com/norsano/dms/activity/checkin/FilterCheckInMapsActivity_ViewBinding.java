/*
 * Connects the views of a check-in map filter screen to fields and click handlers on a
 * FilterCheckInMapsActivity, using the ButterKnife library. The constructor looks up each view by
 * resource id under a root view, stores the selector inputs on the activity, and gives each
 * tappable view a listener that calls one or two methods on the activity. The same view references
 * are kept in this binding so that unbind() can detach every listener and clear the activity's
 * view fields. The activity and this binding share state through the activity's fields: they are
 * set in the constructor and reset to null in unbind(), so callers must bind before using those
 * fields and unbind only once.
 */
package com.norsano.dms.activity.checkin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

/**
 * Binding object for one FilterCheckInMapsActivity instance, returned as an Unbinder so the owner
 * can release it later. Each instance is used once: construct it after the layout exists, then
 * call unbind() a single time.
 */
public class FilterCheckInMapsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null in unbind(), and that null is how a second unbind()
     * call is detected.
     */
    private FilterCheckInMapsActivity target;

    /**
     * One field per view that got a click listener, kept only so unbind() can remove that
     * listener. The frClear* buttons and btnFilter are held nowhere else, because the activity
     * gets no field for them.
     */
    private View view7f0904b3;
    private View view7f09047f;
    private View view7f09043f;
    private View view7f09049d;
    private View view7f090436;
    private View view7f090494;
    private View view7f090491;
    private View view7f0904b0;
    private View view7f090460;
    private View view7f090423;
    private View view7f090424;
    private View view7f090409;
    private View view7f09040a;
    private View view7f0904a2;
    private View view7f0900af;
    private View view7f090182;
    private View view7f090173;
    private View view7f090186;
    private View view7f090184;
    private View view7f09018d;
    private View view7f09017b;
    private View view7f090170;
    private View view7f090171;
    private View view7f090181;
    private View view7f090175;
    private View view7f090189;
    private View view7f09018f;
    private View view7f09016b;
    private View view7f09016c;
    private View view7f09018b;

    /**
     * Convenience form that binds against the window's decor view. The layout must already be set
     * on the activity, or the required-view lookups below fail with an exception.
     */
    public FilterCheckInMapsActivity_ViewBinding(FilterCheckInMapsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every view in a fixed order. The text and input fields come first, then the filter
     * button, then the clear buttons. If any id is missing under source, the library's
     * required-view helpers throw, and the activity is left with only the fields that were
     * assigned before that point.
     */
    public FilterCheckInMapsActivity_ViewBinding(final FilterCheckInMapsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same reference can be cast into a field, stored
        // for unbind(), and given a listener.
        View view;
        // The "As Type" lookup both finds and casts the view. It throws if the view is absent or
        // not of the given class, and the quoted description appears in that error message.
        target.tilQuery = Utils.findRequiredViewAsType(source, R.id.tilQuery, "field 'tilQuery'", TextInputLayout.class);
        target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
        // Found and cast in two steps rather than one, because the plain View reference is also
        // needed to store it and attach the click listener.
        view = Utils.findRequiredView(source, R.id.tvTypeSearch, "field 'tvTypeSearch' and method 'showSelectTypeSearch'");
        target.tvTypeSearch = Utils.castView(view, R.id.tvTypeSearch, "field 'tvTypeSearch'", TextInputEditText.class);
        // Kept so unbind() can clear this view's listener; the activity's own field is nulled
        // separately.
        view7f0904b3 = view;
        // The library's debouncing listener drops further clicks on any debouncing view until the
        // main thread has run again. So a quick double tap on tvTypeSearch opens the type selector
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity must provide a no-argument showSelectTypeSearch(). The same pattern
                // repeats below: for example, tapping tvProvince runs showPopupProvince().
                target.showSelectTypeSearch();
            }
        });
        // The province, district and sub-district selectors are bound one after another. Each has
        // a matching frClear* button further down that calls the corresponding clear method.
        view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
        target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
        view7f09047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
        target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
        target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSubDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'showPopupDepartment'");
        target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextInputEditText.class);
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDepartment();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'showPopupSale'");
        target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextInputEditText.class);
        view7f090494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSale();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
        target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
        view7f090491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial'");
        target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
        view7f0904b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupTrial();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoaiSPDV, "field 'tvLoaiSPDV' and method 'showPopupLoaiSPDV'");
        target.tvLoaiSPDV = Utils.castView(view, R.id.tvLoaiSPDV, "field 'tvLoaiSPDV'", TextInputEditText.class);
        view7f090460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupLoaiSPDV();
            }
        });
        // tvCreateDate and tvCreateDate2 are two separate date inputs with separate pick and clear
        // handlers. This binding does not relate their values to each other.
        view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
        target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
        view7f090423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showChooseCreateDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
        target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
        view7f090424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showChooseCreateDate2();
            }
        });
        // The handler names showSelectBussinessAreas and showSelectBussinessFormNow must match the
        // activity's method names exactly as written, even though the fields are spelled
        // tvBusinessAreas and tvBusinessFormNow.
        view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas'");
        target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
        view7f090409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectBussinessAreas();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBusinessFormNow, "field 'tvBusinessFormNow' and method 'showSelectBussinessFormNow'");
        target.tvBusinessFormNow = Utils.castView(view, R.id.tvBusinessFormNow, "field 'tvBusinessFormNow'", TextInputEditText.class);
        view7f09040a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectBussinessFormNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTimeSale, "field 'tvTimeSale' and method 'showSelectTimeSale'");
        target.tvTimeSale = Utils.castView(view, R.id.tvTimeSale, "field 'tvTimeSale'", TextInputEditText.class);
        view7f0904a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectTimeSale();
            }
        });
        // btnFilter is bound to methods only, so the activity has no field for it. A single
        // listener calls two activity methods.
        view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // actionDone() always runs before btnFilterClicked() on the same tap. Anything
                // btnFilterClicked() reads that actionDone() prepares depends on this order.
                target.actionDone();
                target.btnFilterClicked();
            }
        });
        // Each frClear* view only gets a listener and no activity field. For example, tapping
        // frClearQuery calls clearQuery(), which pairs with the edtQuery and tilQuery fields bound
        // above.
        view = Utils.findRequiredView(source, R.id.frClearQuery, "method 'clearQuery'");
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearDepartment, "method 'clearDepartment'");
        view7f090173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearDepartment();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearSale, "method 'clearSale'");
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearSale();
            }
        });
        // Clears the SPDV selection, matching tvSPDV; frClearLoaiSPDV below matches tvLoaiSPDV.
        view = Utils.findRequiredView(source, R.id.frClearSPDV, "method 'clearSPDV'");
        view7f090184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearTrial, "method 'clearTrial'");
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearTrial();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearLoaiSPDV, "method 'clearLoaiSPDV'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearLoaiSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearCreateDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearCreateDate2();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearProvince, "method 'clearProvince'");
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearDistrict, "method 'clearDistrict'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearSubDistrict, "method 'clearSubDistrict'");
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearSubDistrict();
            }
        });
        // The type-search clear button is bound near the end, although its input tvTypeSearch is
        // bound first. Both lists are ordered independently.
        view = Utils.findRequiredView(source, R.id.frClearTypeSearch, "method 'clearTypeSearch'");
        view7f09018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearTypeSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearBusinessAreas, "method 'clearBusinessAreas'");
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearBusinessAreas();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearBusinessFormNow, "method 'clearBusinessFormNow'");
        view7f09016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearBusinessFormNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearTimeSale, "method 'clearTimeSale'");
        view7f09018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearTimeSale();
            }
        });
    }

    /**
     * Releases the activity. It reads target into a local and nulls the field before any other
     * step, so a second call throws IllegalStateException even if the first call stopped partway.
     */
    @Override
    public void unbind() {
        FilterCheckInMapsActivity target = this.target;
        // Guards against double unbind. A repeated call fails fast instead of calling
        // setOnClickListener on views whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields this binding assigned are cleared: the sixteen input fields, not the clear
        // or filter buttons. After this point, activity code that touches these fields sees null.
        target.tilQuery = null;
        target.edtQuery = null;
        target.tvTypeSearch = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.tvDepartment = null;
        target.tvSale = null;
        target.tvSPDV = null;
        target.tvTrial = null;
        target.tvLoaiSPDV = null;
        target.tvCreateDate = null;
        target.tvCreateDate2 = null;
        target.tvBusinessAreas = null;
        target.tvBusinessFormNow = null;
        target.tvTimeSale = null;

        // Each anonymous listener captures the final target parameter, so removing it stops the
        // view tree from holding onto the activity. Each view field is nulled right after its
        // listener is removed, and the order matches the constructor.
        view7f0904b3.setOnClickListener(null);
        view7f0904b3 = null;
        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
        view7f090494.setOnClickListener(null);
        view7f090494 = null;
        view7f090491.setOnClickListener(null);
        view7f090491 = null;
        view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
        view7f090460.setOnClickListener(null);
        view7f090460 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
        view7f090424.setOnClickListener(null);
        view7f090424 = null;
        view7f090409.setOnClickListener(null);
        view7f090409 = null;
        view7f09040a.setOnClickListener(null);
        view7f09040a = null;
        view7f0904a2.setOnClickListener(null);
        view7f0904a2 = null;
        // btnFilter's single listener, which drives both actionDone() and btnFilterClicked(), is
        // removed here, after all the input selectors.
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        // The clear-button listeners are removed in the same order they were attached, starting
        // with frClearQuery.
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
        view7f090184.setOnClickListener(null);
        view7f090184 = null;
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        // frClearTimeSale's listener is the last one attached in the constructor and the last one
        // removed here. After this point the binding holds no references to the activity or to any
        // view.
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
    }
}
