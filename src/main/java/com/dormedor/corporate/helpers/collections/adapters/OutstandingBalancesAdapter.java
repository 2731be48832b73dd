/*
 * Feeds a RecyclerView with one row per customer, showing name, code, category, sales person, last
 * payment date, outstanding balance and overdue amount, and lets the list be narrowed by a text
 * query on the customer code. Two lists are kept: customers is the full source and
 * filteredCustomers is what the list shows, and item counting and binding read only the filtered
 * one. The filter from getFilter builds the subset off the UI thread, then publishResults swaps it
 * in together with the query, which bind reads back to highlight the match. Row taps and long
 * presses go to the CustomerActionListener passed in.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.statements.StatementUtils;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OutstandingBalancesAdapter extends RecyclerView.Adapter<OutstandingBalancesAdapter.OutstandingBalanceView> implements Filterable {

    final String logTag = "Invoices Grid ADAPTER";

    /**
     * Full list as last supplied. Filtering reads it but never modifies it.
     */
    private List<CustomerModel> customers;
    /**
     * The list the rows come from. It is the same object as customers until a non-empty query
     * replaces it with a new list.
     */
    private List<CustomerModel> filteredCustomers;

    /**
     * Last query published by the filter; empty means no highlight. setCustomers does not reset
     * it, so newly supplied rows are still highlighted with the old query even though they are no
     * longer filtered by it.
     */
    private String searchText = "";

    private CustomerActionListener listener;

    public OutstandingBalancesAdapter(CustomerActionListener listener, List<CustomerModel> customers) {
        this.listener = listener;
        this.customers = customers;
        // Both lists start as the same object, so the unfiltered list shows exactly the caller's
        // list.
        filteredCustomers = this.customers;
    }

    @NonNull
    @Override
    public OutstandingBalanceView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oustanding_balance, parent, false);
        return new OutstandingBalancesAdapter.OutstandingBalanceView(view);
    }

    public void setCustomers(List<CustomerModel> customers) {
        this.customers = customers;
        this.filteredCustomers = this.customers;
        // Any earlier filter result is dropped, so all the new customers show until the filter
        // runs again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OutstandingBalanceView holder, int position) {
        // position indexes the filtered list, the same list getItemCount measures.
        holder.bind(this.filteredCustomers.get(position), position, this.listener);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call, but both of its steps work on this adapter's
        // fields, so results from any instance land in the same lists.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Locals on the filter's worker thread; the fields change only in publishResults.
                String searchText = charSequence.toString();
                List<CustomerModel> filteredCustomers;
                if (searchText.isEmpty()) {
                    // An empty query hands back the full list object itself, not a copy.
                    filteredCustomers = customers;
                } else {
                    List<CustomerModel> filteredList = new ArrayList<>();
                    for (CustomerModel row : customers) {
                        // Case-insensitive substring match on the code only. For example, query
                        // "ab" keeps codes "CAB01" and "ab9" but not "A-B"; names and other fields
                        // are never searched.
                        if (row.getCustomerCode().toLowerCase(Locale.getDefault()).contains(searchText.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(row);
                        }
                    }
                    filteredCustomers = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredCustomers;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This step runs on the UI thread, so the shown list and the query change together
                // before the redraw.
                filteredCustomers = (ArrayList<CustomerModel>) filterResults.values;
                searchText = charSequence.toString();
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return this.filteredCustomers.size();
    }

    class OutstandingBalanceView extends RecyclerView.ViewHolder {

        @BindView(R.id.view_group)
        View viewGroup;
        @BindView(R.id.item_customer_name)
        TextView customerName;
        @BindView(R.id.item_customer_id)
        TextView customerId;
        @BindView(R.id.item_customer_category)
        TextView customerCatgeory;
        @BindView(R.id.item_customer_last_payment_date)
        TextView customerLastPaymentDate;
        @BindView(R.id.item_customer_os_balance)
        TextView customerOsBalance;
        @BindView(R.id.item_customer_overdue_amount)
        TextView customerOverdueAmount;
        @BindView(R.id.item_customer_sales_person)
        TextView salesPerson;

        /**
         * Fills every view of the row from one customer. position is not used; listener receives
         * this row's clicks.
         */
        void bind(@NonNull CustomerModel customer, int position, CustomerActionListener listener) {
            String customerCode = customer.getCustomerCode().toString().toLowerCase(Locale.getDefault());
            String searchText = OutstandingBalancesAdapter.this.searchText.toLowerCase(Locale.getDefault());
            this.customerName.setText(customer.getCustomerName());

            // Only the first occurrence is highlighted, using indexes taken from the lower-cased
            // code applied to the original text; it is skipped when the two lengths differ.
            if (searchText.length() > 0 && customerCode.length() == customer.getCustomerCode().length() && customerCode.contains(searchText)) {
                // Example: code "XK-42" with query "k-4" gives lower-cased "xk-42", startPos 1 and
                // endPos 4, so "K-4" in the original code gets the yellow background.
                int startPos = customerCode.indexOf(searchText);
                int endPos = startPos + searchText.length();
                Spannable spannable = new SpannableString(customer.getCustomerCode().toString());
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.customerId.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                this.customerId.setText("" + customer.getCustomerCode());
            }

            // Currency symbol read from the app's resources on each bind and put before both
            // amounts.
            String euroSymbol = BaseApplication.getAppContext().getString(R.string.euro_symbol);

            // Empty text fields show "--" rather than a blank cell.
            if (customer.getCategoryName().length() > 0) {
                this.customerCatgeory.setText(customer.getCategoryName());
            } else {
                this.customerCatgeory.setText("--");
            }

            if (customer.getSalesPerson().length() > 0) {
                this.salesPerson.setText(customer.getSalesPerson());
            } else {
                this.salesPerson.setText("--");
            }

            if (customer.getLastPaymentDate().length() > 0) {
                this.customerLastPaymentDate.setText(StatementUtils.formatDisplayDate(customer.getLastPaymentDate()));
            } else {
                this.customerLastPaymentDate.setText("--");
            }

            // Zero and negative amounts both show "--", so only a positive balance is printed as a
            // value.
            if (customer.getOutstandingBalance() > 0) {
                this.customerOsBalance.setText(euroSymbol + " " + StatementUtils.formatAmount(customer.getOutstandingBalance()));
            } else {
                this.customerOsBalance.setText("--");
            }

            if (customer.getOverdueAmount() > 0) {
                this.customerOverdueAmount.setText(euroSymbol + " " + StatementUtils.formatAmount(customer.getOverdueAmount()));
            } else {
                this.customerOverdueAmount.setText("--");
            }

            // Listeners are replaced on every bind, so a recycled row reports the customer it
            // currently shows.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCustomerClick(customer);
                }
            });

            viewGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onCustomerLongClick(customer);
                    // Returning false leaves the long press marked as not consumed.
                    return false;
                }
            });

        }

        private OutstandingBalanceView(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bind depends on them being set.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives taps and long presses, each with the customer model of the row touched.
     */
    public interface CustomerActionListener {
        void onCustomerClick(CustomerModel customer);

        void onCustomerLongClick(CustomerModel customer);
    }
}
