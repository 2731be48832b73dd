/*
 * Shows a searchable list of transactions and reports each tap with the row's index in the full
 * list. The source list stays fixed while filteredTransactions holds what is on screen. getFilter
 * builds a new filtered list off the UI thread, and publishResults swaps it in and redraws. Each
 * bind formats the ticket, amount and date and highlights voided transactions.
 */
package app.ui;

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

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.utils.CommonUtils;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder>
        implements Filterable {


    /**
     * The unfiltered list as passed in; filtering reads it but never changes it.
     */
    private ArrayList<Transaction> transactions;
    /**
     * Starts as the same list object as transactions and is replaced, never edited, by
     * publishResults; getItemCount and onBindViewHolder read it.
     */
    private ArrayList<Transaction> filteredTransactions;
    private Context context;
    private OnTransactionClickListener listener;

    /**
     * Parses the stored 24-hour date, e.g. "05/03/2024 14:30:00".
     */
    private SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    /**
     * Turns the parsed time into 12-hour form with a short month name, so 14:30:00 is shown as
     * 02:30 PM.
     */
    private SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd, MMM yyyy, hh:mm a", Locale.US);

    public TransactionListAdapter(ArrayList<Transaction> transactions, Context context, OnTransactionClickListener listener) {
        this.context = context;
        this.transactions = transactions;
        this.filteredTransactions = transactions;
        this.listener = listener;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.transaction_list_item, viewGroup, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Transaction> result;
                // An empty query yields the source list object itself, so every transaction is
                // shown again.
                if (charString.isEmpty()) {
                    // Built on the filter's worker thread into a local;
                    // publishResults assigns it to the adapter on the UI thread.
                    result = transactions;
                } else {
                    ArrayList<Transaction> filteredList = new ArrayList<>();
                    for (Transaction transaction: transactions) {
                        // A transaction matches when the lower-cased query occurs in its
                        // lower-cased ticket, POS number, raw date string, amount, customer name
                        // or phone. The amount is matched as String.valueOf prints it, not as the
                        // row formats it, so for a double 12.5 the text is "12.5" and the query
                        // "12.50" finds nothing.
                        if (transaction.getTicketNumber().toLowerCase().contains(charString.toLowerCase()) || transaction.getPosNumber().toLowerCase().contains(charString.toLowerCase()) || transaction.getTransDate().toLowerCase().contains(charString.toLowerCase()) || String.valueOf(transaction.getAmount()).toLowerCase().contains(charString.toLowerCase()) ||transaction.getCustomerName().toLowerCase().contains(charString.toLowerCase()) ||transaction.getPhoneNumber().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(transaction);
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
                // Runs on the UI thread, so the swap and notifyDataSetChanged happen where
                // RecyclerView expects them, and every row is redrawn.
                filteredTransactions = (ArrayList<Transaction>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredTransactions.size();
    }

    /**
     * indexOf scans the source list on each bind and returns the first element that is equal by
     * equals, so equal transactions all report the first one's index. Every filtered element comes
     * from transactions, so the index is never -1.
     */
    @Override
    public void onBindViewHolder(TransactionViewHolder placeViewHolder, final int position) {
        // The listener receives the row's index in the source list, whatever the filter shows.
        placeViewHolder.bind(filteredTransactions.get(position), transactions.indexOf(filteredTransactions.get(position)), listener);
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout parentLayout;
        TextView orderIdText;
        TextView totalPriceText;
        TextView customerNameText;
        TextView customerNumberText;
        TextView dateTimeText;
        View selectionIndicator;

        /**
         * position here is the source-list index from onBindViewHolder, not the adapter position.
         */
        void bind(Transaction transaction, int position,TransactionListAdapter.OnTransactionClickListener listener) {
            String ticket = "Ticket : #" + transaction.getTicketNumber();
            orderIdText.setText(ticket);
            customerNameText.setText(transaction.getCustomerName());
            customerNumberText.setText(transaction.getPhoneNumber());
            String amount = context.getString(R.string.euro_symbol) +  CommonUtils.formatDouble(transaction.getAmount());
            totalPriceText.setText(amount);

            // An empty string marks a failed parse: on ParseException the stack trace is printed
            // and the raw stored date is shown instead.
            String dateTime = "";
            try {
                dateTime = outputDateFormat.format(inputDateFormat.parse(transaction.getTransDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dateTime.equals("")){
                dateTime = transaction.getTransDate();
            }
            dateTimeText.setText(dateTime);

            // Both branches set visibility and colour because holders are recycled; otherwise a
            // voided row's highlight would carry over to the next transaction bound into the same
            // views.
            if (transaction.isVoided()){
                selectionIndicator.setVisibility(View.VISIBLE);
                parentLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.appBlueLight));
            }else {
                selectionIndicator.setVisibility(View.GONE);
                parentLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.appWhite));
            }

            // Each bind replaces the click listener, so a recycled row reports its latest
            // transaction's source index, with the action "view".
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        private static void onItemClick(TransactionListAdapter.OnTransactionClickListener listener, int position, View view) {
            listener.onTransactionClick("view", position);
        }

        private TransactionViewHolder(View itemView) {
            super(itemView);
            orderIdText = (TextView) itemView.findViewById(R.id.orderIdText);
            totalPriceText = (TextView) itemView.findViewById(R.id.totalPriceText);
            customerNameText = (TextView) itemView.findViewById(R.id.customerNameText);
            parentLayout = (ConstraintLayout) itemView.findViewById(R.id.transactionParentLayout);
            customerNumberText = (TextView) itemView.findViewById(R.id.customerNumberText);
            selectionIndicator = itemView.findViewById(R.id.transaction_list_item_view_1);
            dateTimeText = (TextView) itemView.findViewById(R.id.transactionDateTimeText);

        }
    }

    /**
     * Receives an action string, which this adapter always sets to "view", and the source-list
     * index.
     */
    public interface OnTransactionClickListener {
        void onTransactionClick(String itemAction, int position);

    }

}
