/*
 * Shows saved POS orders as rows in a RecyclerView and narrows them with a text filter. The
 * adapter keeps the full order list and a visible list that starts as the same list object. The
 * filter builds its result from the full list, and publishResults swaps that result in as the
 * visible list before rebinding every row. Each row holder is an inner class that reads the
 * adapter's context, preferences, full list and shared date formats when bound. It lays the row
 * out one of two ways, depending on whether restaurant mode is on. Row clicks report an action
 * name and the order's index in the full list to the OrderListener.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.pos.Sale;

import app.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SavedOrderRecyclerAdapter extends RecyclerView.Adapter<SavedOrderRecyclerAdapter.SavedOrderRecyclerViewHolder> implements Filterable {
    private Context context;
    private AppPreferences session;
    private List<Sale> orders;
    private OrderListener listener;
    private List<Sale> visibleOrders;
    /**
     * Shared by row dates and filtering. The filter matches a query against this twelve-hour form
     * of each order's time, and both sides are lowercased, so "pm" matches any afternoon order.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.US);
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);


    public SavedOrderRecyclerAdapter(Context context, List<Sale> orders, OrderListener listener) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        // Both fields point at one list until the first filter result is published, and an empty
        // query publishes that same list again.
        this.visibleOrders = orders;
        this.session = AppPreferences.getInstance(context);
    }

    @Override
    public SavedOrderRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_order_item, parent, false);
        return new SavedOrderRecyclerViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Sale> result;
                // An empty query keeps every order by returning the full list object itself rather
                // than a copy.
                if (charString.isEmpty()) {
                    result = orders;
                } else {
                    List<Sale> filteredList = new ArrayList<>();
                    for (Sale order : orders) {
                        // The label is built the same way the non-restaurant row shows an unnamed
                        // order, so it matches by substring. For example, the query "id : 4"
                        // matches ids 4, 42 and 400.
                        String name = "Order ID : " + order.getId();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(order.getTimestamp());
                        String datetime = timeFormat.format(calendar.getTime());
                        // Customer name, id label and time compare case-insensitively. Customer phone
                        // compares case-sensitively. A null customer name or phone throws
                        // here.
                        if (order.getCustomerName().toLowerCase().contains(charString.toLowerCase()) || order.getCustomerPhone().contains(charString)
                                || name.toLowerCase().contains(charString.toLowerCase()) || datetime.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(order);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs the result to be an ArrayList. A filtered result always is one,
                // but an empty query hands back the list given to the constructor.
                visibleOrders = (ArrayList<Sale>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return visibleOrders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder at the
        // position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(SavedOrderRecyclerViewHolder holder, int position) {
        // Binds by position in the visible list, which after filtering differs from the order's
        // position in the full list.
        holder.bind(visibleOrders.get(position), position, listener);
    }

    /**
     * Non-static so that bind and formatDate can use the adapter's session, context, full order
     * list and date formats.
     */
    class SavedOrderRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.saved_order_item_view_group)
        ConstraintLayout viewGroup;

        @BindView(R.id.saved_order_item_name)
        TextView name;

        @BindView(R.id.saved_order_item_description)
        TextView description;

        @BindView(R.id.saved_order_item_date)
        TextView date;

        @BindView(R.id.saved_order_item_status)
        TextView status;

        private SavedOrderRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both click handlers forward to the listener with a fixed action name: "view" for
         * restaurant-mode rows and "selected" otherwise.
         */
        private static void onViewAction(OrderListener listener, int idx, View v) {
            listener.onOrderAction("view", idx);
        }

        private static void onSelectAction(OrderListener listener, int idx, View v) {
            listener.onOrderAction("selected", idx);
        }

        /**
         * Chooses among three formats by comparing the timestamp with two cut-offs built from the
         * current clock: the start of today and the start of the first day of the current year.
         * The comparisons are strict, so a timestamp equal to a cut-off falls into the older,
         * longer format.
         */
        private String formatDate(long timestamp) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            Calendar calendarToday = Calendar.getInstance();

            // reset hour, minutes and seconds
            calendarToday.set(Calendar.HOUR_OF_DAY, 0);
            calendarToday.set(Calendar.MINUTE, 0);
            calendarToday.set(Calendar.SECOND, 0);
            Calendar startOfYear = Calendar.getInstance();

            // first day of the current year
            startOfYear.set(Calendar.DAY_OF_YEAR, 1);
            startOfYear.set(Calendar.HOUR_OF_DAY, 0);
            startOfYear.set(Calendar.MINUTE, 0);
            startOfYear.set(Calendar.SECOND, 0);

            // Checked newest first. A timestamp after today's cut-off takes the "hh:mm a" form,
            // one after the year's cut-off takes "dd MMM", and anything older takes "dd MMM,
            // yyyy".
            if (timestamp > calendarToday.getTimeInMillis())
                return timeFormat.format(calendar.getTime());
            else if (timestamp > startOfYear.getTimeInMillis())
                return dayMonthFormat.format(calendar.getTime());
            else
                return fullDateFormat.format(calendar.getTime());
        }

        /**
         * Restaurant mode shows a position-based label, the amount, a date and a coloured status.
         * The other mode shows the customer name and phone and hides the date and status views.
         * Both branches set the background and the visibility of the date and status views on
         * every bind.
         */
        void bind(Sale order, int idx, OrderListener listener) {
            if (session.isRestaurantModeEnable()) {
                // The label counts from one by visible position, so the third visible row reads
                // "Order ID : 3" whatever the order's id is, and the label changes as the filter
                // changes.
                String orderId = "Order ID : " + (idx + 1);
                name.setText(orderId);
                String amount = context.getString(R.string.euro_symbol) + order.getAmount();
                description.setText(amount);
                date.setVisibility(View.VISIBLE);
                date.setText(formatDate(order.getTimestamp()));
                status.setVisibility(View.VISIBLE);
                status.setText(order.getStatus());
                // Statuses not listed keep whatever text colour the view already had, which a
                // recycled view may have changed. A null status throws here.
                switch (order.getStatus()) {
                    case "Paid":
                    case "Partially Paid":
                        status.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                        break;
                    case "Placed":
                    case "In Preparation":
                    case "Ready to pick up":
                    case "Delivered":
                        status.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                        break;
                }
                // Paid orders get the bordered background and unpaid ones the plain one.
                if (order.isPaid())
                    viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white_border2));
                else
                    viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
                // The listener gets the index in the full list, found with indexOf. indexOf uses
                // equals and returns the first match, or -1 if the order is no longer in that
                // list.
                itemView.setOnClickListener((v) -> onViewAction(listener, orders.indexOf(order), v));
            } else {
                // An empty customer name falls back to the id label. A null customer name throws.
                if (order.getCustomerName().equals(""))
                    name.setText("Order ID : " + order.getId());
                else
                    name.setText(order.getCustomerName());
                // Without a phone, the description is just the formatted date. Otherwise the phone
                // and date are joined by " | ". A null phone throws.
                if (order.getCustomerPhone().equals(""))
                    description.setText(formatDate(order.getTimestamp()));
                else
                    description.setText(order.getCustomerPhone() + " | " + formatDate(order.getTimestamp()));
                if (order.isPaid()) {
                    viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light_border));
                } else {
                    viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light));
                }
                // These two views are only used in restaurant mode.
                date.setVisibility(View.GONE);
                status.setVisibility(View.GONE);
                itemView.setOnClickListener((v) -> onSelectAction(listener, orders.indexOf(order), v));
            }
        }
    }

    /**
     * Receives an action name, "view" or "selected", and an index into the full order list.
     */
    public interface OrderListener {
        void onOrderAction(String action, int position);
    }
}
