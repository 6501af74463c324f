/*
 * ButterKnife binder for CustomExpandableListView. It finds the LinearLayout with the lnView id
 * under the source and stores it in the target, so the row-building methods can add children to
 * it. unbind nulls that field and throws if bindings were already cleared.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CustomExpandableListView_ViewBinding implements Unbinder {
    private CustomExpandableListView target;

    public CustomExpandableListView_ViewBinding(CustomExpandableListView target) {
        this(target, target);
    }

    public CustomExpandableListView_ViewBinding(CustomExpandableListView target, View source) {
        this.target = target;

        // Fails at bind time if the inflated layout lacks this id.
        target.lnView = Utils.findRequiredViewAsType(source, R.id.lnView, "field 'lnView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomExpandableListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnView = null;
    }
}
