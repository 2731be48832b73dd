/*
 * Feeds a RecyclerView with sale return rows, each showing the product image and name, a quantity
 * heading and value chosen by the processed code, a status text and colour, and from and to
 * locations. The full list is kept as given, and the Filter swaps displayedItems between it and a
 * filtered copy; binding, item count and click positions all use displayedItems. Clicks and long
 * clicks call the listener with an Object array of action tag, position and item. The dropping
 * flag set through setDropping is read at click time, so changing it affects the next click
 * without a rebind. mode only changes what processed code 2 shows.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.returns;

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

import app.utils.KeyboardUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists sale return items with a text filter; click and long-click actions depend on the processed code
 * and on the dropping flag.
 */
public class SalesReturnItemRecyclerAdapter extends RecyclerView.Adapter<SalesReturnItemRecyclerAdapter.SalesReturnItemViewHolder> implements Filterable {

    /**
     * Supplies drawables, colours, strings and the alert context for rows.
     */
    private Context context;

    /**
     * Only consulted for processed code 2: a value of 1 shows the amount still to put away, and
     * any other value shows the amount already put away.
     */
    private int mode;
    /**
     * Starts false; set only through setDropping and read when a row is clicked or long-clicked.
     */
    private boolean dropping;
    /**
     * Holds the most recent filter constraint; it starts empty, which matches the unfiltered list
     * shown at first.
     */
    private String filterText;
    private ImageLoader imageLoader;
    /**
     * Either allItems itself or a filtered ArrayList; row positions and getItemCount refer to this
     * list.
     */
    private List<Sale> displayedItems;
    /**
     * The caller's list, stored without copying, and the source that every filter pass scans.
     */
    private ArrayList<Sale> allItems;
    private SalesReturnItemActionListener listener;

    public interface SalesReturnItemActionListener {
        void onAction(Object[] payload);
    }

    public SalesReturnItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> receivingItems, SalesReturnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.allItems = receivingItems;
        // Starts as the same list object as allItems, so all items show until a filter is applied.
        this.displayedItems = this.allItems;

        // initialize the image loader utility
        imageLoader = new ImageLoader(context);

