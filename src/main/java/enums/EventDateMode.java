/*
 * Because the enum itself implements DateClickListener, LIST can be handed straight to
 * EventDateRecyclerAdapter as its listener.
 */
package enums;

import com.dormedor.corporate.helpers.elearning.adapters.EventDateRecyclerAdapter;

/**
 * How an event's date rows react to taps: LIST shows them read-only (the event detail sheet).
 */
public enum EventDateMode implements EventDateRecyclerAdapter.DateClickListener {
    LIST
}
