/*
 * Binds the name text and the capacity input of a child table row to a
 * ChildTableRecyclerViewHolder and clears both on unbind. Both ids are required, so the row layout
 * must contain them.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ChildTableRecyclerAdapter$ChildTableRecyclerViewHolder_ViewBinding implements Unbinder {
  private ChildTableRecyclerAdapter.ChildTableRecyclerViewHolder target;

  @UiThread
  public ChildTableRecyclerAdapter$ChildTableRecyclerViewHolder_ViewBinding(
      ChildTableRecyclerAdapter.ChildTableRecyclerViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.child_table_item_name, "field 'name'", TextView.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.child_table_item_capacity, "field 'capacity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildTableRecyclerAdapter.ChildTableRecyclerViewHolder target = this.target;
    // Guards against unbinding twice by failing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.capacity = null;
  }
}
