/*
 * Feeds a RecyclerView with one row per receipt, showing customer name, receipt number, date,
 * payment method, received date, sales person and amount, and narrows the list by a text query
 * matched against customer name or receipt number. receipts holds the full list and
 * filteredReceipts the shown subset; item count and binding read only the subset. The filter
 * computes the subset off the UI thread, and publishResults stores it along with the query, which
 * bind then uses to highlight the first match in the name and the number. Row taps go to the
 * ReceiptActionListener given to the constructor.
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
import com.dormedor.corporate.helpers.collections.models.trasurerdash.ReceiptsResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TreasurerDashboardAdapter extends RecyclerView.Adapter<TreasurerDashboardAdapter.OutstandingBalanceView> implements Filterable {

    final String logTag = "ADAPTER";

    /**
     * Full receipt list as last supplied. The filter only reads it.
     */
    private List<ReceiptsResponseModel.Receipts> receipts;
    /**
     * The rows actually shown. It is the same object as receipts until a non-empty query swaps in
     * a new list.
     */
    private List<ReceiptsResponseModel.Receipts> filteredReceipts;

    /**
     * Query behind the current subset, kept so bind can highlight it. setReceipts leaves it
     * unchanged.
     */
    private String searchText = "";

    private ReceiptActionListener listener;

    public TreasurerDashboardAdapter(List<ReceiptsResponseModel.Receipts> receipts,ReceiptActionListener listener) {
        this.listener = listener;
        this.receipts = receipts;
        // Both lists start as one object, so the unfiltered list is the caller's list itself.
        filteredReceipts = this.receipts;
    }

    @NonNull
    @Override
    public OutstandingBalanceView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves adding the row to RecyclerView, while the
            // parent still supplies layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reciept, parent, false);
        return new TreasurerDashboardAdapter.OutstandingBalanceView(view);
    }

    public void setReceipts(List<ReceiptsResponseModel.Receipts> receipts) {
        this.receipts = receipts;
        // Any filtered subset is discarded, so all the new receipts show until the filter runs
        // again.
        this.filteredReceipts = this.receipts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OutstandingBalanceView holder, int position) {

        // position indexes filteredReceipts, the same list getItemCount counts.
        holder.bind(this.filteredReceipts.get(position), position, this.listener);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the filter's worker thread; the adapter's fields are updated in publishResults.
                String query = charSequence.toString();
                List<ReceiptsResponseModel.Receipts> result;
                if (query.isEmpty()) {
                    // An empty query returns the full list object itself, not a copy.
                    result = receipts;
                } else {
                    List<ReceiptsResponseModel.Receipts> filteredList = new ArrayList<>();
                    for (ReceiptsResponseModel.Receipts row : receipts) {
                        // A row matches if its non-null customer name or its receipt number
                        // contains the query, ignoring case. For example, query "12" keeps receipt
                        // number "R-0012" whatever the name; when the name is null, only the
                        // number is tested.
                        if ((row.getCustomerName() != null && row.getCustomerName().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) || (row.getReceiptNo().toString().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault())))) {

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
                // The query and subset are stored before the redraw, so bind highlights with the
                // same query that chose the rows.
                searchText = charSequence.toString();
                filteredReceipts = (ArrayList<ReceiptsResponseModel.Receipts>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return this.filteredReceipts.size();
    }

    class OutstandingBalanceView extends RecyclerView.ViewHolder {

        @BindView(R.id.receipt_viewGroup)
        View viewGroup;
        @BindView(R.id.receipt_customerName)
        TextView customerName;
        @BindView(R.id.receipt_receiptNo)
        TextView receiptNo;
        @BindView(R.id.receipt_date)
        TextView receiptDate;
        @BindView(R.id.receipt_paymentMethod)
        TextView receiptPaymentMethod;
        @BindView(R.id.receipt_receivedDate)
        TextView receiptReceivedDate;
        @BindView(R.id.receipt_salesPerson)
        TextView receiptsalesPerson;
        @BindView(R.id.receipt_amount)
        TextView receiptAmount;

        /**
         * Fills one row from a receipt. position is unused, and listener receives the row's taps.
         */
        void bind(ReceiptsResponseModel.Receipts receipt, int position, ReceiptActionListener listener) {
            if(receipt == null){
                // A null entry returns early, so the row keeps whatever a previous bind put in it.
                return;
            }
            String searchText = TreasurerDashboardAdapter.this.searchText.toLowerCase(Locale.getDefault());
            // With a null name the name view is not touched, so a recycled row keeps its earlier
            // name.
            if (receipt.getCustomerName() != null) {
                String customerCode = receipt.getCustomerName().toString().toLowerCase(Locale.getDefault());

                // Highlights only when lower-casing kept the length, since indexes found in the
                // lower-cased name are applied to the original text. Example: name "Acme Ltd" with
                // query "me l" matches at 2, so the span from 2 to 6 covers "me L".
                if (searchText.length() > 0 && customerCode.length() == receipt.getCustomerName().length() && customerCode.contains(searchText)) {
                    int startPos = customerCode.indexOf(searchText);
                    int endPos = startPos + searchText.length();
                    Spannable spannable = new SpannableString(receipt.getCustomerName().toString());
                    spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.customerName.setText(spannable, TextView.BufferType.SPANNABLE);
                } else {
                    this.customerName.setText(receipt.getCustomerName());
                }

            }


            String receiptNo = receipt.getReceiptNo().toString();

            // Unlike the name, the receipt number is searched as it is, against the lower-cased
            // query, and with no length check; only the first occurrence is highlighted.
            if (searchText.length() > 0 && receiptNo.contains(searchText)) {
                int startPos = receiptNo.indexOf(searchText);
                int endPos = startPos + searchText.length();
                Spannable spannable = new SpannableString(receipt.getReceiptNo().toString());
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.receiptNo.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                this.receiptNo.setText("" + receipt.getReceiptNo());
            }


            // Currency symbol read from app resources on each bind and put before the amount.
            String euroSymbol = BaseApplication.getAppContext().getString(R.string.euro_symbol);

            // Shows the formatted date whenever a date is present.
            if (receipt.getDate().length() > 0) {
                this.receiptDate.setText(StatementUtils.formatDisplayDate(receipt.getDate()));
            } else {
                this.receiptDate.setText("--");
            }

            if (receipt.getSalesPerson().length() > 0) {
                this.receiptsalesPerson.setText(receipt.getSalesPerson());
            } else {
                this.receiptsalesPerson.setText("--");
            }

            if (receipt.getPaymentMethod().length() > 0) {
                this.receiptPaymentMethod.setText(receipt.getPaymentMethod());
            } else {
                this.receiptPaymentMethod.setText("--");
            }

            // Zero and negative amounts show "--"; only a positive amount is formatted.
            if (receipt.getAmount() > 0) {
                this.receiptAmount.setText(euroSymbol + " " + StatementUtils.formatAmount(receipt.getAmount()));
            } else {
                this.receiptAmount.setText("--");
            }

            // The received-date view reads the same getDate value as receiptDate, so both show
            // identical text.
            if (receipt.getDate().length() > 0) {
                this.receiptReceivedDate.setText(StatementUtils.formatDisplayDate(receipt.getDate()));
            } else {
                this.receiptReceivedDate.setText("--");
            }

            // Only a click listener is set. Replacing it on each bind makes a recycled row report
            // the receipt it now shows.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onReceiptClick(receipt);
                }
            });

        }

        private OutstandingBalanceView(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before bind can use them.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives a tap on a receipt row, with that row's receipt model.
     */
    public interface ReceiptActionListener {
        void onReceiptClick(ReceiptsResponseModel.Receipts receipt);
    }
}
