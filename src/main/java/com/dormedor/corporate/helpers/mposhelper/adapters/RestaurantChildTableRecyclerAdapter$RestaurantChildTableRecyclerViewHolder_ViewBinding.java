/*
 * Fills the table row holder's widget fields from an inflated row and clears them again. The
 * constructor looks up each required id in the source view and checks its type, so a missing or
 * wrongly typed view fails right there. unbind nulls the same six fields and works once per
 * binding object. The constructor has to finish before the holder's bind method touches any of
 * these fields.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class RestaurantChildTableRecyclerAdapter$RestaurantChildTableRecyclerViewHolder_ViewBinding implements Unbinder
{
    /**
     * The holder whose fields this binding owns; set to null by unbind, which is how a second
     * unbind is detected.
     */
    private RestaurantChildTableRecyclerAdapter.RestaurantChildTableRecyclerViewHolder target;
    public RestaurantChildTableRecyclerAdapter$RestaurantChildTableRecyclerViewHolder_ViewBinding(
            RestaurantChildTableRecyclerAdapter.RestaurantChildTableRecyclerViewHolder target,View source)
    {
        this.target = target;
        // The quoted field name is only used in the error raised when the id is absent from source
        // or has another type.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.table_item_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.table_item_name, "field 'name'", TextView.class);
        target.capacity = Utils.findRequiredViewAsType(source, R.id.table_item_capacity, "field 'capacity'", TextView.class);
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.table_item_order_count, "field 'orderCount'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.table_item_status, "field 'status'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.table_item_button, "field 'more'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        RestaurantChildTableRecyclerAdapter.RestaurantChildTableRecyclerViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call fails the check above.
        this.target = null;
        target.viewGroup = null;
        target.name = null;
        target.capacity = null;
        target.orderCount = null;
        target.status = null;
        target.more = null;
    }
}
