/*
 * Binder for the item info view holder: the constructor looks up the row's parentLayout as a
 * ConstraintLayout but keeps it only in a local, so unbind has nothing to release.
 */
package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class StockInfoItemRecyclerAdapter$StockOrderItemInfoViewHolder_ViewBinding implements Unbinder {
    public StockInfoItemRecyclerAdapter$StockOrderItemInfoViewHolder_ViewBinding(StockInfoItemRecyclerAdapter$StockOrderItemInfoViewHolder holder,
            View view) {
        // Throws when the row view has no view with this id or that view is not a
        // ConstraintLayout.
        ConstraintLayout layout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
        // Nothing is kept: the constructor binds no fields.
    }
}
