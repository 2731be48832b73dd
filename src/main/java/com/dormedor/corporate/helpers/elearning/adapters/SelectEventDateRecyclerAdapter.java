/*
 * Lists the dates of an event as radio rows and reports which one the user tapped. Each holder
 * fills the four date and time texts as given, then compares the date's sort index with the
 * current time in seconds to decide whether the row is selectable. The time value taken during
 * bind is reused when the row is tapped, so the listener hears "select_date" or "invalid_date"
 * together with the row position.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.Calendar;
import java.util.List;

import app.elearning2.EventDateTime;

public class SelectEventDateRecyclerAdapter extends RecyclerView.Adapter<SelectEventDateRecyclerAdapter.SelectEventDateViewHolder> {
    private SelectEventDateListener listener;
    private List<EventDateTime> dates;
    private Context context;

    public interface SelectEventDateListener {

        /**
         * Called with "select_date" or "invalid_date" and the boxed position; the receiver decides
         * what a selection changes.
         */
        void onDateAction(String action, Object data);
    }

    public SelectEventDateRecyclerAdapter(Context context, List<EventDateTime> dates, SelectEventDateListener listener) {
        this.context = context;
        this.listener = listener;
        this.dates = dates;
    }

    @Override
    public SelectEventDateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_select_event_date, viewGroup, false);
        return new SelectEventDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectEventDateViewHolder viewHolder, int position) {
        viewHolder.bind(dates.get(position), position, this.listener);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    class SelectEventDateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_event_date_radio)
        RadioButton radio;
        @BindView(R.id.item_select_event_date_start_date)
        TextView startDate;
        @BindView(R.id.item_select_event_date_start_time)
        TextView startTime;
        @BindView(R.id.item_select_event_date_end_date)
        TextView endDate;
        @BindView(R.id.item_select_event_date_end_time)
        TextView endTime;

        void bind(final EventDateTime eventDateTime, final int position, final SelectEventDateListener listener) {
            startDate.setText(eventDateTime.getStartDate());
            startTime.setText(eventDateTime.getStartTime());
            endDate.setText(eventDateTime.getEndDate());
            endTime.setText(eventDateTime.getEndTime());

            // Current time in seconds; only dates after it can be selected
            final long currentTime = (Calendar.getInstance().getTimeInMillis() / 1000);
            // The sort index is compared with epoch seconds, so a date counts as future if its
            // index is even one second ahead; only then is the accent tint used and the checked
            // state taken from the entry's flag.
            if (eventDateTime.getSortIndex() > currentTime) {
                radio.setButtonTintList(ContextCompat.getColorStateList(context, R.color.colorAccent));
                radio.setChecked(eventDateTime.isFlagged());
            } else {
                // Past or current dates get a grey tint, and setChecked is not called for them.
                radio.setButtonTintList(ContextCompat.getColorStateList(context, R.color.appLightGray1));
            }

            // Passing the captured time means a date that becomes past while the row stays on
            // screen is still reported as selectable until the row is bound again.
            itemView.setOnClickListener(view -> notifyDateSelected(eventDateTime, currentTime, listener, position, view));
        }

        private SelectEventDateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private static void notifyDateSelected(EventDateTime eventDateTime, long currentTime, final SelectEventDateListener listener, int position, View view) {
            if (eventDateTime.getSortIndex() > currentTime) {
                listener.onDateAction("select_date", position);
            } else {
                listener.onDateAction("invalid_date", position);
            }
        }
    }
}
