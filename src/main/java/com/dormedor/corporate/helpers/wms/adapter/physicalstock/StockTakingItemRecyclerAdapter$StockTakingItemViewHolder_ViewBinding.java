package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class StockTakingItemRecyclerAdapter$StockTakingItemViewHolder_ViewBinding implements Unbinder {
    private StockTakingItemRecyclerAdapter.StockTakingItemViewHolder target;

    /**
     * bind uses every field assigned here. A lookup that is dropped leaves that field null, and
     * bind then fails.
     */
    public StockTakingItemRecyclerAdapter$StockTakingItemViewHolder_ViewBinding(StockTakingItemRecyclerAdapter.StockTakingItemViewHolder target, View view) {
        this.target = target;
        target.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        target.productNameText = Utils.findRequiredViewAsType(view, R.id.productNameText, "field 'productNameText'", TextView.class);
        target.palletsText = Utils.findRequiredViewAsType(view, R.id.palletsText, "field 'palletsText'", TextView.class);
        target.receivingStatusText = Utils.findRequiredViewAsType(view, R.id.receivingStatusText,
                "field 'receivingStatusText'", TextView.class);
        target.itemIcon = Utils.findRequiredViewAsType(view, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
        // locationIcon is bound but never set by bind.
        target.locationIcon = Utils.findRequiredViewAsType(view, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
        target.palletsHeadingText = Utils.findRequiredViewAsType(view, R.id.palletsHeadingText,
                "field 'palletsHeadingText'", TextView.class);
        target.storingPositionHeadingText = Utils.findRequiredViewAsType(view, R.id.storingPositionHeadingText, "field 'storingPositionHeadingText'", TextView.class);
        target.itemFromHeadText = Utils.findRequiredViewAsType(view, R.id.itemFromHeadText, "field 'itemFromHeadText'", TextView.class);
        target.itemFromText = Utils.findRequiredViewAsType(view, R.id.itemFromText, "field 'itemFromText'", TextView.class);
        target.itemToHeadText = Utils.findRequiredViewAsType(view, R.id.itemToHeadText, "field 'itemToHeadText'", TextView.class);
        target.itemToText = Utils.findRequiredViewAsType(view, R.id.itemToText, "field 'itemToText'", TextView.class);
        // Each quoted field name identifies the target in the error raised when a view is missing
        // or has the wrong type.
        target.storingPosText = Utils.findRequiredViewAsType(view, R.id.storingPosText, "field 'storingPosText'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
