/*
 * Binds SelectionFragment's container and RecyclerView from its layout. The constructor fails if
 * either id is missing or has the wrong type. unbind nulls both fields, and only on its first
 * call.
 */
package com.dormedor.corporate.view.fragment.mpos.shortcuts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class SelectionFragment_ViewBinding implements Unbinder {
    private SelectionFragment target;

    public SelectionFragment_ViewBinding(SelectionFragment target, View source) {
        this.target = target;

        target.selectionViewGroup = Utils.findRequiredViewAsType(source, R.id.selection_view_group, "field 'selectionViewGroup'", ConstraintLayout.class);
        target.selectionRecycler = Utils.findRequiredViewAsType(source, R.id.selection_recycler, "field 'selectionRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectionFragment target = this.target;
        // Nulling the target first makes repeated unbind calls no-ops.
        if (target != null) {
            this.target = null;

        target.selectionViewGroup = null;
        target.selectionRecycler = null;
        }
    }
}
