/*
 * Assigns the eleven view fields of an EventViewHolder, one ImageView and ten TextViews, by
 * looking each up in the row view by resource id. unbind lets the binding drop its holder
 * reference.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class EventRecyclerAdapter$EventViewHolder_ViewBinding implements Unbinder {

    private EventRecyclerAdapter.EventViewHolder target;

    public EventRecyclerAdapter$EventViewHolder_ViewBinding(EventRecyclerAdapter.EventViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id or a view of another class fails here,
        // when the holder is built, instead of later in bind.
        target.image = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_event_name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.item_event_description, "field 'description'", TextView.class);
        target.moreDate = Utils.findRequiredViewAsType(source, R.id.item_event_more_date, "field 'moreDate'", TextView.class);
        target.startDateTitle = Utils.findRequiredViewAsType(source, R.id.item_event_start_date_title, "field 'startDateTitle'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.item_event_start_date, "field 'startDate'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.item_event_start_time, "field 'startTime'", TextView.class);
        target.endDateTitle = Utils.findRequiredViewAsType(source, R.id.item_event_end_date_title, "field 'endDateTitle'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.item_event_end_date, "field 'endDate'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.item_event_end_time, "field 'endTime'", TextView.class);
        target.eventRegister = Utils.findRequiredViewAsType(source, R.id.item_event_register, "field 'eventRegister'", TextView.class);
    }

    @Override
    public void unbind() {
        EventRecyclerAdapter.EventViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws IllegalStateException because target is already null; the
        // holder's fields stay assigned.
        this.target = null;
    }
}
