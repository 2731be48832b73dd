/*
 * Connects a ShiftViewHolder to the five text views of a shift row by id and clears them on
 * unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters.workschedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ShiftAdapter$ShiftViewHolder_ViewBinding implements Unbinder {
  private ShiftAdapter.ShiftViewHolder target;

  public ShiftAdapter$ShiftViewHolder_ViewBinding(ShiftAdapter.ShiftViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view is not a TextView.
    target.timeSlot = Utils.findRequiredViewAsType(source, R.id.shiftSlot, "field 'timeSlot'", TextView.class);
    target.shiftDuration = Utils.findRequiredViewAsType(source, R.id.shiftDuration, "field 'shiftDuration'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employeeName, "field 'employeeName'", TextView.class);
    target.shortNamee = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortNamee'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftAdapter.ShiftViewHolder target = this.target;
    // The target is nulled before the fields, and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.timeSlot = null;
    target.shiftDuration = null;
    target.locationName = null;
    target.employeeName = null;
    target.shortNamee = null;
  }
}
