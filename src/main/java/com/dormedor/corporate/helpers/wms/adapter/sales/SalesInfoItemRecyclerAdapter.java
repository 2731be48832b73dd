/*
 * Shows the sale lines of one order as rows, rebuilding every row's image, name, quantities,
 * transfer ends and status text from a Sale in bindItem. The full list lives in items, while
 * getItemCount and onBindViewHolder read only filteredItems. That list starts as the very same
 * object and is swapped out by the Filter from getFilter, followed by a full refresh. The row
 * holder is an inner class and shares the adapter's context and single image loader, so every row
 * draws its strings, colours and pictures through them. Binding relies on the holder's ButterKnife
 * views having been filled in its constructor.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.OrderBundle;
import app.stock.model.Sale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the sale lines of one order, filterable by product name or barcode value; rows
 * show whatever the filter last kept.
 */
public class SalesInfoItemRecyclerAdapter extends RecyclerView.Adapter<SalesInfoItemRecyclerAdapter.SalesOrderItemInfoViewHolder> implements Filterable {
    /**
     * Supplies drawables, strings and colours to every row and backs the image loader.
     */
    private Context context;
    /**
     * Full, unfiltered list; filtering only reads it, so every query searches all lines again
     * rather than narrowing the previous result.
     */
    private ArrayList<Sale> items;
    /**
     * Rows actually shown: either the items list itself (before any filter and after an empty
     * query) or a new list built by the last filter.
     */
    private List<Sale> filteredItems;
    private ItemClickListener itemClickListener;
    private OrderBundle order;
    /**
     * Created once per adapter and reused by every row holder.
     */
    private ImageLoader imageLoader;
    /**
     * Last query seen by performFiltering, starting empty to match the unfiltered view.
     */
    private String filterText;

    /**
     * Keeps the given list by reference, so filteredItems and items begin as the same object.
     */
    public SalesInfoItemRecyclerAdapter(Context context, OrderBundle order, ArrayList<Sale> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.order = order;
        this.filteredItems = items;
        this.imageLoader = new ImageLoader(this.context);
        this.filterText = "";

    }

