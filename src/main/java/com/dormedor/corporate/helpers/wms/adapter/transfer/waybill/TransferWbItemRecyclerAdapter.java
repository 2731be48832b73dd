/*
 * Shows the sale lines of a transfer waybill, filters them by text, and sends a receive action
 * when a row still awaiting receipt is tapped. The adapter keeps the full list in items and the
 * shown list in filteredItems. The Filter from getFilter computes a new shown list, and
 * publishResults swaps it in and redraws. onBindViewHolder and getItemCount read only
 * filteredItems. Each row's holder uses the adapter's context, mode and ImageLoader to draw the
 * image, quantity, status colour, from and to places, and selection background.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.waybill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Lists waybill sale items with a text filter on product name and barcode, and shows receive
 * status per row.
 */
public class TransferWbItemRecyclerAdapter extends RecyclerView.Adapter<TransferWbItemRecyclerAdapter.TransferWbItemViewHolder> implements Filterable {

    private Context context;
    private ItemActionListener listener;

    /**
     * items is the full, unfiltered list, and the adapter never changes it. filteredItems starts
     * as the same list object and is replaced by each filter run.
     */
    private ArrayList<Sale> items;
    private List<Sale> filteredItems;
    private int mode;
    private ImageLoader imageLoader;
    /**
     * Holds the last query given to the filter and starts empty. It is written and read only in
     * performFiltering.
     */
    private String filterText;

    public TransferWbItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> items, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        this.items = items;
        filteredItems = items;
        // One ImageLoader is made per adapter and shared by every row's bind.
        imageLoader = new ImageLoader(context);
        filterText = "";

    }

    @NonNull
    @Override
    public TransferWbItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new TransferWbItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferWbItemViewHolder holder, int position) {
        // Positions index into filteredItems, so the position handed to the row, and later to the
        // listener, refers to the filtered list rather than to items.
        holder.bind(filteredItems.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter object is returned on every call. Each one reads items and writes this
        // adapter's filterText and filteredItems.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filtering runs on a worker thread; it builds the result locally and
                // filteredItems is only assigned in publishResults on the UI thread.
                filterText = charSequence.toString();
                List<Sale> result;
                //Filter List
                if (filterText.isEmpty()) {
                    // An empty query returns the full list itself, not a copy, so the next publish
                    // makes items the shown list again.
                    result = items;
                } else {
                    List<Sale> filteredList = new ArrayList<>();
                    for (Sale item : items) {
                        // Matching is a case-insensitive substring test on product name or
                        // barcode; "ab" matches "XABY".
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
                // The cast depends on values being an ArrayList. Both branches above supply one,
                // because items is declared as an ArrayList and filteredList is built as one.
                filteredItems = (ArrayList<Sale>) filterResults.values;
                // The whole list is redrawn, since any set of rows may have appeared or vanished
                // compared with the previous result.
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Gets row actions; the only array this adapter sends is {"receive", position, item}, with
     * position in the filtered list.
     */
    public interface ItemActionListener {
        void onAction(Object[] arr);
    }

    class TransferWbItemViewHolder extends RecyclerView.ViewHolder {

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

        private TransferWbItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds one row; an empty image URL shows the default icon, otherwise the image URL is loaded as an
         * image source.
         */
        void bind(Sale item, final int position, final ItemActionListener listener) {

             // getImageUrl must not return null, because length is called on it directly.
             if (item.getImageUrl().length() == 0) {
                 itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
             } else {
                 imageLoader.load(item.getImageUrl(), itemIcon);
             }

            productNameText.setText(item.getProductName());

            // Processed codes 2, 3 and 4 set the quantity and status; any other code leaves the texts
            // from the recycled row in place.
            switch (item.getProcessed()) {
                case 2: // pending receive
                    storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                    // Shows the quantity still to receive, quantity minus quantity success, e.g. 10 −
                    // 4 = 6.
                    storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                    receivingStatusText.setText(context.getString(R.string.transfer_wb_item_ready_to_receive_title));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                case 3: // partial receive
                    // In mode 4, a partly received item shows the quantity still to receive, for
                    // example 10 − 4 = 6. Other modes show the quantity already received, 4.
                    if (mode == 4) {
                        storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                        storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));
                    } else {
                        storingPositionHeadingText.setText(R.string.wb_qty_received);
                        storingPosText.setText(String.valueOf(item.getQuantitySuccess()));
                    }

                    receivingStatusText.setText(context.getString(R.string.transfer_wb_item_partial_receive_title));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                    break;
                case 4: // received
                    storingPositionHeadingText.setText(R.string.wb_qty_received);
                    storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                    receivingStatusText.setText(context.getString(R.string.transfer_wb_item_received_title));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
            }

            // The pallet heading and value are hidden on every bind, so they never show in this
            // list.
            palletsHeadingText.setVisibility(View.GONE);
            palletsText.setVisibility(View.GONE);

            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            String fromName = item.getTransferFromName();
            // The title is added only when non-empty, e.g. "Store A / 555", or just "Store A".
            if (item.getTransferFromTitle().length() > 0)
                fromName += " / " + item.getTransferFromTitle();
            itemFromText.setText(String.valueOf(fromName));
            itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            String toName = item.getTransferToName();
            if (item.getTransferToTitle().length() > 0)
                toName += " / " + item.getTransferToTitle();
            itemToText.setText(String.valueOf(toName));

            // Only a selected flag of 1 gives the light blue background; every other value sets
            // white, so a recycled row never keeps an old highlight.
            if (item.getSelected() == 1) {
                parentLayout.setBackground( ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light) );
            } else {
                parentLayout.setBackground( ContextCompat.getDrawable(context, R.drawable.button_bg_white) );
            }

            parentLayout.setOnClickListener(view -> {
                onItemClick(item, listener, position, view);
            });
        }

        /**
         * Only processed codes 2 and 3, pending and partial receive, send {"receive", position,
         * item}. A received item, or any other code, ignores the tap. The method is static and
         * reads no holder or adapter state.
         */
        private static void onItemClick(Sale item, ItemActionListener listener, int position, View view) {
            if (item.getProcessed() == 2 || item.getProcessed() == 3) {
                listener.onAction(new Object[]{"receive", position, item});
            }
        }




    }
}
