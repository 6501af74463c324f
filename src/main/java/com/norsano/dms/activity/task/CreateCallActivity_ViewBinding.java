/*
 * Binds CreateCallActivity's six view fields and five click handlers from a root view and releases
 * them in unbind. The result input and its frame both open the result picker, and the date input
 * and its frame both open the date picker. The create-task row toggles the follow-up option.
 * Listener-bearing views are kept in this object so unbind can detach them after nulling the
 * activity fields; unbind works once and throws on any later call.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateCallActivity_ViewBinding implements Unbinder {
    private CreateCallActivity target;

    private View tvResultView;
    private View dateTimeFrameView;
    private View tvDateTimeView;
    private View resultFrameView;
    private View createTaskCheckView;

    public CreateCallActivity_ViewBinding(CreateCallActivity target) {
        // The decor view is the search root, so setContentView must already have run, as it does
        // in the activity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public CreateCallActivity_ViewBinding(final CreateCallActivity target, View source) {
        this.target = target;

        target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
        View view;
        // tvResult is fetched once, checked as a TextInputEditText, and used both for the field
        // and for the listener that calls showPopResult_.
        view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'showPopResult_'");
        target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextInputEditText.class);
        tvResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopResult_();
            }
        });
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
        target.icBox = Utils.findRequiredViewAsType(source, R.id.icBox, "field 'icBox'", ImageView.class);
        // A click on frDateTime goes straight to showDateTime, while one on tvDateTime goes
        // through showDateTime_; both open the same picker.
        view = Utils.findRequiredView(source, R.id.frDateTime, "field 'frDateTime' and method 'showDateTime'");
        target.frDateTime = Utils.castView(view, R.id.frDateTime, "field 'frDateTime'", FrameLayout.class);
        dateTimeFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime' and method 'showDateTime_'");
        target.tvDateTime = Utils.castView(view, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
        tvDateTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateTime_();
            }
        });
        // frResult and lnCreateTaskCheck have no activity field; they are reachable only through
        // resultFrameView and createTaskCheckView.
        view = Utils.findRequiredView(source, R.id.frResult, "method 'showPopResult'");
        resultFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopResult();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnCreateTaskCheck, "method 'createTaskCheck'");
        createTaskCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createTaskCheck();
            }
        });
    }

    @Override
    public void unbind() {
        CreateCallActivity target = this.target;
        // Reached on a second unbind, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSubject = null;
        target.tvResult = null;
        target.edtDescription = null;
        target.icBox = null;
        target.frDateTime = null;
        target.tvDateTime = null;

        // Detaching listeners drops the anonymous classes, which hold the activity.
        tvResultView.setOnClickListener(null);
        tvResultView = null;
        dateTimeFrameView.setOnClickListener(null);
        dateTimeFrameView = null;
        tvDateTimeView.setOnClickListener(null);
        tvDateTimeView = null;
        resultFrameView.setOnClickListener(null);
        resultFrameView = null;
        createTaskCheckView.setOnClickListener(null);
        createTaskCheckView = null;
    }
}
