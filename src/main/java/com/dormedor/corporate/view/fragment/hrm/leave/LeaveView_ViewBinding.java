/*
 * Wires thirteen LeaveView fields to views found by id in the fragment's layout. unbind sets them
 * all back to null and throws if the binding was already cleared. Each lookup is required and
 * typed, so the layout must hold every id with a matching view class.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveView_ViewBinding implements Unbinder {

    private LeaveView target;

    @UiThread
    public LeaveView_ViewBinding(LeaveView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.leave_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        // yearFilter is the toolbar's second title view, used as the year text that LeaveView
        // parses for its queries.
        target.yearFilter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title2, "field 'yearFilter'", TextView.class);
        target.leaveTypeHint = Utils.findRequiredViewAsType(source, R.id.leave_type_hint, "field 'leaveTypeHint'", TextView.class);
        target.leaveStatsRecycler = Utils.findRequiredViewAsType(source, R.id.leave_type_recycler, "field 'leaveStatsRecycler'", RecyclerView.class);
        // There are two recyclers: leave_type_recycler holds the stats strip and leave_recycler
        // holds the leave list.
        target.leaveRecycler = Utils.findRequiredViewAsType(source, R.id.leave_recycler, "field 'leaveRecycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.leave_empty_title, "field 'emptyTitle'", TextView.class);
        target.leaveApply = Utils.findRequiredViewAsType(source, R.id.leave_apply, "field 'leaveApply'", TextView.class);
        // The search field is bound as a TextView, which is enough for LeaveView to hide and
        // disable it.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", TextView.class);
        // iconCalender sits on the toolbar's notification id, where LeaveView puts a calendar
        // image.
        target.iconCalender = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'iconCalender'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveView target = this.target;
        // Setting target to null before clearing the fields is what makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
