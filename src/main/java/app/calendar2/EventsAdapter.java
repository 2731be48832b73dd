/*
 * Shows a list of events in a RecyclerView and narrows it two ways: a text search run through
 * getFilter, and a calendar filter handed to EventFilterUtils. allEvents is the full list and
 * filteredEvents is the list the rows index. Both start as the list the caller passes, so changes
 * the caller makes to that list show up as long as no search or filter has replaced
 * filteredEvents. A search result is narrowed again by the calendar filter when one is set. Each
 * filter result replaces filteredEvents on the UI thread before the adapter redraws.
 */
package app.calendar2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter;

import app.ui.binding.EventItemBinding;

import filters.EventFilterUtils;

import app.hrm.HrmUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

import app.prefs2.AppPreferences;

public  class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder>  implements Filterable {
     /**
      * The unfiltered list; applyFilter and the text search both start from it, while
      * applyCalendarFilter starts from the current search result.
      */
     ArrayList<EventResponseModel.Event>  allEvents;
     /**
      * The list the rows index, read by getItemCount and onBindViewHolder; the constructor and
      * clearFilter make it the same object as allEvents, and each filter result replaces it with a
      * separate list.
      */
     ArrayList<EventResponseModel.Event> filteredEvents = new ArrayList<>();
     /**
      * Must be an Activity, because the filter callbacks cast it to post their results to the UI
      * thread; bind also reads strings and colors from it.
      */
     Context context;
    ImageLoader imageLoader;

    /**
     * Last text given to the search filter, set in performFiltering.
     */
    String searchQuery = "";
    /**
     * Null means no calendar filter; when set, each search result is narrowed by it as well.
     */
    CalenderFilter calendarFilter = null;
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnEventClickListener {
        void onEventClick(int position);
    }

