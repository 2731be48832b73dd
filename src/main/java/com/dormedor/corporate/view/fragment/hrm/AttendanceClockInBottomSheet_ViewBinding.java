/*
 * Fills the sheet's annotated view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each id, and any missing or wrongly typed view fails there with
 * the quoted field name. unbind sets all six fields back to null and may run only once.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class AttendanceClockInBottomSheet_ViewBinding implements Unbinder {

    private AttendanceClockInBottomSheet target;

    public AttendanceClockInBottomSheet_ViewBinding(AttendanceClockInBottomSheet target, View source) {
        this.target = target;
        target.close = Utils.findRequiredView(source, R.id.attendance_clock_in_bottomsheet_close_helper_view, "field 'close'");
        target.title = Utils.findRequiredViewAsType(source, R.id.attendance_clock_in_bottomsheet_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.attendance_clock_in_bottomsheet_description, "field 'description'", TextView.class);
        target.apply = Utils.findRequiredViewAsType(source, R.id.attendance_clock_in_bottomsheet_apply, "field 'apply'", TextView.class);
        target.manualApply = Utils.findRequiredViewAsType(source, R.id.attendance_clock_in_bottomsheet_manual_apply, "field 'manualApply'", TextView.class);
        target.qr = Utils.findRequiredViewAsType(source, R.id.qr, "field 'qr'", ImageView.class);
    }

    @Override
    public void unbind() {
        AttendanceClockInBottomSheet target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.title = null;
        target.description = null;
        target.apply = null;
        target.manualApply = null;
        target.qr = null;
    }
}
