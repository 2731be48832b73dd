/*
 * Shows a list of EventDateTime entries in a RecyclerView, one item_event_date row each, with
 * start and end date and time. onCreateViewHolder inflates a row, and ButterKnife fills the
 * holder's views. onBindViewHolder then hands the entry at that position to the holder, which
 * writes the four texts and colors them by whether the entry is primary. The holder is an inner
 * class so it can resolve colors through the adapter's context.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.elearning2.EventDateTime;

public class EventDateRecyclerAdapter extends RecyclerView.Adapter<EventDateRecyclerAdapter.EventDateViewHolder> {

    private DateClickListener listener;
    /**
     * Kept by reference, not copied, and read on every call of getItemCount and onBindViewHolder,
     * so the adapter has to be notified after the caller changes the list.
     */
    private List<EventDateTime> dates;
    private Context context;

    public interface DateClickListener {

    }

    public EventDateRecyclerAdapter(Context context, List<EventDateTime> dates, DateClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.dates = dates;
    }

    @Override
    public EventDateRecyclerAdapter.EventDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.item_event_date, parent, false);
        return new EventDateRecyclerAdapter.EventDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventDateRecyclerAdapter.EventDateViewHolder holder, int position) {
        holder.bind(dates.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    class EventDateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_event_date_start_date)
        TextView startDate;
        @BindView(R.id.item_event_date_start_time)
        TextView startTime;
        @BindView(R.id.item_event_date_end_date)
        TextView endDate;
        @BindView(R.id.item_event_date_end_time)
        TextView endTime;

        private EventDateViewHolder(View itemView) {
            super(itemView);
            // Has to run before bind, since it assigns the @BindView fields that bind writes to.
            ButterKnife.bind(this, itemView);
        }

        void bind(EventDateTime dateTime, int position, final DateClickListener listener) {
            this.startDate.setText(dateTime.getStartDate());
            this.startTime.setText(dateTime.getStartTime());
            this.endDate.setText(dateTime.getEndDate());
            this.endTime.setText(dateTime.getEndTime());

            // Both branches set all four colors because holders are reused across positions;
            // without the else branch, a row that once showed a primary entry in colorPrimary
            // would keep that color for a non-primary one.
            if (dateTime.isPrimary()) {
                this.startDate.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                this.startTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                this.endDate.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                this.endTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                this.startDate.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                this.startTime.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                this.endDate.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                this.endTime.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
            }
        }
    }

}
