/*
 * Connects a LeaveTypeViewHolder to its radio button and title by id and clears both on unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveTypeRecyclerAdapter$LeaveTypeViewHolder_ViewBinding implements Unbinder {
  private LeaveTypeRecyclerAdapter.LeaveTypeViewHolder target;

  public LeaveTypeRecyclerAdapter$LeaveTypeViewHolder_ViewBinding(LeaveTypeRecyclerAdapter.LeaveTypeViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is missing or the view has the
    // wrong type.
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_leave_type_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_leave_type_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveTypeRecyclerAdapter.LeaveTypeViewHolder target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radio = null;
    target.title = null;
  }
}
