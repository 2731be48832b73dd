/*
 * Connects a DateViewHolder to its date header, nested shift list and total-hours text by id, and
 * clears them on unbind.
 */
package com.dormedor.corporate.helpers.hrm.adapters.workschedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class WorkScheduleAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private WorkScheduleAdapter.DateViewHolder target;

  public WorkScheduleAdapter$DateViewHolder_ViewBinding(WorkScheduleAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Throws an IllegalStateException naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shifts, "field 'recyclerView'", RecyclerView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalShiftHours, "field 'totalDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkScheduleAdapter.DateViewHolder target = this.target;
    // Running unbind twice throws, because the first call nulls the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.date = null;
    target.recyclerView = null;
    target.totalDuration = null;
  }
}
