/*
 * Connects AllTableFragment's two bound fields to a root view: each id is looked up under source,
 * checked for its type and stored on the target, and findRequiredViewAsType throws if a view is
 * missing. unbind only drops the target reference and throws on a second call.
 */
package com.dormedor.corporate.view.fragment.mpos.restaurant;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AllTableFragment_ViewBinding implements Unbinder {
    private AllTableFragment target;

    public AllTableFragment_ViewBinding(AllTableFragment target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.selection_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.selection_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
