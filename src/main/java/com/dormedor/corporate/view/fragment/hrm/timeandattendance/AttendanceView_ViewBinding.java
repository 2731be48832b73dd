/*
 * Binds ten views of the attendance screen layout to AttendanceView's package-private fields when
 * ButterKnife.bind is called on it. These are the root, toolbar and search containers, the back
 * icon, the title, the year filter, two lists, the empty-state title and the apply label. Each
 * lookup throws if its id is missing or the view is of another class, so the layout must hold all
 * ten.
 */
package com.dormedor.corporate.view.fragment.hrm.timeandattendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.account.app.R;

import butterknife.internal.Utils;

public class AttendanceView_ViewBinding implements Unbinder {
    private AttendanceView target;

    public AttendanceView_ViewBinding(AttendanceView target, View view) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(view, R.id.attendance_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        // yearFilter is the toolbar's second title text view, and attendanceLocationRecycler below
        // is taken from the attendance_type_recycler id.
        target.yearFilter = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_title2, "field 'yearFilter'", TextView.class);
        target.attendanceLocationRecycler = Utils.findRequiredViewAsType(view, R.id.attendance_type_recycler, "field 'attendanceLocationRecycler'", RecyclerView.class);
        target.attendanceRecycler = Utils.findRequiredViewAsType(view, R.id.attendance_recycler, "field 'attendanceRecycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(view, R.id.attendance_empty_title, "field 'emptyTitle'", TextView.class);
        target.attendanceApply = Utils.findRequiredViewAsType(view, R.id.attendance_apply, "field 'attendanceApply'", TextView.class);
    }

    @Override
    public void unbind() {
        // Drops only the reference to the screen; the fields assigned above stay set on it.
        target = null;
    }

}
