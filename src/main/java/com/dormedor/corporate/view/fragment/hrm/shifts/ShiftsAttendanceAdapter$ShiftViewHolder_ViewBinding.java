/*
 * Fills a ShiftsAttendanceAdapter.ShiftViewHolder's fields from one inflated item_employee_shift
 * row when the holder's constructor calls ButterKnife.bind.
 */
package com.dormedor.corporate.view.fragment.hrm.shifts;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hbb20.R;

import butterknife.internal.Utils;

public class ShiftsAttendanceAdapter$ShiftViewHolder_ViewBinding implements Unbinder {
    private ShiftsAttendanceAdapter.ShiftViewHolder target;

    public ShiftsAttendanceAdapter$ShiftViewHolder_ViewBinding(ShiftsAttendanceAdapter.ShiftViewHolder target, View view) {
        this.target = target;

        // The radio id is taken from the com.hbb20 library's R class and the five text views from
        // the app's R class; both must resolve to views in the row layout, or the lookup throws.
        target.radioButton = Utils.findRequiredViewAsType(view, R.id.radio, "field 'radioButton'", RadioButton.class);
        target.timeSlot = Utils.findRequiredViewAsType(view, com.dormedor.corporate.account.app.R.id.shiftSlot, "field 'timeSlot'", TextView.class);
        target.shiftDuration = Utils.findRequiredViewAsType(view, com.dormedor.corporate.account.app.R.id.shiftDuration, "field 'shiftDuration'", TextView.class);
        target.locationName = Utils.findRequiredViewAsType(view, com.dormedor.corporate.account.app.R.id.locationName, "field 'locationName'", TextView.class);
        target.employeeName = Utils.findRequiredViewAsType(view, com.dormedor.corporate.account.app.R.id.employeeName, "field 'employeeName'", TextView.class);
        // shortNamee is bound here even though bind() hides it on every row, so the shortName id
        // must still exist in the layout.
        target.shortNamee = Utils.findRequiredViewAsType(view, com.dormedor.corporate.account.app.R.id.shortName, "field 'shortNamee'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears only the holder reference; the bound views stay assigned.
        target = null;
    }
}
