/*
 * Fills the saved order row holder's five widget fields from an inflated row and clears them
 * again. The constructor looks up each required id in the source view and checks its type, so a
 * missing or wrongly typed view fails at once. unbind nulls the same fields and works once per
 * binding object.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SavedOrderItemRecyclerAdapter$SavedOrderItemRecyclerViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; the null check there makes a second unbind throw.
     */
    private SavedOrderItemRecyclerAdapter.SavedOrderItemRecyclerViewHolder target;

    public SavedOrderItemRecyclerAdapter$SavedOrderItemRecyclerViewHolder_ViewBinding(
            SavedOrderItemRecyclerAdapter.SavedOrderItemRecyclerViewHolder target,View source)
    {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.saved_order_item_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.saved_order_item_name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.saved_order_item_description, "field 'description'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.saved_order_item_date, "field 'date'", TextView.class);
        // The status view has to be present here, because the holder's bind always makes it
        // visible and writes to it.
        target.status = Utils.findRequiredViewAsType(source, R.id.saved_order_item_status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SavedOrderItemRecyclerAdapter.SavedOrderItemRecyclerViewHolder target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.image = null;
        target.name = null;
        target.description = null;
        target.date = null;
        target.status = null;
    }
}
