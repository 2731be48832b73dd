/*
 * Attaches the event-date row's view holder to its layout: the constructor looks up the radio
 * button and the four start and end date and time text views in the inflated row and stores them
 * on the holder. Each lookup goes through ButterKnife's required-view check, so a missing id or a
 * view of another type throws there instead of leaving a null field. unbind clears the reference
 * and throws on a second call.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SelectEventDateRecyclerAdapter$SelectEventDateViewHolder_ViewBinding implements Unbinder {
  private SelectEventDateRecyclerAdapter.SelectEventDateViewHolder target;

  public SelectEventDateRecyclerAdapter$SelectEventDateViewHolder_ViewBinding(
      SelectEventDateRecyclerAdapter.SelectEventDateViewHolder target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.item_select_event_date_radio, "field 'radio'", RadioButton.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.item_select_event_date_start_date, "field 'startDate'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.item_select_event_date_start_time, "field 'startTime'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.item_select_event_date_end_date, "field 'endDate'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.item_select_event_date_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectEventDateRecyclerAdapter.SelectEventDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
