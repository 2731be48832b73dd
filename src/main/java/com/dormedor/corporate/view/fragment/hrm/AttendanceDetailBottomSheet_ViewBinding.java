/*
 * Connects the bottom sheet's annotated view fields to views in an inflated layout and later
 * clears them. The constructor looks up each id in source and assigns it to the matching field.
 * The quoted field name is used in the error raised when a required view is missing or has the
 * wrong type. unbind sets every field back to null.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class AttendanceDetailBottomSheet_ViewBinding implements Unbinder {
    private AttendanceDetailBottomSheet target;

    /**
     * The target is kept so that unbind can clear the same fields; every lookup is required, so a
     * layout lacking any of these ids fails here rather than on first use.
     */
    public AttendanceDetailBottomSheet_ViewBinding(AttendanceDetailBottomSheet target, View source) {
        this.target = target;

        // close and viewGroup are held as plain views, so these two lookups make no type check.
        target.close = Utils.findRequiredView(source, R.id.attendance_detail_bottomsheet_close_helper_view, "field 'close'");
        target.viewGroup = Utils.findRequiredView(source, R.id.attendance_detail_bottomsheet_view_group, "field 'viewGroup'");
        target.title = Utils.findRequiredViewAsType(source, R.id.attendance_detail_bottomsheet_title, "field 'title'", TextView.class);
        target.clockIn = Utils.findRequiredViewAsType(source, R.id.attendance_detail_clock_in, "field 'clockIn'", TextView.class);
        target.clockInReason = Utils.findRequiredViewAsType(source, R.id.attendance_detail_clock_in_reason, "field 'clockInReason'", TextView.class);
        target.clockOut = Utils.findRequiredViewAsType(source, R.id.attendance_detail_clock_out, "field 'clockOut'", TextView.class);
        target.clockOutReason = Utils.findRequiredViewAsType(source, R.id.attendance_detail_clock_out_reason, "field 'clockOutReason'", TextView.class);
        target.hourTotal = Utils.findRequiredViewAsType(source, R.id.attendance_detail_hour_total, "field 'hourTotal'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.attendance_detail_bottomsheet_description, "field 'description'", TextView.class);
        target.apply = Utils.findRequiredViewAsType(source, R.id.attendance_detail_bottomsheet_apply, "field 'apply'", TextView.class);

        target.tvBreakLabel = Utils.findRequiredViewAsType(source, R.id.attendance_break_time, "field 'tvBreakLabel'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        target.attendanceBreak = Utils.findRequiredViewAsType(source, R.id.attendanceBreak, "field 'attendanceBreak'", TextView.class);

    }

    @Override
    public void unbind() {
        AttendanceDetailBottomSheet target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.viewGroup = null;
        target.title = null;
        target.clockIn = null;
        target.clockInReason = null;
        target.clockOut = null;
        target.clockOutReason = null;
        target.hourTotal = null;
        target.description = null;
        target.apply = null;
        target.tvBreakLabel = null;
        target.progressBar = null;
        target.attendanceBreak = null;


    }
}