    @Override
    public SalesOrderItemInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new SalesOrderItemInfoViewHolder(view);
    }

    /**
     * Each call returns a new Filter; Android runs performFiltering off the main thread and
     * publishResults on it, so filterText is written from a worker thread while filteredItems
     * changes only on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                filterText = charSequence.toString();
                List<Sale> result;
                // An empty query returns the full list object itself, not a copy, restoring the
                // constructor's state.
                if (filterText.isEmpty()) {
                    result = items;
                } else {
                    List<Sale> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test kept in list order, e.g. query
                    // "CAB" keeps a line named "Cable" or one whose barcode contains "cab".
                    for (Sale item : items) {
                        // Product name and barcode value must not be null, or the loop throws
                        // mid-filter.
                        if (item.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                item.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(item);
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
                // The cast holds for both outcomes, since items is declared an ArrayList and the
                // filtered list is built as one.
                filteredItems = (ArrayList<Sale>) filterResults.values;
                // A full refresh is used because the result can differ from the previous one
                // anywhere in the list.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Counts only rows kept by the last filter, matching the indexes onBindViewHolder uses.
     */
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(SalesOrderItemInfoViewHolder holder, int position) {
        // position indexes filteredItems, not items.
        holder.bindItem(filteredItems.get(position), position, itemClickListener);
    }

    /**
     * Not static, so bindItem can read the adapter's context and imageLoader.
     */
    class SalesOrderItemInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parentLayout)
        ConstraintLayout parentLayout;
        @BindView(R.id.productNameText)
        TextView productNameText;
        @BindView(R.id.palletsText)
        TextView palletsText;
        @BindView(R.id.receivingStatusText)
        TextView receivingStatusText;
        @BindView(R.id.itemIcon)
        ImageView itemIcon;
        @BindView(R.id.locationIcon)
        ImageView locationIcon;
        @BindView(R.id.palletsHeadingText)
        TextView palletsHeadingText;
        @BindView(R.id.storingPositionHeadingText)
        TextView storingPositionHeadingText;
        @BindView(R.id.itemFromHeadText)
        TextView itemFromHeadText;
        @BindView(R.id.itemFromText)
        TextView itemFromText;
        @BindView(R.id.itemToHeadText)
        TextView itemToHeadText;
        @BindView(R.id.itemToText)
        TextView itemToText;
        @BindView(R.id.storingPosText)
        TextView storingPosText;

        private SalesOrderItemInfoViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching _ViewBinding class before bindItem
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every shown text on each call because holders are reused across lines. The image
         * URL and both transfer titles must be non-null, since length() is called on them.
         */
        void bindItem(Sale item, int position, ItemClickListener listener) {
            // An empty image URL gets the bundled default icon; any other image URL is passed to the image
            // loader as the image source.
            if (item.getImageUrl().length() == 0)
                this.itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            else
                imageLoader.load(item.getImageUrl(), itemIcon);
            this.productNameText.setText(item.getProductName());
            this.palletsHeadingText.setText("Total Quantity : ");
            this.palletsText.setText(String.valueOf(item.getQuantity()));
            // This heading and the value below it are overwritten by each case 0 to 7 of the
            // switch, so they stay visible only for other status codes.
            this.storingPositionHeadingText.setText("Quantity Transferred : ");
            this.storingPosText.setText(String.valueOf(item.getQuantitySuccess()));
            // Forced visible on every bind regardless of the row's earlier state.
            this.palletsHeadingText.setVisibility(View.VISIBLE);
            this.palletsText.setVisibility(View.VISIBLE);
            this.itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            String fromName = item.getTransferFromName();
            String fromTitle = item.getTransferFromTitle();
            // The title is appended only when present, e.g. "Ann" and "555" give "Ann / 555",
            // while "Ann" and "" stay "Ann".
            if (fromTitle.length() > 0)
                fromName = fromName + " / " + fromTitle;
            // String.valueOf turns a null name into the text "null", and a null name with title
            // "555" shows "null / 555".
            this.itemFromText.setText(String.valueOf(fromName));

            // The destination follows the same rule as the source: the title is appended after " /
            // " only when non-empty.
            this.itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            String toName = item.getTransferToName();
            String toTitle = item.getTransferToTitle();
            if (toTitle.length() > 0)
                toName = toName + " / " + toTitle;
            this.itemToText.setText(String.valueOf(toName));

            // Status codes 0 and 1 show the quantity still to pick, e.g. quantity 10 and quantity
            // success 4 give 6. Codes 2, 3, 4, 6 and 7 show the quantity, and 5 shows the quantity
            // success. Any other code leaves the status text and colour from the row's previous
            // bind.
            switch (item.getProcessed()) {
                case 0: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                    // The difference is not clamped, so quantity success above quantity shows a
                    // negative number, e.g. 10 and 12 give -2.
                    int qty = item.getQuantity() - item.getQuantitySuccess();
                    this.storingPosText.setText(String.valueOf(qty));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_0));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                }
                // Same figures as code 0 with a different label and orange shade.
                case 1: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                    int qty = item.getQuantity() - item.getQuantitySuccess();
                    this.storingPosText.setText(String.valueOf(qty));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_1));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                    break;
                }
                // Codes 2 and 6 share the to-pack heading and differ only in the status string.
                case 2: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                    this.storingPosText.setText(String.valueOf(item.getQuantity()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_2));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                }
                case 3: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_to_load);
                    this.storingPosText.setText(String.valueOf(item.getQuantity()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_3));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                }
                case 4: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                    this.storingPosText.setText(String.valueOf(item.getQuantity()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_4));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                }
                case 5: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                    this.storingPosText.setText(String.valueOf(item.getQuantitySuccess()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_5));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                }
                case 6: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                    this.storingPosText.setText(String.valueOf(item.getQuantity()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_6));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                }
                // Shares the loaded heading with code 4 but uses appGreen instead of appGreen2.
                case 7: {
                    this.storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                    this.storingPosText.setText(String.valueOf(item.getQuantity()));
                    this.receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_7));
                    this.receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
                }
            }
        }
    }

    /**
     * Declares no methods; the adapter only stores the given instance and passes it into each
     * bindItem call.
     */
    public interface ItemClickListener {
    }
}
