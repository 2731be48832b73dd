/*
 * Shows the products chosen for a transfer as a filterable RecyclerView list, with a quantity
 * field and minus and plus icons on each row. The adapter keeps the full list in items and the
 * rows on display in filteredItems, and the Filter rebuilds filteredItems from items by text and
 * then refreshes the list. Each bind fills a row from a StockItem and passes icon taps to the
 * ActionListener as an action name plus the row position, leaving the quantity change itself to
 * the listener.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.StockItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransferSelectedProductRecyclerAdapter extends RecyclerView.Adapter<TransferSelectedProductRecyclerAdapter.TransferSelectedProductViewHolder> implements Filterable {
    private Context context;
    private ActionListener listener;
    private ArrayList<StockItem> items;
    private List<StockItem> filteredItems;
    private ImageLoader imageLoader;
    private String filterText;

    public TransferSelectedProductRecyclerAdapter(Context context, ArrayList<StockItem> items, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Both fields start as the same list object, so until a filter is published every row
        // shown is an entry of items.
        this.filteredItems = items;
        imageLoader = new ImageLoader(context);
        filterText = "";
    }

    public interface ActionListener {
        void onAction(Object[] objects);
    }

    @Override
    public TransferSelectedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_selected_product, parent, false);
        return new TransferSelectedProductViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The last constraint is kept in filterText; an empty one returns items itself
                // rather than a copy.
                filterText = constraint.toString();

                List<StockItem> result;
                if (filterText.isEmpty()) {
                    result = items;
                } else {
                    List<StockItem> filteredList = new ArrayList<>();
                    for (StockItem dm : items) {
                        // Matching is a case-insensitive substring test on product name, location
                        // or code; for example "ab" matches the code "XAB-1".
                        if (dm.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                dm.getLocation().toLowerCase().contains(filterText.toLowerCase()) ||
                                dm.getCode().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(dm);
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
                // The cast holds because performFiltering returns either items or a new ArrayList.
                filteredItems = (ArrayList<StockItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(TransferSelectedProductViewHolder holder, int pos) {
        // pos indexes filteredItems, so after filtering it can differ from the item's index in
        // items.
        holder.bind(filteredItems.get(pos), pos, listener);
    }

    class TransferSelectedProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemName) TextView itemName;
        @BindView(R.id.itemIcon) ImageView itemIcon;

        @BindView(R.id.boxItemSubtractIcon) ImageView itemSubtract;
        @BindView(R.id.boxSettlementItemCountView) EditText itemQty;
        @BindView(R.id.boxItemAddIcon) ImageView itemAdd;

        private TransferSelectedProductViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void bind(StockItem item, int pos, ActionListener listener) {
            // An empty image URL shows the default product drawable instead of loading an image.
            if (item.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.loadImage(item.getImageUrl(), itemIcon);
            }

            itemName.setText(item.getProductName());
            // A positive transfer quantity is shown as the field text. Zero or less clears the
            // text and shows the available quantity as a hint: for example, quantityTransfer 0
            // with quantity 12 gives an empty box with the hint 12.
            if (item.getQuantityTransfer() > 0) {
                itemQty.setText(String.valueOf(item.getQuantityTransfer()));
            } else {
                itemQty.setText("");
                itemQty.setHint(String.valueOf(item.getQuantity()));
            }

            // Listeners are replaced on every bind and capture the bound position, so the listener
            // gets {"subtract", pos} or {"add", pos} with pos an index into filteredItems at bind
            // time.
            itemSubtract.setOnClickListener(v -> onSubtractClick(listener, pos, v));
            itemAdd.setOnClickListener(v -> onAddClick(listener, pos, v));
        }

        private static void onSubtractClick(ActionListener listener, int pos, View v) {
            listener.onAction(new Object[]{"subtract", pos});
        }

        private static void onAddClick(ActionListener listener, int pos, View v) {
            listener.onAction(new Object[]{"add", pos});
        }
    }
}
