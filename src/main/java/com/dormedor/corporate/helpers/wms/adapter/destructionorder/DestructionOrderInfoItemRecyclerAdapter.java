/*
 * Shows the items of a destruction order, each with its image, product name, total and destructed
 * quantities, from and to locations, and a coloured processing status. The constructor keeps the
 * full item list and starts with the visible list pointing at that same list. getFilter replaces
 * the visible list with the matching items and refreshes every row. getItemCount and
 * onBindViewHolder both read the visible list, so positions index the filtered rows.
 */
package com.dormedor.corporate.helpers.wms.adapter.destructionorder;

import android.annotation.SuppressLint;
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

import app.stock.model.OrderBundle;
import app.stock.model.Sale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows destruction order items with a filter on product name or barcode, keeping the full list
 * apart from the visible one.
 */
public class DestructionOrderInfoItemRecyclerAdapter extends RecyclerView.Adapter<DestructionOrderInfoItemRecyclerAdapter.DestructionOrderItemInfoViewHolder> implements Filterable {

    private OrderBundle transferInfo;
    private DestructionOrderItemListener listener;
    /**
     * One loader, created in the constructor and shared by every row, loads the remote images.
     */
    private ImageLoader imageLoader;
    private Context context;
    private String filterText;
    /**
     * The full, unfiltered list. Every filter pass searches this list, so a new query never
     * narrows the result of a previous one.
     */
    private ArrayList<Sale> items;
    /**
     * The rows currently shown: either items itself or a new list of matches.
     */
    private List<Sale> visibleItems;

    public interface DestructionOrderItemListener {
        void onClick(Object[] action);
    }

    public DestructionOrderInfoItemRecyclerAdapter(Context context, OrderBundle transferInfo, ArrayList<Sale> items, DestructionOrderItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.transferInfo = transferInfo;
        // Starts as the same list object as items, so the unfiltered view needs no copy.
        this.visibleItems = items;
        imageLoader = new ImageLoader(context);
        filterText = "";
    }

    @NonNull
    @Override
    public DestructionOrderItemInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the purchase_items_list_item layout; bind gives its pallets and
        // storing-position views quantity headings.
        View destructionOrderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new DestructionOrderItemInfoViewHolder(destructionOrderView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter calls this on a worker thread, so it only builds a result list from
                // items.
                filterText = charSequence.toString();
                List<Sale> result;
                // An empty query returns items itself rather than a copy.
                if (filterText.isEmpty()) {
                    result = items;
                } else {
                    List<Sale> filtered = new ArrayList<>();
                    for (Sale item : items) {
                        // This is a case-insensitive substring match on the product name or the
                        // barcode. For example, the query "ab" keeps a product named "Tablet",
                        // since "tablet" contains "ab".
                        if (item.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                item.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            filtered.add(item);
                        }
                    }
                    result = filtered;
                }
                FilterResults filterResults = new FilterResults();
                // visibleItems is assigned only in publishResults, on the UI thread.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both filter branches produce an ArrayList (items, or the new filtered list), so
                // this cast holds.
                visibleItems = (ArrayList<Sale>) filterResults.values;
                // The whole list is redrawn because the set of matches can change at any position.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts visible rows, not all items, so an active filter shortens the list.
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DestructionOrderItemInfoViewHolder holder, int position) {
        holder.bind(visibleItems.get(position), position, listener);
    }

    class DestructionOrderItemInfoViewHolder extends RecyclerView.ViewHolder {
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

        @SuppressLint("StringFormatInvalid")
        void bind(Sale target, int position, final DestructionOrderItemListener listener) {
            // An empty image URL falls back to the default product image; otherwise the image URL is loaded
            // as an image source.
            if (target.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.displayImage(target.getImageUrl(), itemIcon);
            }
            productNameText.setText(target.getProductName());
            // The headings for the pallets and storing-position views are set on every bind,
            // turning those views into the total and destructed quantity fields.
            palletsHeadingText.setText("Total Quantity : ");
            // The quantity is shown as the total and the quantity success as the quantity
            // destructed.
            palletsText.setText(String.valueOf(target.getQuantity()));
            storingPositionHeadingText.setText("Quantity Destructed : ");
            storingPosText.setText(String.valueOf(target.getQuantitySuccess()));
            // Made visible on every bind rather than relying on their state in the layout.
            palletsHeadingText.setVisibility(View.VISIBLE);
            palletsText.setVisibility(View.VISIBLE);
            // The from and to headings come from string resources, while the quantity headings are
            // fixed English text.
            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);

            String itemFromDescription = target.getTransferFromName();
            // From reads "name" or "name / title"; the title is added only when non-empty.
            StringBuilder itemFromDescBuilder = new StringBuilder(itemFromDescription);
            if(target.getTransferFromTitle().length() > 0) {
                itemFromDescBuilder.append(" / ");
                itemFromDescBuilder.append(target.getTransferFromTitle());
            }
            itemFromDescription = itemFromDescBuilder.toString();
            // Example: the name "Store" with the title "Back room" gives "Store / Back room"; an
            // empty title leaves just "Store".
            itemFromText.setText(String.valueOf(itemFromDescription));

            itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            String itemToDescription = target.getTransferToName();
            StringBuilder itemToDescBuilder = new StringBuilder(itemToDescription);
            // The to side is built the same way as the from side, from the to name and the to
            // title.
            if(target.getTransferToTitle().length() > 0) {
                itemToDescBuilder.append(" / ");
                itemToDescBuilder.append(target.getTransferToTitle());
            }
            itemToDescription = itemToDescBuilder.toString();
            itemToText.setText(String.valueOf(itemToDescription));

            //DESTRUCTED OR NOT.
            switch (target.getProcessed()) {
                // Processed code 1 and 2 have their own status and colour; any other value is shown as
                // status 0 in red.
                case 1:
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_1));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                case 2:
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_2));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
                default:
                    // Example: processed values of 0, 3 and -1 all land here.
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_0));
                    receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    break;
            }
        }

        private DestructionOrderItemInfoViewHolder(@NonNull View destructionOrderView) {
            super(destructionOrderView);
            // Fills the @BindView fields before any bind call uses them.
            ButterKnife.bind(this, destructionOrderView);
        }
    }
}
