/*
 * Connects an EventsView to its container, toolbar, recycler and empty-state title. The
 * constructor looks each one up by id, and unbind clears the same four fields.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class EventsView_ViewBinding implements Unbinder {
  private EventsView target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field named.
   */
  public EventsView_ViewBinding(EventsView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.events_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.events_toolbar, "field 'toolbarLayout'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.events_recycler, "field 'recycler'", RecyclerView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.events_empty_title, "field 'emptyTitle'", TextView.class);
  }


  @Override
  public void unbind() {
    EventsView target = this.target;
    // Unbinding twice fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.toolbarLayout = null;
    target.recycler = null;
    target.emptyTitle = null;
  }
}
