/*
 * Shows stock-taking lines (Sale objects) as rows that a text filter can narrow, and that can be
 * tapped to start checking or approving a line. allItems holds the full list and filteredItems
 * holds the list currently shown. getFilter's Filter builds a list of matches off the main thread,
 * and publishResults swaps that list in and redraws. Each bound row shows the product image or a
 * default icon, the name, the quantities, a colour-coded status chosen by the processed value, and
 * the stock position. The holder turns taps and long presses into tagged Object arrays for the
 * listener, using the processed value and the adapter-wide approving flag set through
 * setApproving.
 */
package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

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

import app.utils.PopupHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StockTakingItemRecyclerAdapter extends RecyclerView.Adapter<StockTakingItemRecyclerAdapter.StockTakingItemViewHolder> implements Filterable {

    private Context context;
    private int mode;
    /**
     * Starts false. It is read at tap time rather than at bind time, so a change through
     * setApproving affects the next tap without any rebinding.
     */
    private boolean approving;
    private ItemClickListener listener;

    /**
     * Last text the filter ran with, kept across filter calls.
     */
    private String filterText;
    /**
     * Rows currently shown. It is either the allItems list itself or a new list of matches, and it
     * is replaced only in publishResults.
     */
    private List<Sale> filteredItems;
    /**
     * The caller's list itself, not a copy.
     */
    private ArrayList<Sale> allItems;
    private ImageLoader imageLoader;

    public StockTakingItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> items, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        this.allItems = items;
        this.filteredItems = allItems;
        // One image loader shared by every row of this adapter.
        imageLoader = new ImageLoader(context);

        // Starts empty, which matches the unfiltered state in which filteredItems is allItems.
        filterText = "";
    }



    @Override
    public StockTakingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new StockTakingItemViewHolder(view);
    }


    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the main thread.
        // filteredItems is therefore only written on the main thread, when the results are
        // published.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Stored on the worker thread before the match loop runs.
                filterText = charSequence.toString();

                List<Sale> result;
                if (filterText.isEmpty()) {
                    // Empty text restores the full list, reusing allItems itself rather than
                    // copying it.
                    result = allItems;
                } else {

                    List<Sale> filteredList = new ArrayList<>();

                    for (Sale item : allItems) {
                        // Matching is case-insensitive and looks for the text anywhere in the
                        // product name or the barcode. For example, "ab1" matches "XAB12".
                        if (item.getProductName().toLowerCase().contains(filterText.toLowerCase())
                                || item.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            // Matches keep their order from allItems.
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
                // The cast holds because result is always allItems or a new ArrayList, and both
                // are ArrayLists.
                filteredItems = (ArrayList<Sale>) filterResults.values;
                // The whole list is redrawn, because the new list can differ from the old one
                // anywhere.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts only the rows that pass the current filter.
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(StockTakingItemViewHolder holder, int position) {
        // The position indexes the filtered list. The position passed on to the listener is
        // therefore an index into filteredItems, not allItems.
        holder.bind(filteredItems.get(position), position, listener);
    }


    class StockTakingItemViewHolder extends RecyclerView.ViewHolder {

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


        /**
         * Every view that a status sets is set again on each bind, because a recycled holder still
         * carries the previous line's values.
         */
        void bind(Sale po, int position, ItemClickListener listener) {




            // An empty image URL gets the default product icon. Any other image URL is passed to the
            // image loader.
            if (po.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.loadImage(po.getImageUrl(), itemIcon);
            }


            productNameText.setText(po.getProductName());

            // Other status values leave the status views unchanged.
            switch (po.getProcessed()) {
                // Status 1 shows both the stock quantity and the current (success) quantity, with
                // the status in appOrange2.
                case 1:
                    storingPositionHeadingText.setText(R.string.pst_qty_in_stock);
                    storingPosText.setText(String.valueOf(po.getQuantity()));
                    itemFromHeadText.setText(R.string.pst_qty_in_current);
                    itemFromText.setText(String.valueOf(po.getQuantitySuccess()));
                    itemFromHeadText.setVisibility(View.VISIBLE);
                    itemFromText.setVisibility(View.VISIBLE);

                    receivingStatusText.setText(context.getString(R.string.physical_stock_pst_status_1));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));

                    break;


                // Status 0 hides the current quantity views, which a status 1 or 2 line may have
                // shown on this recycled holder, and shows the status in appRed2.
                case 0:
                    storingPositionHeadingText.setText(R.string.pst_qty_in_stock);
                    storingPosText.setText(String.valueOf(po.getQuantity()));
                    itemFromHeadText.setVisibility(View.GONE);
                    itemFromText.setVisibility(View.GONE);

                    receivingStatusText.setText(context.getString(R.string.physical_stock_pst_status_0));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appRed2));
                    break;


                // Status 2 shows the same views as status 1, with the status in appGreen2.
                case 2:
                    storingPositionHeadingText.setText(R.string.pst_qty_in_stock);
                    storingPosText.setText(String.valueOf(po.getQuantity()));
                    itemFromHeadText.setText(R.string.pst_qty_in_current);
                    itemFromText.setText(String.valueOf(po.getQuantitySuccess()));
                    itemFromHeadText.setVisibility(View.VISIBLE);
                    itemFromText.setVisibility(View.VISIBLE);

                    receivingStatusText.setText(context.getString(R.string.physical_stock_pst_status_2));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));

                    break;
            }


            // The pallet views are hidden on every row.
            palletsHeadingText.setVisibility(View.GONE);
            palletsText.setVisibility(View.GONE);

            itemToHeadText.setText(R.string.pst_stock_position_title);
            String stockPositionStr = po.getTransferFromName();
            // Appends the title only when it is non-empty. For example, "A1" and "07" give
            // "A1 / 07", while "A1" and "" give "A1".
            if (po.getTransferFromTitle().length() > 0) {
                stockPositionStr += " / " + po.getTransferFromTitle();
            }
            itemToText.setText(String.valueOf(stockPositionStr));


            // Both branches set a background, so a recycled holder never keeps an earlier row's
            // highlight. Only the value 1 counts as selected.
            if (po.getSelected() == 1) {
                parentLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.button_bg_blue_light));
            } else {
                parentLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.button_bg_white));
            }




            parentLayout.setOnClickListener(view -> {
                onParentClick(position, po, listener, view);
            });

            // The long-press result decides whether the press is consumed, which on Android stops
            // a click from following it.
            parentLayout.setOnLongClickListener(view -> {
                return onParentLongClick(position, po, listener, view);
            });

        }


        private StockTakingItemViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields; this must happen before the first bind.
            ButterKnife.bind(this, itemView);

        }


        /**
         * Position -1 is RecyclerView's value for no position, and such taps are ignored. Status 1
         * sends "Approving" only while approving is on, and otherwise shows an alert. Status 0
         * sends "Checking". Any other status does nothing.
         */
        private void onParentClick(int position, Sale po, ItemClickListener listener, View view) {
            if (position != -1) {
                switch (po.getProcessed()) {
                    case 1:
                        if (approving) {
                            listener.onItemClick(new Object[]{"Approving", position, po});
                        } else {
                            PopupHelper.showAlert(context, context.getString(R.string.pst_item_alert_1));
                        }
                        break;


                    case 0:
                        listener.onItemClick(new Object[]{"Checking", position, po});
                        break;
                }
            }

        }


        // A long press on an item with status 1 starts or stops approving.
        private boolean onParentLongClick(int position, Sale po, ItemClickListener listener, View view) {
            // Any long press at a valid position returns true, whatever the status. This means the
            // press is consumed even when no event is sent. Only a status 1 line sends
            // "Approving_Stop" or "Approving_Start", depending on the current approving flag.
            if (position != -1) {
                switch (po.getProcessed()) {
                    case 1:
                        if (approving) {
                            listener.onItemClick(new Object[]{"Approving_Stop", position, po});
                        } else {
                            listener.onItemClick(new Object[]{"Approving_Start", position, po});
                        }
                        break;
                }
                return true;
            }
            return false;
        }


    }


    /**
     * Does not redraw rows. The flag only changes what later taps and long presses send.
     */
    public void setApproving(boolean approving) {
        this.approving = approving;
    }


    /**
     * Receives an array of a tag string, the position within the filtered list, and the Sale that
     * was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(Object[] values);
    }


}
