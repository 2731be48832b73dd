/*
 * Wires the six views of a leave row into LeaveRecyclerAdapter.LeaveViewHolder: the badge image
 * and its initials, plus the title, description, date and status texts. The constructor finds each
 * view by id under the row root and casts it to the field's type. If an id is absent, the lookup
 * fails with the quoted field name. unbind nulls all six fields and may run only once.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveRecyclerAdapter$LeaveViewHolder_ViewBinding
        implements Unbinder {
    private LeaveRecyclerAdapter.LeaveViewHolder target;

    public LeaveRecyclerAdapter$LeaveViewHolder_ViewBinding(
            LeaveRecyclerAdapter.LeaveViewHolder target, View source) {
        this.target = target;

        // The ImageView is needed here because the holder sets its image resource and tint.
        target.initialBg =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_initial_bg,
                        "field 'initialBg'",
                        ImageView.class);
        target.initial =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_initial,
                        "field 'initial'",
                        TextView.class);
        target.title =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_title,
                        "field 'title'",
                        TextView.class);
        target.description =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_description,
                        "field 'description'",
                        TextView.class);
        target.date =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_date,
                        "field 'date'",
                        TextView.class);
        target.status =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_leave_status,
                        "field 'status'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveRecyclerAdapter.LeaveViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a later unbind is caught by the check above.
        this.target = null;

        target.initialBg = null;
        target.initial = null;
        target.title = null;
        target.description = null;
        target.date = null;
        target.status = null;
    }
}
