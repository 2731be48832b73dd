/*
 * Lists Sale records as transfer rows in a RecyclerView, narrows them by text, and reports row
 * taps to a listener. The adapter keeps two lists. items is the full list, and shownItems is what
 * is displayed; the Filter rebuilds shownItems from items, and both getItemCount and
 * onBindViewHolder read only shownItems. The inner view holder reads the adapter's mode, context
 * and image loader to fill each row. When mode is not -1, a tap sends an array of mode, position
 * and item to the ItemClickListener.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.withinlocation;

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
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.Sale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the within-location transfer item list
 */

public class TransferTwlItemRecyclerAdapter extends RecyclerView.Adapter<TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder> implements Filterable {
    /**
     * The full, unfiltered source list; filtering reads it but never changes it.
     */
    private ArrayList<Sale> items;

    /**
     * Starts as the very same list object as items and is replaced by each filter result, so the
     * row count and the bound rows follow the current filter.
     */
    private List<Sale> shownItems;
    private Context context;
    private ItemClickListener listener;

    private ImageLoader imageLoader;
    /**
     * The last constraint text applied by the filter; it starts empty, meaning no filtering.
     */
    private String filterText;

    //0: remaining quantity, 1: transferred quantity, other: total and transferred quantity; -1 disables item clicks
    private int mode;

    /**
     * The mode is fixed for the life of the adapter, and every row is drawn and handles taps
     * according to it.
     */
    public TransferTwlItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> items, ItemClickListener listener) {
        this.context = context;

        this.listener = listener;
        this.mode = mode;

        this.items = items;
        // Until a filter has run, shownItems and items are the same object, so changes made to the
        // caller's list show up directly.
        this.shownItems = items;
        this.imageLoader = new ImageLoader(context);
        this.filterText = "";
    }

    @NonNull
    @Override
    public TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it to the parent, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);

        return new TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                filterText = constraint.toString();
                List<Sale> filtered;

                // Empty text brings back the whole list by reusing the items object itself, not a
                // copy.
                if (filterText.isEmpty()) {
                    filtered = items;
                } else {
                    ArrayList<Sale> filteredList = new ArrayList<>();
                    for (Sale item : items) {
                        // Matches are case-insensitive substring hits on the product name or the
                        // barcode; "ab" matches "xABy".
                        if (item.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                item.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase()))
                            filteredList.add(item);
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The cast holds because both branches above produce an ArrayList: items is
                // declared as one and filteredList is one.
                shownItems = (ArrayList<Sale>) results.values;
                // The whole list object was swapped, so every row is redrawn rather than only the
                // changed positions.
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder holder, int position) {
        // position indexes shownItems, so while a filter is active the index passed to the
        // listener is the position in the filtered list, not in items.
        holder.bind(shownItems.get(position), position, listener);
    }

    public interface ItemClickListener {
        /**
         * The array holds the adapter mode at [0], the row position at [1] (both boxed Integers)
         * and the Sale at [2].
         */
        void onItemAction(Object[] items);
    }

    /**
     * A non-static inner class, so each holder reads the enclosing adapter's context, mode and
     * imageLoader.
     */
    class TransferItemInfoViewHolder extends RecyclerView.ViewHolder  {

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

        private TransferItemInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bind relies on these fields being set.
            ButterKnife.bind( this, itemView);
        }

        /**
         * Fills one row from a Sale, choosing the quantity lines by mode and the status colour by
         * processed code.
         */
        void bind(Sale item, int index, ItemClickListener listener) {
            // An empty image URL shows the default product icon; any other image URL is loaded as an image.
            if (item.getImageUrl().length() == 0)
                itemIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            else
                imageLoader.loadImage(item.getImageUrl(), itemIcon);

            productNameText.setText(item.getProductName());

            // Mode 0 shows a single remaining-quantity line and hides the total row.
            if (mode == 0) {
                storingPositionHeadingText.setText("Quantity Remaining : ");
                // Remaining is quantity minus quantity success, so 10 and 3 show 7.
                storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                palletsHeadingText.setVisibility(View.GONE);
                palletsText.setVisibility(View.GONE);
            }else if (mode == 1) {
                storingPositionHeadingText.setText("Quantity Transferred : ");
                storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                palletsHeadingText.setVisibility(View.GONE);
                palletsText.setVisibility(View.GONE);
            } else {
                palletsHeadingText.setText("Total Quantity : ");
                palletsText.setText(String.valueOf(item.getQuantity()));

                storingPositionHeadingText.setText("Quantity Transferred : ");
                storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                // The total row is made visible again explicitly, because holders are reused and a
                // row's views may keep state from an earlier bind.
                palletsHeadingText.setVisibility(View.VISIBLE);
                palletsText.setVisibility(View.VISIBLE);
            }

            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            String name = item.getTransferFromName();
            // A non-empty title is added after the name, so name "A" with title "B" shows "A / B",
            // and an empty title shows just "A".
            if (item.getTransferFromTitle().length() > 0)
                name = name + " / " + item.getTransferFromTitle();

            itemFromText.setText(String.valueOf(name));

            itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            name = item.getTransferToName();

            if (item.getTransferToTitle().length() > 0)
                name = name + " / " + item.getTransferToTitle();

            itemToText.setText(String.valueOf(name));

            // Processed 1 shows in orange and 2 in green; 0 and any other value fall through to
            // the red status text.
            switch (item.getProcessed()) {
                case 1:
                    receivingStatusText.setText(context.getString(R.string.transfer_twl_status_1));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                case 2:
                    receivingStatusText.setText(context.getString(R.string.transfer_twl_status_2));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                    break;
                case 0:
                default:
                    receivingStatusText.setText(context.getString(R.string.transfer_twl_status_0));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                    break;
            }

            // In mode -1 no click listener is set, so taps on the row do nothing.
            if (mode != -1)
                parentLayout.setOnClickListener(view -> notifyClick(listener, index, item, view));
        }

        private void notifyClick(ItemClickListener listener, int index, Sale item, View view) {
            // The index is the position captured when the row was bound, and mode and index are
            // boxed into the Object array.
            listener.onItemAction(new Object[]{mode, index, item});
        }
    }
}
