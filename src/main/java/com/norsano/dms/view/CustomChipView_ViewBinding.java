/*
 * ButterKnife binder for CustomChipView. It assigns the view with the chipView id, found under the
 * source, to the chip field and fails through findRequiredViewAsType if that view is absent.
 * unbind releases the reference, and unbinding twice throws IllegalStateException.
 */
package com.norsano.dms.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.norsano.dms.R;

public class CustomChipView_ViewBinding implements Unbinder {
    private CustomChipView target;

    public CustomChipView_ViewBinding(CustomChipView target) {
        this(target, target);
    }

    public CustomChipView_ViewBinding(CustomChipView target, View source) {
        this.target = target;

        target.chip = Utils.findRequiredViewAsType(source, R.id.chipView, "field 'chip'", Chip.class);
    }

    @Override
    public void unbind() {
        CustomChipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chip = null;
    }
}
