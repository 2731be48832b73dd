/*
 * Performs the view lookups for AttendanceShiftsBottomSheet when ButterKnife.bind(this, view) is
 * called on it, assigning six views from the inflated sheet layout to the sheet's package-private
 * fields.
 */
package com.dormedor.corporate.view.fragment.hrm.shifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.account.app.R;

import butterknife.internal.Utils;

public class AttendanceShiftsBottomSheet_ViewBinding implements Unbinder {
    private AttendanceShiftsBottomSheet target;

    public AttendanceShiftsBottomSheet_ViewBinding(AttendanceShiftsBottomSheet target, View view) {
        this.target = target;

        // title comes from its own title id, while skip comes from R.id.skip below, so the two
        // fields refer to different views. Each findRequired call throws if the id is absent or
        // the view is of another class, so the layout must contain all six.
        target.title = Utils.findRequiredViewAsType(view, R.id.attendance_location_bottomsheet_title, "field 'title'", TextView.class);
        target.closeImg = Utils.findRequiredViewAsType(view, R.id.attendance_location_bottomsheet_close, "field 'closeImg'", ImageView.class);
        target.close = Utils.findRequiredView(view, R.id.attendance_location_bottomsheet_close_helper_view, "field 'close'");
        target.skip = Utils.findRequiredViewAsType(view, R.id.skip, "field 'skip'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(view, R.id.qr, "field 'qrCode'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(view, R.id.attendance_location_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Only drops the reference to the sheet; the view fields already assigned on it keep their
        // values.
        target = null;
    }
}
