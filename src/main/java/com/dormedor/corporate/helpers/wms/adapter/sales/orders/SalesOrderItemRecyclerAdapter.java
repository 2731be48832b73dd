/*
 * Backs a list of Sale rows. Each row shows an image, the product name, a count and status chosen
 * by the row's processed code and mode, source and owner text, and a highlight when the row is
 * selected. getFilter narrows items into filteredItems, and getItemCount and onBindViewHolder both
 * read filteredItems, so every position sent to the listener indexes the filtered list. Clicks and
 * long clicks become {action, position, Sale} arrays for SalesOrderItemActionListener.
 * packingActive and droppingActive are set from outside and decide, at click time, whether a
 * packing or dropping action goes out or a message is shown.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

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

import app.stock.model.Sale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.utils.KeyboardUtils;

/**
 * Lists Sale rows whose label, count and click behaviour depend on getProcessed() and on mode; it
 * can be filtered by product name or barcode.
 */
public class SalesOrderItemRecyclerAdapter extends RecyclerView.Adapter<SalesOrderItemRecyclerAdapter.SalesOrderItemViewHolder> implements Filterable {
    private Context context;
    private ImageLoader imageLoader;
    private SalesOrderItemActionListener listener;

    /**
     * mode is compared only with 0 and 1. Mode 0 favours the picking view and picking clicks, and
     * mode 1 adds the block on code-1 clicks while dropping is active.
     */
    private int mode;
    /**
     * Both flags start false and are read only by the click handlers, never by bind.
     */
    private boolean droppingActive;
    private boolean packingActive;
    /**
     * Holds the last filter constraint; it is written by performFiltering and not read anywhere
     * else.
     */
    private String filterText;

    /**
     * items is the full list and filteredItems is what is displayed; the two are the same list
     * until a non-empty filter is published.
     */
    private ArrayList<Sale> items;
    private List<Sale> filteredItems;