    EventsAdapter.OnEventClickListener clickListener;
    /**
     * events is stored by reference, not copied, so allEvents, filteredEvents and the caller's
     * list start as one object.
     */
    public EventsAdapter( ArrayList<EventResponseModel.Event> events,Context context, OnEventClickListener clickListener) {

        this.allEvents = events;
        this.filteredEvents = events;
        this.context = context;
        this.clickListener = clickListener;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView attaches each row itself.
        EventItemBinding binding = EventItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventViewHolder(binding);

    }
    /**
     * Narrows the current filteredEvents, which is the search result, with the stored calendar
     * filter, so that search and filter both apply; it does nothing when no filter is set.
     */
    private void applyCalendarFilter() {
        if (calendarFilter == null) return;
        EventFilterUtils.filterEvents(this.filteredEvents, calendarFilter, new EventFilterUtils.FilterCallback() {
            @Override
            public void onFiltered(int count, ArrayList<EventResponseModel.Event> result) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced only on the UI thread, where the RecyclerView reads
                        // it.
                        filteredEvents = result;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * Removes the calendar filter, so later searches are no longer narrowed, and shows allEvents
     * again.
     */
    public void clearFilter() {

        calendarFilter = null;
        filteredEvents =allEvents;
        notifyDataSetChanged();
    }

    /**
     * Stores the filter and filters allEvents with it, not the current search result. The callback
     * then shows the result and sets emptyMessage: visible with a fixed text when nothing matches,
     * gone otherwise.
     */
    public void applyFilter(CalenderFilter calendarFilter, TextView emptyMessage) {
        this.calendarFilter = calendarFilter;

        EventFilterUtils.filterEvents(this.allEvents, calendarFilter, new EventFilterUtils.FilterCallback() {
            @Override
            public void onFiltered(int count, ArrayList<EventResponseModel.Event> result) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filteredEvents = result;
                        notifyDataSetChanged();


                        if (filteredEvents.size() == 0) {
                            emptyMessage.setVisibility(View.VISIBLE);
                            emptyMessage.setText("No Events found,filters are applied");
                        } else {
                            emptyMessage.setVisibility(View.GONE);

                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // position indexes filteredEvents, the rows currently shown.
        EventResponseModel.Event event = filteredEvents.get(position);
        holder.bind(event, imageLoader,position);

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; every search starts from allEvents.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a background thread and builds a local result; only publishResults
                // assigns filteredEvents, on the UI thread.
                searchQuery = constraint.toString();
                ArrayList<EventResponseModel.Event> searchResult;

                // An empty query gives allEvents itself, so clearing the search box shows the full
                // list again.
                if (searchQuery.isEmpty()) {
                    // When search query is empty, show all events
                    searchResult = allEvents;
                } else {
                    // When search query is not empty, filter based on name or data
                    ArrayList<EventResponseModel.Event> filteredList = new ArrayList<>();
                    // An event is added at most once, because the data check runs only when the
                    // name did not match. For example, the query "gala" matches the name "Annual
                    // Gala", since both sides are lowercased with Locale.ROOT.
                    for (EventResponseModel.Event event : allEvents) {
                        // Check if the event's name contains the search query
                        if (event.getName() != null && event.getName().toLowerCase(Locale.ROOT).contains(searchQuery.toLowerCase(Locale.ROOT))) {
                            filteredList.add(event);
                        } else {
                            // Check if the event's data contains the search query
                            if (event.getData() != null && event.getData().toLowerCase(Locale.ROOT).contains(searchQuery.toLowerCase(Locale.ROOT))) {
                                filteredList.add(event);
                            }
                        }
                    }
                    searchResult = filteredList;
                }

                FilterResults results = new FilterResults();
                results.values = searchResult;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null results are replaced by an empty list below, so getItemCount never reads
                // null.
                filteredEvents = (ArrayList<EventResponseModel.Event>) results.values;

                if (filteredEvents == null) {
                    filteredEvents = new ArrayList<>();
                }

                // Apply calendar filter to the filtered events
                if (calendarFilter != null) {
                    // The search result is shown now and narrowed later, inside the calendar filter callback.
                    notifyDataSetChanged();
                    applyCalendarFilter();
                } else {
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts only the rows left after search and filter.
        return filteredEvents.size();
    }

    /**
     * Inner, not static, so bind can reach the adapter's context and clickListener.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        EventItemBinding binding;

        public EventViewHolder(EventItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
        /**
         * Name and date are reset first because a holder is reused for other rows, and a missing
         * value must not keep the last row's text.
         */
        void bind(EventResponseModel.Event e, ImageLoader imageLoader,int position) {

            binding.eventName.setText("");
            binding.eventDate.setText("");

            if(e.getName() !=null){

                binding.eventName.setText(e.getName());
            }

            // Date text examples: from A to B gives "A to B"; a null to gives "A to ∞"; a null
            // from with to B gives " to B".
            String startDate ="";

            if(e.getFrom() !=null){

                startDate =  HrmUtils.convertToDisplayDate(e.getFrom());
            }
            if(e.getTo() !=null){

                startDate =  startDate+" to "+HrmUtils.convertToDisplayDate(e.getTo());
            }
            else {

                startDate =  startDate+" to ∞";
            }

            binding.eventDate.setText(startDate);
            // A non-empty image address is loaded through imageLoader; otherwise the default
            // picture is set, and account id 11 gets its own default instead.
            if (e.getImage() != null && !e.getImage().isEmpty()) {
                imageLoader.loadImage(e.getImage(), binding.imageView);
            } else {
                binding.imageView.setImageResource(R.drawable.ic_default_product);
                if (AppPreferences.getInstance(BaseApplication.getAppContext()).getSelectedAccountId() == 11) {
                    binding.imageView.setImageResource(R.drawable.default_calender_event_imag_acc11);
                }
            }

            // The listener keeps the position given at bind time and reports that value on tap.
            binding.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onEventClick(position);


                }
            });

            // Status codes from compareDateRange: -99 clears the label, and 1 to 6 each set their
            // own text and color below.
            int status = HrmUtils.compareDateRange(e.getFrom(), e.getTo());
            if(status ==-99){
                binding.eventStatus.setText("");
        }



            if(status ==5){
                binding.eventStatus.setText(context.getString(R.string.active));
                binding.eventStatus.setTextColor(context.getColor(R.color.appGreen));
            }

            if(status ==1){
                binding.eventStatus.setText(context.getString(R.string.only_today));
                binding.eventStatus.setTextColor(context.getColor(R.color.appBlue));
            }
            if(status ==6){
                binding.eventStatus.setText(context.getString(R.string.expired));
                binding.eventStatus.setTextColor(context.getColor(R.color.appRed2));
            }

            if(status ==2){
                binding.eventStatus.setText(context.getString(R.string.started_today));
                binding.eventStatus.setTextColor(context.getColor(R.color.appBlue));
            }
            if(status ==4){
                binding.eventStatus.setText(context.getString(R.string.not_started));
                binding.eventStatus.setTextColor(context.getColor(R.color.appGray));
            }

            if(status ==3){
                binding.eventStatus.setText(context.getString(R.string.ends_today));
                binding.eventStatus.setTextColor(context.getColor(R.color.appOrange2));
            }

        }
    }



}
