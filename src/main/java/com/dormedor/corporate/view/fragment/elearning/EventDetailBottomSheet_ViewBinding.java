/*
 * Connects each annotated view field of EventDetailBottomSheet to its view in the bottom-sheet
 * layout by id, and nulls them again on unbind. The field names and ids must match the @BindView
 * declarations for ButterKnife.bind to fill them.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class EventDetailBottomSheet_ViewBinding implements Unbinder {
  private EventDetailBottomSheet target;

  public EventDetailBottomSheet_ViewBinding(EventDetailBottomSheet target, View source) {
    this.target = target;

    // close is bound as a plain View, so any view type can serve as the close area; the rest are
    // cast and throw if the type differs.
    target.close = Utils.findRequiredView(source, R.id.event_detail_bottomsheet_close_helper_view, "field 'close'");
    target.eventName = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_name, "field 'eventName'", TextView.class);
    target.eventDescription = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_description, "field 'eventDescription'", TextView.class);
    target.startDateTitle = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_start_date, "field 'startDateTitle'", TextView.class);
    target.endDateTitle = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_end_date, "field 'endDateTitle'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_time_left, "field 'timeLeft'", TextView.class);
    target.eventButton = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_button, "field 'eventButton'", TextView.class);
    target.eventCancel = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_cancel, "field 'eventCancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.event_detail_bottomsheet_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventDetailBottomSheet target = this.target;
    // A second unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.eventName = null;
    target.eventDescription = null;
    target.startDateTitle = null;
    target.endDateTitle = null;
    target.timeLeft = null;
    target.eventButton = null;
    target.eventCancel = null;
    target.recyclerView = null;
  }
}
