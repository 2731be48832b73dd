/*
 * Finds the attendance location row's two text views and its container, assigns them to the view
 * holder, and clears them again on unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class AttendanceLocationRecyclerAdapter$AttendanceLocationViewHolder_ViewBinding implements Unbinder {
  private AttendanceLocationRecyclerAdapter.AttendanceLocationViewHolder target;

  public AttendanceLocationRecyclerAdapter$AttendanceLocationViewHolder_ViewBinding(
      AttendanceLocationRecyclerAdapter.AttendanceLocationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.location = Utils.findRequiredViewAsType(source, R.id.item_attendance_location, "field 'location'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.item_attendance_location_title, "field 'locationTitle'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_attendance_location_view_group, "field 'viewGroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceLocationRecyclerAdapter.AttendanceLocationViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.locationTitle = null;
    target.viewGroup = null;
  }
}
