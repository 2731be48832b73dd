/*
 * Fills the four date and time TextView fields of an EventDateViewHolder from its row view by
 * resource id, and drops its holder reference on the first unbind call.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class EventDateRecyclerAdapter$EventDateViewHolder_ViewBinding implements Unbinder {

    private EventDateRecyclerAdapter.EventDateViewHolder target;

    public EventDateRecyclerAdapter$EventDateViewHolder_ViewBinding(EventDateRecyclerAdapter.EventDateViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the holder is built if the id is absent from the row
        // view or is not a TextView, and the quoted field name goes into that error.
        target.startDate = Utils.findRequiredViewAsType(source, R.id.item_event_date_start_date, "field 'startDate'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.item_event_date_start_time, "field 'startTime'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.item_event_date_end_date, "field 'endDate'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.item_event_date_end_time, "field 'endTime'", TextView.class);
    }

    @Override
    public void unbind() {
        EventDateRecyclerAdapter.EventDateViewHolder target = this.target;
        // Only the binding's own reference is cleared; the holder keeps its view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
