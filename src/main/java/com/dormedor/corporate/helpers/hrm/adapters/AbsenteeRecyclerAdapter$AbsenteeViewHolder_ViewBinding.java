/*
 * Finds the six views of the absentee row in the inflated layout, assigns them to the view
 * holder's fields, and clears them again on unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class AbsenteeRecyclerAdapter$AbsenteeViewHolder_ViewBinding implements Unbinder {
  private AbsenteeRecyclerAdapter.AbsenteeViewHolder target;

  public AbsenteeRecyclerAdapter$AbsenteeViewHolder_ViewBinding(
      AbsenteeRecyclerAdapter.AbsenteeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.initialBg = Utils.findRequiredViewAsType(source, R.id.item_leave_initial_bg, "field 'initialBg'", ImageView.class);
    target.initial = Utils.findRequiredViewAsType(source, R.id.item_leave_initial, "field 'initial'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_leave_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_leave_description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_leave_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_leave_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsenteeRecyclerAdapter.AbsenteeViewHolder target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row views.
    target.initialBg = null;
    target.initial = null;
    target.title = null;
    target.description = null;
    target.date = null;
    target.status = null;
  }
}
