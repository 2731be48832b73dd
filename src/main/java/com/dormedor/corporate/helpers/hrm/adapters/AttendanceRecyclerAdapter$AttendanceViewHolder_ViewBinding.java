/*
 * Wires the five views of an attendance row into AttendanceRecyclerAdapter.AttendanceViewHolder:
 * the ConstraintLayout container plus the location, date, clock-in and clock-out texts. The
 * constructor finds each view by id under the row root and casts it to the field's type. If an id
 * is absent, the lookup fails with the quoted field name. unbind nulls the same five fields once
 * and throws if it is called again.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AttendanceRecyclerAdapter$AttendanceViewHolder_ViewBinding
        implements Unbinder {
    private AttendanceRecyclerAdapter.AttendanceViewHolder target;

    public AttendanceRecyclerAdapter$AttendanceViewHolder_ViewBinding(
            AttendanceRecyclerAdapter.AttendanceViewHolder target, View source) {
        this.target = target;

        // This must be the ConstraintLayout itself, because the holder clones and reapplies its
        // constraint set when it resizes the clock columns.
        target.viewGroup =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_view_group,
                        "field 'viewGroup'",
                        ConstraintLayout.class);
        target.locationName =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_location_title,
                        "field 'locationName'",
                        TextView.class);
        target.date =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_date,
                        "field 'date'",
                        TextView.class);
        target.clockIn =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_check_in,
                        "field 'clockIn'",
                        TextView.class);
        target.clockOut =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_check_out,
                        "field 'clockOut'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceRecyclerAdapter.AttendanceViewHolder target = this.target;
        // A cleared target marks a second unbind, which is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that later calls reach the check above.
        this.target = null;

        target.viewGroup = null;
        target.locationName = null;
        target.date = null;
        target.clockIn = null;
        target.clockOut = null;
    }
}