        filterText = "";
    }

    @Override
    public SalesReturnItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.purchase_items_list_item, parent, false);
        return new SalesReturnItemViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint would throw here; the empty string restores the full list.
                filterText = constraint.toString();
                List<Sale> result;
                if (filterText.isEmpty()) {
                    // The result is only handed back here; publishResults assigns displayedItems
                    // on the UI thread.
                    result = allItems;
                } else {
                    ArrayList<Sale> filteredList = new ArrayList<>();
                    for (Sale receivingItem : allItems) {
                        // Case-insensitive substring match on product name or barcode, e.g. "ab"
                        // matches "XAB12"; a null field on either throws.
                        if (receivingItem.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                receivingItem.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(receivingItem);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches produce an ArrayList: allItems is one, and
                // so is the filtered copy.
                displayedItems = (ArrayList<Sale>) results.values;
                // The whole list is redrawn because the filtered set can differ at any position.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(SalesReturnItemViewHolder holder, int position) {
        // Position indexes the displayed list, so listener payloads carry positions in the
        // filtered list, not indexes into allItems.
        Sale receivingItem = displayedItems.get(position);
        holder.bindItem(receivingItem, position, listener);
    }

    /**
     * No rebind happens here; the click handlers read the field when clicked, so the new value
     * applies from the next click on.
     */
    public void setDropping(boolean dropping) {
        this.dropping = dropping;
    }

    class SalesReturnItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parentLayout) ConstraintLayout parentLayout;
        @BindView(R.id.productNameText) TextView productNameText;
        @BindView(R.id.palletsText) TextView palletsText;
        @BindView(R.id.receivingStatusText) TextView receivingStatusText;
        @BindView(R.id.itemIcon) ImageView itemIcon;
        @BindView(R.id.locationIcon) ImageView locationIcon;
        @BindView(R.id.palletsHeadingText) TextView palletsHeadingText;
        @BindView(R.id.storingPositionHeadingText) TextView storingPositionHeadingText;
        @BindView(R.id.itemFromHeadText) TextView itemFromHeadText;
        @BindView(R.id.itemFromText) TextView itemFromText;
        @BindView(R.id.itemToHeadText) TextView itemToHeadText;
        @BindView(R.id.itemToText) TextView itemToText;
        @BindView(R.id.storingPosText) TextView storingPosText;

        private SalesReturnItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Processed code 0 needs dropping mode before it can be received; 1 and 2 go to put-away; other
         * codes ignore the click.
         */
        private void handleItemClick(int position, Sale receivingItem, SalesReturnItemActionListener listener, View v) {
            // Guards against the RecyclerView NO_POSITION value before acting.
            if (position != RecyclerView.NO_POSITION) {
                int processed = receivingItem.getProcessed();
                switch (processed) {
                    case 0:
                        if (dropping) {
                            listener.onAction(new Object[]{ "Receiving", position, receivingItem });
                        }
                        else {
                            // Without dropping, an item not yet received only shows an alert, and
                            // the listener is not called.
                            KeyboardUtils.showAlert(context, context.getString(R.string.grn_item_alert_1));
                        }
                        break;
                    case 1:
                    case 2:
                        listener.onAction(new Object[]{ "Putting", position, receivingItem });
                        break;
                }
            }
        }

        /**
         * Long click toggles dropping for processed code 0, sending stop if already dropping and start
         * otherwise. It consumes the event for any valid position, even with no action.
         */
        private boolean handleItemLongClick(int position, Sale receivingItem, SalesReturnItemActionListener listener, View v) {
            if (position != RecyclerView.NO_POSITION) {
                int processed = receivingItem.getProcessed();
                switch (processed) {
                    case 0:
                        if (dropping) {
                            listener.onAction(new Object[] { "Droping_stop", position, receivingItem });
                        }
                        else {
                            listener.onAction(new Object[] { "Droping_start", position, receivingItem });
                        }
                        break;
                }
                // Returning true consumes the long click, so the normal click does not fire after
                // it.
                return true;
            }
            return false;
        }

        void bindItem(Sale receivingItem, int position, SalesReturnItemActionListener listener) {
            // load the receiving item icon
            if (receivingItem.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            }
            else {
                imageLoader.loadImage(receivingItem.getImageUrl(), itemIcon);
            }

            // receiving item number
            productNameText.setText(receivingItem.getProductName());

            // receiving item qty
            int processed = receivingItem.getProcessed();
            // Picks the quantity label and status colour per processed code; codes outside 0 to 3 keep
            // the recycled row's old text.
            switch (processed) {
                case 0:
                    storingPositionHeadingText.setText(R.string.grn_qty_to_receive);
                    // Not yet received: shows the full quantity to receive, with a red status.
                    storingPosText.setText(String.valueOf(receivingItem.getQuantity()));

                    receivingStatusText.setText(context.getString(R.string.sales_return_grn_status_0));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appRed2));
                    break;
                case 2:
                    if (mode == 1) {
                        storingPositionHeadingText.setText(R.string.grn_qty_remaining_to_put);
                        // Shows the remainder, e.g. quantity 10 with quantity success 4 shows 6; the
                        // result can go negative if quantity success exceeds quantity.
                        storingPosText.setText(String.valueOf(receivingItem.getQuantity() - receivingItem.getQuantitySuccess()));
                    }
                    else {
                        storingPositionHeadingText.setText(R.string.grn_qty_put_away);
                        // Outside mode 1 this shows the put-away count instead of the remainder.
                        storingPosText.setText(String.valueOf(receivingItem.getQuantitySuccess()));
                    }

                    receivingStatusText.setText(context.getString(R.string.sales_return_grn_status_2));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                case 1:
                    storingPositionHeadingText.setText(R.string.grn_qty_to_put_away);
                    // Processed code 1 shows the full quantity as still to put away, in green.
                    storingPosText.setText(String.valueOf(receivingItem.getQuantity()));

                    receivingStatusText.setText(context.getString(R.string.sales_return_grn_status_1));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    break;
                case 3:
                    storingPositionHeadingText.setText(R.string.grn_qty_put_away);
                    // Code 3 shows the quantity put away, with the plain green colour.
                    storingPosText.setText(String.valueOf(receivingItem.getQuantitySuccess()));

                    receivingStatusText.setText(context.getString(R.string.sales_return_grn_status_3));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
            }

            // Pallet views are hidden on every bind, so reused rows never show them.
            palletsText.setVisibility(View.GONE);
            palletsHeadingText.setVisibility(View.GONE);

            // receiving item delivery information
            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            // The from label joins name and title with a slash when the title is non-empty, e.g.
            // Main and Shelf 2 give Main / Shelf 2; an empty title leaves the name alone.
            String deliveryFrom = receivingItem.getTransferFromName();
            if (receivingItem.getTransferFromTitle().length() > 0) {
                deliveryFrom += " / " + receivingItem.getTransferFromTitle();
            }

            // A null name with an empty title makes String.valueOf show the text null.
            itemFromText.setText(String.valueOf(deliveryFrom));

            itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            // Built the same way as the from label.
            String deliveryTo = receivingItem.getTransferToName();
            if (receivingItem.getTransferToTitle().length() > 0) {
                deliveryTo += " / " + receivingItem.getTransferToTitle();
            }

            itemToText.setText(String.valueOf(deliveryTo));

            // A selected value of 1 highlights the row in light blue; any other value gives the
            // white background, which also resets reused rows.
            if (receivingItem.getSelected() == 1) {
                parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light));
            }
            else {
                parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }


            // listen to item clicks
            parentLayout.setOnClickListener(v -> handleItemClick(position, receivingItem, listener, v));
            // Both handlers get the position and item from this bind, replacing any listeners left
            // from the row's earlier use.
            parentLayout.setOnLongClickListener(v -> handleItemLongClick(position, receivingItem, listener, v));
        }
    }
}
