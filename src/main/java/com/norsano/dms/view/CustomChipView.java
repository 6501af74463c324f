/*
 * A FrameLayout that inflates the chip layout and binds its Chip through ButterKnife. The
 * selection callback passed to the constructor is stored before initView runs, so it is already
 * set once the view exists. No click handling is wired within this class.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.norsano.dms.R;

public class CustomChipView extends FrameLayout {

    @BindView(R.id.chipView)
    Chip chip;

    Context context;

    View rootView;

    SelectViewCallback callback;

    public CustomChipView(@NonNull Context context, SelectViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    /**
     * Binding must come after addView, because the chip is looked up inside the inflated root.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_chip, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

    }

    /**
     * Receives the chip view a caller reports as clicked.
     */
    public interface SelectViewCallback {
        void onClick(CustomChipView v);
    }

}
