/*
 * Wires the five view fields of a saved-order row holder to the views inside a row, and clears
 * them again. The constructor finds each field's view by its id under the given source view.
 * findRequiredViewAsType throws if that view is absent or of another class, and the message names
 * the field. unbind nulls every field and the stored holder, so each binding can be cleared only
 * once.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SavedOrderRecyclerAdapter$SavedOrderRecyclerViewHolder_ViewBinding implements Unbinder {
  private SavedOrderRecyclerAdapter.SavedOrderRecyclerViewHolder target;

  public SavedOrderRecyclerAdapter$SavedOrderRecyclerViewHolder_ViewBinding(
      SavedOrderRecyclerAdapter.SavedOrderRecyclerViewHolder target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.saved_order_item_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.saved_order_item_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.saved_order_item_description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.saved_order_item_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.saved_order_item_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedOrderRecyclerAdapter.SavedOrderRecyclerViewHolder target = this.target;
    // A second unbind finds the holder already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.name = null;
    target.description = null;
    target.date = null;
    target.status = null;
  }
}
