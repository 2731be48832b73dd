/*
 * Attaches the 13 views of the leave list layout to LeaveViewDialog's fields and detaches them
 * again. The constructor assigns each field from a required, typed lookup; unbind nulls the same
 * set, once.
 */
package com.dormedor.corporate.view.fragment.hrm.leave.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveViewDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is detected.
     */
    private LeaveViewDialog target;

    public LeaveViewDialog_ViewBinding(LeaveViewDialog target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.leave_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        // yearFilter is the toolbar's second title; the dialog parses its text as the year, so the
        // layout must provide it.
        target.yearFilter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title2, "field 'yearFilter'", TextView.class);
        target.leaveTypeHint = Utils.findRequiredViewAsType(source, R.id.leave_type_hint, "field 'leaveTypeHint'", TextView.class);
        target.leaveStatsRecycler = Utils.findRequiredViewAsType(source, R.id.leave_type_recycler, "field 'leaveStatsRecycler'", RecyclerView.class);
        target.leaveRecycler = Utils.findRequiredViewAsType(source, R.id.leave_recycler, "field 'leaveRecycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.leave_empty_title, "field 'emptyTitle'", TextView.class);
        target.leaveApply = Utils.findRequiredViewAsType(source, R.id.leave_apply, "field 'leaveApply'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", TextView.class);
        // iconCalender is bound to the toolbar's notification ID.
        target.iconCalender = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'iconCalender'", ImageView.class);
    }

    @Override
    public void unbind() {
        LeaveViewDialog target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set; a new binding needs a line in both places.
        target.viewGroup = null;
        target.toolbarLayout = null;
        target.searchLayout = null;
        target.back = null;
        target.title = null;
        target.yearFilter = null;
        target.leaveTypeHint = null;
        target.leaveStatsRecycler = null;
        target.leaveRecycler = null;
        target.emptyTitle = null;
        target.leaveApply = null;
        target.searchEt = null;
        target.iconCalender = null;
    }
}
