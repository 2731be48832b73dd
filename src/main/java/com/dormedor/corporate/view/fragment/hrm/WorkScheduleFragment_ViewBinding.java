/*
 * ButterKnife.bind in the fragment finds this class by its name and calls its constructor, which
 * fills every bound view field of the fragment by looking up its id in the inflated layout. unbind
 * then releases the fragment.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class WorkScheduleFragment_ViewBinding implements Unbinder {
    private WorkScheduleFragment target;

    public WorkScheduleFragment_ViewBinding(WorkScheduleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or the view has another
        // type, naming the quoted field in the message, so the layout must contain all nine ids.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.attendance_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'back'", android.widget.ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_date, "field 'date'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", android.widget.ImageView.class);

        target.shiftsRecycler = Utils.findRequiredViewAsType(source, R.id.shifts_recycler, "field 'shiftsRecycler'", RecyclerView.class);
        target.selectedDate = Utils.findRequiredViewAsType(source, R.id.selectedDate, "field 'selectedDate'", TextView.class);
        target.dateSelectIcon = Utils.findRequiredViewAsType(source, R.id.dateSelectIcon, "field 'dateSelectIcon'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    }

  @Override
  public void unbind() {
    // Only drops the reference to the fragment; the view fields on the fragment keep their views.
    target = null;
  }
}
