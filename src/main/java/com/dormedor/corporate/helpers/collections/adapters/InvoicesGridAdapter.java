/*
 * Shows invoice statement rows in a RecyclerView, one StatementModel per row, and narrows them by
 * document number. The adapter keeps the full data in allItems and the shown rows in visibleItems;
 * the public setters and the Filter swap visibleItems and call notifyDataSetChanged, while
 * onBindViewHolder hands each shown item to InvoiceGridView.bindItem. bindItem fills the texts,
 * highlights the current filterText inside the document number and wires the checkbox and info
 * icon, then applyScreenMode overrides fields according to the screenType given at construction.
 * Taps reach the caller through InvoiceActionListener.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

import app.statements.StatementUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvoicesGridAdapter extends RecyclerView.Adapter<InvoicesGridAdapter.InvoiceGridView> implements Filterable {
    final String logTag = "Invoices Grid ADAPTER";
    /**
     * Full data set that the filter searches; set by the constructors and replaceItems.
     */
    private List<StatementModel> allItems;
    /**
     * Rows currently shown; a filtered list holds the same StatementModel objects as allItems, so
     * checkbox changes made on a shown row are also seen through allItems.
     */
    private List<StatementModel> visibleItems;
    private SelectionMarker selectionMarker;



    /**
     * Search text from the last publishResults; bindItem reads it to highlight matches, and an
     * empty value turns highlighting off.
     */
    String filterText = "";
    /**
     * Selects row behaviour: "exclude_invoices" (compared ignoring case) shows the checkbox, while
     * "view_customer_invoices" and "view_allocated_invoices" change fields in applyScreenMode.
     */
    private String screenType;


    /**
     * Built without a listener, so info and row taps do nothing, because both handlers check for
     * null.
     */
    public InvoicesGridAdapter(String screenType, List<StatementModel> invoiceList) {
        this.screenType = screenType;
        this.allItems = invoiceList;
        this.visibleItems = invoiceList;
    }
    /**
     * Swaps only the shown rows; allItems stays as the base, so an empty search or resetFilter
     * returns to it.
     */
    public void setVisibleItems(List<StatementModel> items) {
        this.visibleItems = items;
        notifyDataSetChanged(); // Force refresh
    }

    @Override
    public InvoiceGridView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_statement_grid, parent, false);
        return new InvoiceGridView(view);
    }
    /**
     * Replaces both lists and drops any filtering, but filterText is kept, so rows may still be
     * highlighted.
     */
    public void replaceItems(List<StatementModel> newItems) {
        this.allItems = newItems;
        this.visibleItems = newItems;
        notifyDataSetChanged();
    }
    /**
     * Shows allItems again while leaving filterText as it was.
     */
    public void resetFilter() {
        this.visibleItems = allItems;
        notifyDataSetChanged();
    }

    /**
     * Receives row and info taps; null when the two-argument constructor is used.
     */
    private InvoiceActionListener listener;

    public InvoicesGridAdapter(String screenType, List<StatementModel> allItems, InvoiceActionListener listener) {
      this.listener=listener;
        this.screenType = screenType;
        this.allItems = allItems;
        this.visibleItems = allItems;
    }







    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; Android runs performFiltering off the main thread and
        // publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // filterText is stored on the adapter in publishResults because bindItem reads it
                // to highlight the match in each row.
                String filterText = constraint.toString();
                List<StatementModel> shownList;

                if (filterText.isEmpty()) {
                    // No search text, reset to original data
                    shownList = allItems;
                } else {
                    List<StatementModel> filteredList = new ArrayList<>();
                    // Case-insensitive substring match in the default locale: search "ab" keeps
                    // document "XAB12" but not "X1B".
                    for (StatementModel item : allItems) {
                        // Check if the document number contains the search text
                        if (item.getDocumentNo().toString().toLowerCase(Locale.getDefault())
                                .contains(filterText.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(item);
                        }
                    }
                    // visibleItems is assigned only in publishResults, so the shown list changes
                    // together with the adapter notification.
                    shownList = filteredList;
                }

                FilterResults results = new FilterResults();
                results.values = shownList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                visibleItems = (ArrayList<StatementModel>) results.values;
                // Stored after the list swap and before the refresh, so the rebound rows highlight
                // the text just searched.
                filterText = constraint.toString();
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        // Counts only the shown rows; this adapter has no header row.
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(InvoiceGridView holder, int position) {
        StatementModel item = visibleItems.get(position);

        holder.bindItem(item, position, selectionMarker, screenType);
    }

    /**
     * Row holder; as an inner class it reads filterText, visibleItems, listener and screenType of
     * its adapter.
     */
    class InvoiceGridView extends RecyclerView.ViewHolder {
        @BindView(R.id.debit_label)
        TextView docNo, date, docType, debitValue, credit_value, amount_paid, bValue, debit_lable;
        @BindView(R.id.item_invoice_checkbox)
        CheckBox checkBox;
        @BindView(R.id.icon_info)
        View itemInvoice,icon_info;
        @BindView(R.id.amount_paid_label)
        TextView amount_paid_label;
        @BindView(R.id.credit_label)
        TextView credit_label;
        @BindView(R.id.balance_label)
        TextView bLabel;
        String currencySymbol;

        private InvoiceGridView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once per holder and reused on every bind of the row.
            currencySymbol = BaseApplication.getAppContext().getString(R.string.euro_symbol);
        }

        /**
         * position is the item's index in visibleItems at bind time; the checkbox handler and
         * applyScreenMode both use it to find the model.
         */
        void bindItem(StatementModel model, int position, SelectionMarker selectionMarker, String screenType) {

            // Exclude mode hides the credit and balance cells with INVISIBLE, so they keep their
            // space in the row.
            if (screenType.equalsIgnoreCase("exclude_invoices")) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(false);
                credit_label.setVisibility(View.INVISIBLE);
                credit_value.setVisibility(View.INVISIBLE);
                bLabel.setVisibility(View.INVISIBLE);
                bValue.setVisibility(View.INVISIBLE);

            }
            // Get the document number and the filter text
            String documentNo = model.getDocumentNo().toString().toLowerCase(Locale.getDefault());
            String originalFilterText = filterText.toLowerCase(Locale.getDefault());

            // The length check skips highlighting when lowercasing changed the text length,
            // because the span offsets come from the lowercased text but are applied to the
            // original; e.g. search "v-2" in "INV-204" gives startPos 2, endPos 5.
            if (originalFilterText.length() > 0 && documentNo.length() == model.getDocumentNo().length() && documentNo.contains(originalFilterText)) {
                int startPos = documentNo.indexOf(originalFilterText);
                int endPos = startPos + originalFilterText.length();

                // Handle Spannable string to highlight background
                Spannable spannableDocNo = new SpannableString(model.getDocumentNo().toString());
                spannableDocNo.setSpan(
                        new BackgroundColorSpan(0xFFFFFF00), // yellow background
                        startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                docNo.setText(spannableDocNo, TextView.BufferType.SPANNABLE);
            } else {
                docNo.setText(model.getDocumentNo() + "");
            }

            date.setText(StatementUtils.formatDisplayDate(model.getInvoiceDate()));
            docType.setText(model.getDocumentType());

            // A zero amount shows a dash instead of a formatted zero.
            if (model.getDebitAmount()!=0.0) {
                debitValue.setText(currencySymbol + " " + StatementUtils.formatAmount(model.getDebitAmount()));
            } else {
                debitValue.setText("-");
            }
            if (model.getCreditAmount()!=0.0) {
                credit_value.setText(currencySymbol + " " + StatementUtils.formatAmount(model.getCreditAmount()));
            } else {
                credit_value.setText("-");
            }

            // Amount paid may be null; null and zero both show a dash.
            if (model.getAmountPaid()!=null) {
                if(model.getAmountPaid()!=0.0){
                    amount_paid.setText(currencySymbol + " " + StatementUtils.formatAmount(model.getAmountPaid()));
                }else{

                    amount_paid.setText("-");
                }

            }else {

                amount_paid.setText("-");
            }

            bValue.setText(currencySymbol + " " + StatementUtils.formatAmount(model.getBalances()));

            // In exclude mode the box, cleared above, is ticked only when the model's payment flag
            // is 0.
            if (((checkBox.getVisibility() == View.VISIBLE)) && (model.getIsSelectedForPayment() == 0)) {
                checkBox.setChecked(true);
            }
            // Writes the tick state to the exclude flag of the item at this bind's position, 1 for
            // checked and 0 for unchecked.
            checkBox.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                visibleItems.get(position).setIsSelectedForExclude(1);
            } else {
                visibleItems.get(position).setIsSelectedForExclude(0);
            }
            });

            // Passes the bound model to the listener on an info tap, when a listener is set.
            icon_info.setOnClickListener(v -> {
                    if (listener != null) {
                   listener.onInfoClick(model);
    }
});


            // Runs last so the screen-specific values replace the defaults set above.
            applyScreenMode(position);
        }
        /**
         * Fetches the item again from visibleItems; the screenType read here is the adapter's
         * field, not the bindItem argument.
         */
        void applyScreenMode(int position) {
            StatementModel item = visibleItems.get(position);

            if (InvoicesGridAdapter.this.screenType.equals("view_customer_invoices")) {
                amount_paid.setVisibility(View.GONE);
                amount_paid_label.setVisibility(View.GONE);

                // The row becomes clickable only when both amounts are present and the credit
                // amount is positive; the other branch clears the listener a recycled holder kept.
                if (item.getDebitAmount() != null && item.getCreditAmount() != null) {

                    if (item.getCreditAmount() > 0) {
                        docNo.setTextColor(BaseApplication.getAppContext().getColor(R.color.appBlue));
                        itemInvoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onItemClick(item);
                                }
                            }
                        });
                    } else {
                        docNo.setTextColor(BaseApplication.getAppContext().getColor(R.color.text_black));
                        itemInvoice.setOnClickListener(null);
                    }
                }

            } else if (InvoicesGridAdapter.this.screenType.equals("view_allocated_invoices")) {

                // Allocated mode shows the allocated paid, invoice and remaining amounts in the
                // paid, debit and balance cells and hides credit; a zero allocated invoice amount
                // gives dashes in both the paid and debit cells, and the paid cell has no currency
                // symbol.
                if (item.getAllocatedinvoiceAmount() != 0.0) {
                    amount_paid.setText(StatementUtils.formatAmount(item.getAllocatedpaidAmount()));
                } else {

                    amount_paid.setText("-");
                }
                debit_lable.setText(BaseApplication.getAppContext().getString(R.string.invoice_amount));
                credit_label.setVisibility(View.GONE);
                credit_value.setVisibility(View.GONE);
                if (item.getAllocatedinvoiceAmount() != 0.0) {
                    debitValue.setText(currencySymbol + " " + StatementUtils.formatAmount(item.getAllocatedinvoiceAmount()));
                } else {
                    debitValue.setText("-");
                }
                bLabel.setText(BaseApplication.getAppContext().getString(R.string.remaining_balance));
                bValue.setText(currencySymbol + " " + StatementUtils.formatAmount(item.getAllocatedremainingAmount()));
                date.setText(StatementUtils.formatDisplayDate(item.getAllocateddocumentDate()));
                // Document type shows only a dash in this mode.
                docType.setText("-");
            } else if (InvoicesGridAdapter.this.screenType.equals("view_unmatched_invoices")) {

            } else if (InvoicesGridAdapter.this.screenType.equals("view_paid_invoices")) {


            }
        }

    }





    /**
     * Called back with the tapped row's model: onItemClick for row taps in view_customer_invoices
     * when credit is positive, onInfoClick for the info icon.
     */
    public interface InvoiceActionListener {


        void onItemClick(StatementModel model);

        void onInfoClick(StatementModel model);
    }

    public interface SelectionMarker {
    }

}
