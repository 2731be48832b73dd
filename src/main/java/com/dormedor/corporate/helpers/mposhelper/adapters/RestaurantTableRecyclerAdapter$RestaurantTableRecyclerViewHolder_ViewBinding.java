/*
 * Fills the fields of a parent table row holder, including its nested child list, from an inflated
 * row and clears them again. The constructor looks up each required id in the source view and
 * checks its type, so a missing or wrongly typed view fails right there. unbind nulls the same six
 * fields and works once per binding object.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class RestaurantTableRecyclerAdapter$RestaurantTableRecyclerViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; the null check there makes a second call throw.
     */
    private RestaurantTableRecyclerAdapter.RestaurantTableRecyclerViewHolder target;

    public RestaurantTableRecyclerAdapter$RestaurantTableRecyclerViewHolder_ViewBinding(
            RestaurantTableRecyclerAdapter.RestaurantTableRecyclerViewHolder target,View source)
    {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.table_item_name, "field 'name'", TextView.class);
        target.capacity = Utils.findRequiredViewAsType(source, R.id.table_item_capacity, "field 'capacity'", TextView.class);
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.table_item_order_count, "field 'orderCount'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.table_item_status, "field 'status'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.table_item_button, "field 'more'", ImageView.class);
        // The nested child list must exist in the row layout as a RecyclerView, or binding fails
        // here.
        target.childRecycler = Utils.findRequiredViewAsType(source, R.id.table_item_recycler, "field 'childRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        RestaurantTableRecyclerAdapter.RestaurantTableRecyclerViewHolder target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.name = null;
        target.capacity = null;
        target.orderCount = null;
        target.status = null;
        target.more = null;
        target.childRecycler = null;
    }
}
