/*
 * Connects the title text and radio button of an attendance-reason row to the fields of
 * AttendanceReasonRecyclerAdapter.AttendanceReasonViewHolder, and releases them again. The
 * constructor looks up each view by id inside the row's root view and casts it to the field's
 * type. If an id is missing, ButterKnife's lookup fails and names the quoted field in its error.
 * unbind clears both fields and may run only once.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AttendanceReasonRecyclerAdapter$AttendanceReasonViewHolder_ViewBinding
        implements Unbinder {
    /**
     * The holder whose fields are filled; set to null by unbind so that a second unbind can be
     * detected.
     */
    private AttendanceReasonRecyclerAdapter.AttendanceReasonViewHolder target;

    public AttendanceReasonRecyclerAdapter$AttendanceReasonViewHolder_ViewBinding(
            AttendanceReasonRecyclerAdapter.AttendanceReasonViewHolder target, View source) {
        this.target = target;

        target.title =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_reason_title,
                        "field 'title'",
                        TextView.class);
        target.radio =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_attendance_reason_radio,
                        "field 'radio'",
                        RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceReasonRecyclerAdapter.AttendanceReasonViewHolder target =
                this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind reaches the check above.
        this.target = null;

        target.title = null;
        target.radio = null;
    }
}
