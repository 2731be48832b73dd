/*
 * Shows a searchable list of customers whose rows report call and chat taps back through a
 * listener. The adapter keeps the full list and a filtered view of it: the row count and bound
 * rows come from the filtered list, while the position sent on a tap is the customer's index in
 * the full list. Filtering builds the new list off the main thread, then swaps it in, refreshes
 * every row and reports the new count.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.pos.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerRecyclerAdapter extends RecyclerView.Adapter<CustomerRecyclerAdapter.CustomerRecyclerViewHolder> implements Filterable {

    private List<Customer> customers;
    /**
     * Starts as the same list object as customers; after a filter it is either that list again
     * (empty query) or a new list of matches.
     */
    private List<Customer> filteredCustomers;
    private CustomerActionListener listener;
    private Context context;

    public interface CustomerActionListener{
        void onAction(String action, Object object);
        void onFilteredCountChanged(int count);
    }

    public CustomerRecyclerAdapter(Context context, List<Customer> customers, CustomerActionListener listener){
        this.context = context;
        this.listener = listener;
        this.customers = customers;
        this.filteredCustomers = customers;
    }

    @Override
    public CustomerRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_item, parent, false);
        return new CustomerRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerRecyclerViewHolder holder, final int position) {
        // indexOf matches with equals on the full list, so if two customers are equal, both rows
        // report the first one's index.
        holder.bind(filteredCustomers.get(position), customers.indexOf(filteredCustomers.get(position)), listener);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on every call and keeps no query of its own; it reads customers and
        // writes filteredCustomers.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Customer> result;
                // An empty query restores the full list itself, not a copy.
                if (charString.isEmpty()) {
                    result = customers;
                } else {
                    List<Customer> filteredList = new ArrayList<>();
                    for (Customer row : customers) {
                        // Case-insensitive substring test on first name, surname or phone; for
                        // example the query "12" matches a phone number "0123". Each customer is
                        // added at most once, in the full list's order.
                        if(row.getFirstName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getSurname().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getPhoneNumber().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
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
                // Runs on the main thread after filtering; the list is swapped before
                // notifyDataSetChanged so the redraw and getItemCount see the new results, and
                // only then does the listener get their size.
                filteredCustomers = (ArrayList<Customer>) filterResults.values;
                notifyDataSetChanged();
                listener.onFilteredCountChanged(filteredCustomers.size());
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCustomers.size();
    }

    static class CustomerRecyclerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.customer_item_name)
        TextView customerName;

        @BindView(R.id.customer_item_number)
        TextView customerNumber;

        @BindView(R.id.customer_item_call)
        ImageView customerCall;

        @BindView(R.id.customer_item_chat)
        ImageView customerChat;

        @BindView(R.id.customer_item_chat_helper_view)
        View customerChatHelperView;

        @BindView(R.id.customer_item_call_helper_view)
        View customerCallHelperView;

        private CustomerRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position captured here is the customer's place in the backing list at bind time;
         * clicks report it as it was when the row was last bound.
         */
        void bind(final Customer customer, final int position, final CustomerActionListener listener){
            String name = customer.getFirstName() + " " + customer.getSurname();
            customerName.setText(name);
            customerNumber.setText(customer.getPhoneNumber());
            // An empty phone number hides the number, the call icon and its tap area; both
            // branches set visibility because a reused holder may have shown a customer with a
            // number before.
            if(customer.getPhoneNumber().equals("")){
                customerNumber.setVisibility(View.GONE);
                customerCall.setVisibility(View.GONE);
                customerCallHelperView.setVisibility(View.GONE);
            }else{
                customerNumber.setVisibility(View.VISIBLE);
                customerCall.setVisibility(View.VISIBLE);
                customerCallHelperView.setVisibility(View.VISIBLE);
            }
            // Listeners are replaced on each bind so a reused row reports its current customer;
            // the chat tap area stays active even when the phone number is empty.
            customerCallHelperView.setOnClickListener(view -> onCallClick(listener, position, view));
            customerChatHelperView.setOnClickListener(view -> onChatClick(listener, position, view));
        }

        private static void onCallClick(CustomerActionListener listener, int position, View view){
            listener.onAction("call", position);
        }

        private static void onChatClick(CustomerActionListener listener, int position, View view){
            listener.onAction("chat", position);
        }
    }
}
