/*
 * Shows a list of events in a RecyclerView with image, name, description, the first scheduled date
 * range and a registration label. Each row is bound from the Event at its position: the image is
 * loaded or cleared through one shared ImageLoader, the dates come from the first attachment, and
 * a count of extra attachments appears when there are more. An adapter-wide registrationState
 * picks the label style and the click action, which is forwarded to EventActionListener as an
 * Object array.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import image.ImageLoader;
import app.elearning2.Event;

public class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.EventViewHolder> {

    private EventActionListener listener;
    private List<Event> events;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Set once in the constructor and applied to every row: 0 shows a register label, 1 a join
     * button, 2 a completed label. Any other value leaves the label and the click handler as the
     * layout or an earlier bind left them.
     */
    private int registrationState;

    public interface EventActionListener {
        /**
         * params holds the action string ("register" or "join"), the adapter position boxed as an
         * Integer, and the Event.
         */
        void onAction(Object[] params);
    }

    public EventRecyclerAdapter(Context context, int registrationState, List<Event> events, EventActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.events = events;
        this.registrationState = registrationState;
        // One loader is made per adapter and used by every holder of it.
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_elearning_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        holder.bind(events.get(position), position, this.listener);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_image)
        ImageView image;
        @BindView(R.id.item_event_name)
        TextView name;
        @BindView(R.id.item_event_description)
        TextView description;
        @BindView(R.id.item_event_more_date)
        TextView moreDate;
        @BindView(R.id.item_event_start_date_title)
        TextView startDateTitle;
        @BindView(R.id.item_event_start_date)
        TextView startDate;
        @BindView(R.id.item_event_start_time)
        TextView startTime;
        @BindView(R.id.item_event_end_date_title)
        TextView endDateTitle;
        @BindView(R.id.item_event_end_date)
        TextView endDate;
        @BindView(R.id.item_event_end_time)
        TextView endTime;

        @BindView(R.id.item_event_register)
        TextView eventRegister;

        private EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Event event, int position, final EventActionListener listener) {
            this.name.setText(event.getEventName());
            this.description.setText(event.getEventDescription());

            // An empty image URL clears the ImageView, so a recycled row does not keep the
            // previous event's picture.
            if (event.getEventImage().length() > 0) {
                imageLoader.loadUrl(event.getEventImage(), this.image);
            } else {
                imageLoader.clear(this.image);
            }

            // Only the first attachment supplies the dates shown. The titles and fields are made
            // visible again here because a row bound earlier to an event without attachments hid
            // them.
            if (event.getAttachments().size() > 0) {
                this.startDate.setText(event.getAttachments().get(0).getStartDate());
                this.startTime.setText(event.getAttachments().get(0).getStartTime());
                this.startDateTitle.setVisibility(View.VISIBLE);
                this.startDate.setVisibility(View.VISIBLE);
                this.startTime.setVisibility(View.VISIBLE);
                this.endDate.setText(event.getAttachments().get(0).getEndDate());
                this.endTime.setText(event.getAttachments().get(0).getEndTime());
                this.endDateTitle.setVisibility(View.VISIBLE);
                this.endDate.setVisibility(View.VISIBLE);
                this.endTime.setVisibility(View.VISIBLE);

                // check if has more date and time
                if (event.getAttachments().size() > 1) {
                    // The count is the number of attachments beyond the first; three attachments
                    // give 2, passed as the single format argument of item_event_more_date.
                    this.moreDate.setText(String.format(context.getString(R.string.item_event_more_date), (event.getAttachments().size() - 1)));
                    this.moreDate.setVisibility(View.VISIBLE);
                } else {
                    this.moreDate.setVisibility(View.GONE);
                }

            } else {
                // With no attachments every date field and the moreDate count are hidden.
                this.moreDate.setVisibility(View.GONE);
                this.startDateTitle.setVisibility(View.GONE);
                this.startDate.setVisibility(View.GONE);
                this.startTime.setVisibility(View.GONE);
                this.endDateTitle.setVisibility(View.GONE);
                this.endDate.setVisibility(View.GONE);
                this.endTime.setVisibility(View.GONE);
            }

            // set register button action and appearance
            switch (registrationState) {
                case 0:
                    this.eventRegister.setText(R.string.event_register);
                    this.eventRegister.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    // Padding and background are removed so the label reads as plain text in the
                    // primary color.
                    this.eventRegister.setPadding(0, 0, 0, 0);
                    this.eventRegister.setBackground(null);
                    // The lambda captures position and event as they are at bind time, so the
                    // action reports those values even if the list changes without a rebind.
                    this.itemView.setOnClickListener(view -> onRegisterClick(listener, position, event, view));
                    break;
                case 1:
                    this.eventRegister.setText(R.string.event_join);
                    this.eventRegister.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                    // setPadding takes pixels, so these insets do not scale with screen density.
                    this.eventRegister.setPadding(20, 10, 20, 10);
                    this.eventRegister.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                    this.itemView.setOnClickListener(view -> onJoinClick(listener, position, event, view));
                    break;
                case 2:
                    this.eventRegister.setText(R.string.event_completed);
                    this.eventRegister.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    this.eventRegister.setPadding(0, 0, 0, 0);
                    this.eventRegister.setBackground(null);
                    break;
            }
        }

        private static void onRegisterClick(final EventActionListener listener, int position, Event item, View view) {
            listener.onAction(new Object[]{"register", position, item});
        }

        private static void onJoinClick(final EventActionListener listener, int position, Event item, View view) {
            listener.onAction(new Object[]{"join", position, item});
        }
    }

}
