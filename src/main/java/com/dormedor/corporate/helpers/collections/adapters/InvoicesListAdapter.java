/*
 * Shows invoice statement rows as a list with one header row on top, and narrows them by document
 * number. Position 0 is always the header, bound by HeaderViewHolder, and each later position p
 * shows visibleItems[p - 1] through InvoiceGridView. allItems holds the full data and visibleItems
 * the shown subset; the setters and the Filter swap visibleItems and refresh. Both holders adapt
 * their columns to the screenType given at construction, and row taps go to an
 * InvoicesGridAdapter.InvoiceActionListener.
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

public class InvoicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    final String logTag = "Invoices LIST ADAPTER";
    private List<StatementModel> allItems;
    private List<StatementModel> visibleItems;
    private ListSelectionMarker selectionMarker;
    /**
     * Row tap target, typed with the grid adapter's interface; row taps do nothing while it is
     * null.
     */
    private InvoicesGridAdapter.InvoiceActionListener gridListener = null;

    /**
     * Search text from the last publishResults; InvoiceGridView.bindItem highlights it, and an
     * empty value turns highlighting off.
     */
    String filterText = "";
    private String screenType;

    /**
     * Starts with visibleItems and allItems as the same list, so the whole list shows until a
     * filter runs.
     */
    public InvoicesListAdapter(String screenType, List<StatementModel> invoiceList) {
        this.screenType = screenType;
        this.allItems = invoiceList;
        this.visibleItems = invoiceList;
    }

    /**
     * Replaces only the shown rows; allItems stays as the base for filtering and resetFilter.
     */
    public void setVisibleItems(List<StatementModel> items) {
        this.visibleItems = items;
        notifyDataSetChanged(); // Refresh list
    }
    /**
     * Resets both lists; the header row remains, so an empty list still gives one row.
     */
    public void replaceItems(List<StatementModel> newItems) {
        this.allItems = newItems;
        this.visibleItems = newItems;
        notifyDataSetChanged();
    }
    /**
     * Shows the full list again without clearing filterText.
     */
    public void resetFilter() {
        this.visibleItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Item positions are shifted by one for the header: with three items, row 2 binds
            // visibleItems.get(1) and passes 1 as its position, while the header gets a null
            // model.
            if (getItemViewType(position) == 0) {
                ((HeaderViewHolder) holder).bindItem(null, position, selectionMarker, screenType);
            } else {
                ((InvoiceGridView) holder).bindItem(visibleItems.get(position - 1), position - 1, selectionMarker, screenType);
            }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // Type 1 inflates an item row and type 0 the header; getItemViewType gives no other
            // values.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_statement_list, parent, false);
                return new InvoiceGridView(view);
            } else if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_statement_list_header, parent, false);

                return new HeaderViewHolder(view);
            }

            return null;
        }


    public interface ListSelectionMarker {

    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter each call; performFiltering runs on a worker thread, so it builds a
        // fresh list and leaves visibleItems alone.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // filterText is stored for highlighting in bindItem, in publishResults.
                String filterText = constraint.toString();

                List<StatementModel> result;
                if (filterText.isEmpty()) {
                    // No search text, reset to original data
                    result = allItems;
                } else {
                    List<StatementModel> filteredList = new ArrayList<>();
                    // Case-insensitive substring test on the document number, using the default
                    // locale.
                    for (StatementModel item : allItems) {
                        // Check if the document number contains the search text
                        if (item.getDocumentNo().toString().toLowerCase(Locale.getDefault())
                                .contains(filterText.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(item);
                        }
                    }
                    result = filteredList;
                }

                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // visibleItems and filterText change together here, on the main thread, before the
                // refresh.
                visibleItems = (ArrayList<StatementModel>) results.values;
                filterText = constraint.toString();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // One extra row for the header
        return 1 + visibleItems.size();
    }


    /**
     * Header row holder; it gets a null model from onBindViewHolder and reads the adapter's
     * screenType in applyScreenMode.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_document5)
        TextView debitLabel, amount_paid, bLabel;

        @BindView(R.id.item_invoice_checkbox)
        CheckBox checkBox;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Exclude mode hides the header checkbox with INVISIBLE, so its space is kept.
         */
        void bindItem(StatementModel model, int position, ListSelectionMarker selectionMarker, String screenType) {

            if (screenType.equalsIgnoreCase("exclude_invoices")) {
                checkBox.setVisibility(View.INVISIBLE);
            }

            applyScreenMode();
        }

        /**
         * Customer view hides the paid column label; allocated view renames the debit and balance
         * labels and hides the paid label; other modes keep the layout text.
         */
        void applyScreenMode() {
            if ((InvoicesListAdapter.this.screenType.equals("view_customer_invoices"))) {
                amount_paid.setVisibility(View.GONE);
            } else if ((InvoicesListAdapter.this.screenType.equals("view_allocated_invoices"))) {
                debitLabel.setText(BaseApplication.getAppContext().getString(R.string.invoice_amount));
                amount_paid.setVisibility(View.GONE);
                bLabel.setText(BaseApplication.getAppContext().getString(R.string.remaining_balance));
            } else if ((InvoicesListAdapter.this.screenType.equals("view_unmatched_invoices"))) {

            } else if ((InvoicesListAdapter.this.screenType.equals("view_paid_invoices"))) {

            }


        }
    }

    /**
     * Item row holder; the position passed to bindItem is already the index into visibleItems, not
     * the adapter row.
     */
    class InvoiceGridView extends RecyclerView.ViewHolder {
        @BindView(R.id.item_document_balance)
        TextView docNo, date, docType, debitValue, credit_value, paid_amount, bValue;

        @BindView(R.id.item_document_invoice_checkbox)
        CheckBox checkBox;

        @BindView(R.id.item_invoice)
        View itemInvoice;
        String currencySymbol;

        private InvoiceGridView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Currency text read once per holder; applyScreenMode uses this field.
            currencySymbol = BaseApplication.getAppContext().getString(R.string.euro_symbol);
        }

        void bindItem(StatementModel model, int position, ListSelectionMarker selectionMarker, String screenType) {


            // Exclude mode shows the checkbox and clears it before the payment flag check below
            // can tick it.
            if (screenType.equalsIgnoreCase("exclude_invoices")) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(false);
            }

            String documentNo = model.getDocumentNo().toString().toLowerCase(Locale.getDefault());
            String originalFilterText = filterText.toLowerCase(Locale.getDefault());

            // The equal-length check keeps span offsets taken from the lowercased text valid on
            // the original; e.g. search "04" in "INV-204" gives startPos 5, endPos 7.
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
            // Re-reads the same currency resource into a local that shadows the field for the rest
            // of bindItem.
            String currencySymbol = BaseApplication.getAppContext().getString(R.string.euro_symbol);
            date.setText(StatementUtils.formatDisplayDate(model.getInvoiceDate()));
            docType.setText(model.getDocumentType());
            // A zero debit or credit shows a dash instead of a formatted zero.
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
            bValue.setText(currencySymbol + StatementUtils.formatAmount(model.getBalances()));
            // Paid amount shows the number as its plain string, without formatting or a currency
            // symbol, or a dash when null.
            if (model.getAmountPaid()!=null) {
                paid_amount.setText(model.getAmountPaid() + "");
            } else {
                paid_amount.setText("-");
            }

            // Ticked only in exclude mode, and only when the model's payment flag is 0.
            if (((checkBox.getVisibility() == View.VISIBLE)) && (model.getIsSelectedForPayment() == 0)) {
                checkBox.setChecked(true);
            }
            // The listener keeps the visibleItems index from this bind and writes 1 or 0 to that
            // item's exclude flag to match the box.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                  if(checkBox.isChecked()){
                        InvoicesListAdapter.this.visibleItems.get(position).setIsSelectedForExclude(1);
                    }else{
                        InvoicesListAdapter.this.visibleItems.get(position).setIsSelectedForExclude(0);

                    }
                }


            });

            // Runs after the defaults so the mode-specific values win.
            applyScreenMode(position);
        }

        /**
         * Looks the item up again in visibleItems by the same index.
         */
        void applyScreenMode(int position) {
            StatementModel item = visibleItems.get(position);
            if (InvoicesListAdapter.this.screenType.equals("view_customer_invoices")) {
                paid_amount.setVisibility(View.GONE);

                // With both amounts present, a positive credit colours the document number and
                // makes the row tappable, while any other credit resets the colour and removes a
                // listener left from an earlier bind.
                if (item.getDebitAmount() != null && item.getCreditAmount() != null) {

                    if (item.getCreditAmount() > 0) {
                        docNo.setTextColor(BaseApplication.getAppContext().getColor(R.color.appBlue));

                        itemInvoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gridListener != null) {
                                    gridListener.onItemClick(item);
                                }
                            }
                        });
                    } else {
                        docNo.setTextColor(BaseApplication.getAppContext().getColor(R.color.text_black));
                        itemInvoice.setOnClickListener(null);
                    }
                }

            }else if(InvoicesListAdapter.this.screenType.equals("view_allocated_invoices")){
                // Allocated mode shows the allocated paid, invoice and remaining amounts in the
                // paid, debit and balance cells and hides credit; a zero allocated invoice amount
                // gives dashes in both the paid and debit cells.
                if (item.getAllocatedinvoiceAmount()!= 0.0) {
                    paid_amount.setText(StatementUtils.formatAmount(item.getAllocatedpaidAmount()));
                } else {

                    paid_amount.setText("-");
                }
                credit_value.setVisibility(View.GONE);
                if (item.getAllocatedinvoiceAmount()!=0.0) {
                    debitValue.setText(currencySymbol+" "+StatementUtils.formatAmount(item.getAllocatedinvoiceAmount()));
                }else {
                    debitValue.setText("-");
                }
                bValue.setText(currencySymbol+" "+StatementUtils.formatAmount(item.getAllocatedremainingAmount()));
                date.setText(StatementUtils.formatDisplayDate(item.getAllocateddocumentDate()));
                // Document type shows only a dash in this mode.
                docType.setText("-");

            }else if(InvoicesListAdapter.this.screenType.equals("view_unmatched_invoices")){

            }else if(InvoicesListAdapter.this.screenType.equals("view_paid_invoices")){


            }
        }
    }
}
