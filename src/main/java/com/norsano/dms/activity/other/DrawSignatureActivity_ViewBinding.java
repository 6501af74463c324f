/*
 * Connects DrawSignatureActivity to its layout. The constructor finds frSignature and the cancel,
 * done and clear buttons in the source view, and routes each button's clicks to the matching
 * activity method through ButterKnife's debouncing listener, which ignores rapid repeat clicks.
 * The button views are kept so unbind can detach their listeners and drop every reference; unbind
 * may be called only once per binding.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class DrawSignatureActivity_ViewBinding implements Unbinder {
    private DrawSignatureActivity target;

    private View viewBtnCancel;
    private View viewBtnClear;
    private View viewBtnDone;

    public DrawSignatureActivity_ViewBinding(DrawSignatureActivity target) {
        // With no source given, lookups start from the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public DrawSignatureActivity_ViewBinding(final DrawSignatureActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if an ID is absent from the layout, and the message
        // names the field or method.
        target.frSignature = Utils.findRequiredViewAsType(source, R.id.frSignature, "field 'frSignature'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancelClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClick'");
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'btnClearClick'");
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        DrawSignatureActivity target = this.target;
        // Because target is nulled first, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frSignature = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
    }
}
