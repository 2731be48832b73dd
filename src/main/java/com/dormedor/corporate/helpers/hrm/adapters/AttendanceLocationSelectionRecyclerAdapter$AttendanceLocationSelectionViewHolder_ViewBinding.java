/*
 * Finds the selection row's radio button and two text views, assigns them to the view holder, and
 * clears them again on unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class AttendanceLocationSelectionRecyclerAdapter$AttendanceLocationSelectionViewHolder_ViewBinding implements Unbinder {
  private AttendanceLocationSelectionRecyclerAdapter.AttendanceLocationSelectionViewHolder target;

  public AttendanceLocationSelectionRecyclerAdapter$AttendanceLocationSelectionViewHolder_ViewBinding(
      AttendanceLocationSelectionRecyclerAdapter.AttendanceLocationSelectionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_attendance_location_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_attendance_location_title, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.item_attendance_location_distance, "field 'distance'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceLocationSelectionRecyclerAdapter.AttendanceLocationSelectionViewHolder target = this.target;
    // A second unbind fails here, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.title = null;
    target.distance = null;
  }
}