    public SalesOrderItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> items, SalesOrderItemActionListener listener) {
        this.context = context;
        this.listener = listener;

        this.mode = mode;
        this.items = items;
        filteredItems = items;

        // One ImageLoader serves every row of this adapter.
        imageLoader = new ImageLoader(context);

        filterText = "";
    }

    /**
     * No rebind is needed after this call, because the flag is only checked when a row is clicked
     * or long-clicked.
     */
    public void setPackingActive(boolean packingActive) {
        this.packingActive = packingActive;
    }

    public void setDroppingActive(boolean droppingActive) {
        this.droppingActive = droppingActive;
    }

    @Override
    public SalesOrderItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchase_items_list_item, viewGroup, false);
        return new SalesOrderItemViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Filter runs performFiltering on a worker thread
        // and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // constraint must not be null, since toString is called on it directly.
                filterText = constraint.toString();

                List<Sale> result;
                // An empty constraint restores the full list itself, not a copy.
                if (filterText.isEmpty()) {
                    result = items;
                } else {
                    List<Sale> filteredList = new ArrayList<>();

                    // Matching is a case-insensitive substring test on either field, so "ab" keeps
                    // a row named "Cable" and also a row whose barcode contains "AB".
                    for (Sale item : items) {
                        // Null product names or barcodes throw during filtering.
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

            // The cast to ArrayList holds because values is either items, which is declared as an
            // ArrayList, or the new ArrayList built in performFiltering.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // filteredItems is assigned only here, on the main thread; the list is drawn
                // from it.
                filteredItems = (ArrayList<Sale>) results.values;
                // Refreshes every row, since the new list may differ from the old one in length
                // and order.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(final SalesOrderItemViewHolder holder, final int position) {
        // position indexes filteredItems, so after filtering it can differ from the row's index in
        // items.
        holder.bind(filteredItems.get(position), position, listener);
    }

    class SalesOrderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemIcon)
        ImageView itemIcon;

        @BindView(R.id.productNameText)
        TextView productNameText;

        @BindView(R.id.palletsText)
        TextView palletsText;

        @BindView(R.id.receivingStatusText)
        TextView receivingStatusText;

        @BindView(R.id.parentLayout)
        ConstraintLayout parentLayout;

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

        private SalesOrderItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every bind sets the image, name, status, count, source, owner, background and both
         * listeners again, so a recycled holder shows nothing left from its last row, except the
         * status and count views when the processed code has no case.
         */
        void bind(Sale item, int position, final SalesOrderItemActionListener listener) {
            // An empty image URL shows the default product icon; any other image URL is loaded as the image.
            if (item.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.load(item.getImageUrl(), itemIcon);
            }

            productNameText.setText(item.getProductName());

            // In the pick counts, quantity minus quantity success is what is left; 10 with 3 done
            // shows 7. A processed code outside 0–7 leaves whatever text a reused holder
            // showed.
            switch (item.getProcessed()) {
                case 0:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                    storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_0));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));

                    break;

                // Code 1 shows what is left to pick in mode 0, and the picked count in any other
                // mode; with quantity 10 and 3 done, mode 1 shows 3.
                case 1:
                    if (mode == 0) {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));
                    } else {
                        storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                        storingPosText.setText(String.valueOf(item.getQuantitySuccess()));
                    }

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_1));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));

                    break;

                case 2:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                    storingPosText.setText(String.valueOf(item.getQuantity()));

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_2));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));

                    break;

                // In mode 0, codes 3 and 6 are shown exactly like code 1 in mode 0, with the
                // code-1 status text and colour. Other modes show the full quantity with their own
                // status.
                case 3:
                    if (mode == 0) {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_1));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                    } else {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_load);
                        storingPosText.setText(String.valueOf(item.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_3));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    }

                    break;

                case 4:
                    storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                    storingPosText.setText(String.valueOf(item.getQuantity()));

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_4));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));

                    break;

                case 5:
                    storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                    storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_5));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));

                    break;

                case 6:
                    if (mode == 0) {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_1));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                    } else {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                        storingPosText.setText(String.valueOf(item.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_6));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    }

                    break;

                // Code 7 shares its heading and count with code 4 and differs only in status text
                // and colour.
                case 7:
                    storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                    storingPosText.setText(String.valueOf(item.getQuantity()));

                    receivingStatusText.setText(context.getString(R.string.sales_order_pr_status_7));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
            }

            // The pallet views are hidden for every row whatever its code.
            palletsHeadingText.setVisibility(View.GONE);
            palletsText.setVisibility(View.GONE);

            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            String fromName = item.getTransferFromName();
            // The title is appended only when not empty, giving for example "Name / 555".
            if (item.getTransferFromTitle().length() > 0)
                fromName = fromName + " / " + item.getTransferFromTitle();
            itemFromText.setText(String.valueOf(fromName));

            // The "to" line carries the order-number heading with the owner name as its value.
            itemToHeadText.setText(R.string.sales_order_number_title);
            itemToText.setText(String.valueOf(item.getOwnerName()));

            // Only a selected value of exactly 1 highlights the row; any other value shows the
            // white background.
            if (item.getSelected() == 1) {
                parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light));
            } else {
                parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }

            // The lambdas capture the Sale and the position from this bind, so a click acts on the
            // row as it was bound.
            parentLayout.setOnClickListener(view -> onItemClick(position, item, listener, view));
            parentLayout.setOnLongClickListener(view -> onItemLongClick(position, item, listener, view));
        }

        private void onItemClick(int position, Sale item, SalesOrderItemActionListener listener, View view) {
            // Guards against the NO_POSITION value; other stale positions are not checked here.
            if (position == RecyclerView.NO_POSITION) return;

            // Clicks act by processed code. Code 4 and codes 3 or 6 outside mode 0 do nothing; code 1
            // is blocked with a message only while dropping is active in mode 1.
            switch (item.getProcessed()) {
                // The listener tells actions apart by these exact strings: "Picking", "Packing"
                // and "Droping".
                case 0:
                    listener.onItemAction(new Object[]{"Picking", position, item});

                    break;

                case 3:
                case 6:
                    if (mode == 0) {
                        listener.onItemAction(new Object[]{"Picking", position, item});
                    }

                    break;

                // In mode 0, or whenever dropping is inactive, code 1 opens picking like code 0.
                case 1:
                    if (mode == 1 && droppingActive) {
                        KeyboardUtils.showMessage(context,
                                context.getString(R.string.tbl_item_alert_3));
                    } else {
                        listener.onItemAction(new Object[]{"Picking", position, item});
                    }

                    break;

                // Code 2 sends "Packing" only while packing is active; otherwise the user gets a
                // message and nothing is sent.
                case 2:
                    if (packingActive) {
                        listener.onItemAction(new Object[]{"Packing", position, item});
                    } else
                        KeyboardUtils.showMessage(context,
                                context.getString(R.string.tbl_item_alert_4));

                    break;

                case 4:
                    break;

                // Code 5 sends "Droping" only while dropping is active. Code 7 and any code
                // outside 0–7 match no case, so their clicks do nothing.
                case 5:
                    if (droppingActive) {
                        listener.onItemAction(new Object[]{"Droping", position, item});
                    } else
                        KeyboardUtils.showMessage(context,
                                context.getString(R.string.tbl_item_alert_5));
            }
        }

        /**
         * A long click on a code 2 row sends a packing start or stop, and on a code 5 row a
         * dropping start or stop, chosen by the current flag. The flags themselves change only
         * through the setters, not here.
         */
        private boolean onItemLongClick(int position, Sale item, SalesOrderItemActionListener listener, View view) {
            if (position == RecyclerView.NO_POSITION) return false;

            if (item.getProcessed() == 2) {
                if (packingActive) {
                    listener.onItemAction(new Object[]{"Packing_stop", position, item});
                } else {
                    listener.onItemAction(new Object[]{"Packing_start", position, item});
                }
            } else if (item.getProcessed() == 5) {
                if (droppingActive) {
                    listener.onItemAction(new Object[]{"Droping_stop", position, item});
                } else {
                    listener.onItemAction(new Object[]{"Droping_start", position, item});
                }
            }

            // Returns true for every processed code, so the long click is consumed even when nothing is
            // sent.
            return true;
        }
    }

    /**
     * Every payload has three elements: the action string, the position in the filtered list, and
     * the Sale.
     */
    public interface SalesOrderItemActionListener {
        void onItemAction(Object[] objects);
    }
}
