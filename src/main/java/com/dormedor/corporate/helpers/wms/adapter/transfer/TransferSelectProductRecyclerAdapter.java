/*
 * Shows a searchable list of StockItem products with a radio mark for each item picked for
 * transfer. The full list is kept in products, and the rows on screen come from filteredProducts.
 * filteredProducts starts as the same list and is replaced by the Filter with either products or a
 * new list of matches. Tapping a row sends {"select", the item's stored position, the row
 * position, the item} to the listener. toggleSelection flips the scanned flag, stores the
 * remaining quantity and reports a counter as {"update_view", count}; nothing in the adapter calls
 * it itself.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.StockItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class TransferSelectProductRecyclerAdapter extends RecyclerView.Adapter<TransferSelectProductRecyclerAdapter.TransferSelectProductViewHolder> implements Filterable {

    private Context context;
    /**
     * Stored by reference; the filter always searches this full list, not filteredProducts.
     */
    private ArrayList<StockItem> products;
    /**
     * getItemCount and onBindViewHolder read this list. Until the first filter result it is the
     * same object as products, so row positions and list positions match.
     */
    private List<StockItem> filteredProducts;
    private OnItemClickListener listener;
    private ImageLoader imageLoader;
    /**
     * Last search text, overwritten by each performFiltering call.
     */
    private String query;

    public TransferSelectProductRecyclerAdapter(Context context, ArrayList<StockItem> items, OnItemClickListener listener) {
        this.context         = context;
        this.listener        = listener;
        this.products        = items;
        this.filteredProducts = items;
        // One ImageLoader for the whole adapter, shared by every row.
        this.imageLoader     = new ImageLoader(context);
        this.query           = "";
    }

    @Override
    public TransferSelectProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_select_product, parent, false);
        return new TransferSelectProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransferSelectProductViewHolder holder, int position) {
        // Positions here index filteredProducts, so after a search they can differ from indices
        // into products.
        holder.bind(filteredProducts.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    /**
     *  toggles the selection of a product in both lists
     */
    public void toggleSelection(String keyword, int position, int positionSelect, int positionTemp, int remaining){
        // position indexes products and positionSelect indexes filteredProducts. Both entries get
        // the new flag and the remaining quantity, and both rows are refreshed.
        products.get(position).setScanned(!products.get(position).isScanned());
        products.get(position).setQuantityTransfer(remaining);
        notifyItemChanged(position);

        // The flag is copied from products instead of being flipped again. When both lists are the
        // same object and the indices match, the item is therefore not flipped back.
        filteredProducts.get(positionSelect).setScanned(products.get(position).isScanned());
        filteredProducts.get(positionSelect).setQuantityTransfer(remaining);
        notifyItemChanged(positionSelect);

        // positionTemp is a counter supplied by the caller and is not stored here. e.g. 3 becomes
        // 4 when the item is now scanned and 2 when it is not, and only the listener sees the new
        // value.
        if(products.get(position).isScanned()){
            positionTemp = positionTemp + 1;
        }else{
            positionTemp = positionTemp - 1;
        }

        // * Callback *
        listener.onItemClick(new Object[] {
                "update_view"
                , positionTemp
        });
    }

    /**
     *  filterable
     */

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // performFiltering runs on a worker thread, so query is written off the UI thread.
                query = charSequence.toString();

                List<StockItem> result;
                // An empty search returns the full products list itself and builds no new list.
                if (query.isEmpty()) {
                    // Computed in the background thread; the shown list is only replaced
                    // in publishResults.
                    result = products;
                } else {
                    List<StockItem> filteredList = new ArrayList<>();
                        for (StockItem product : products) {
                            // The match is a case-insensitive substring test on name, location or
                            // code, e.g. "ab" matches a code "XAB-1".
                            if( product.getProductName().toLowerCase().contains(query.toLowerCase())
                                    || product.getLocation().toLowerCase().contains(query.toLowerCase())
                                    || product.getCode().toLowerCase().contains(query.toLowerCase())
                            ) {
                                filteredList.add(product);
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
                // The cast holds because both branches of performFiltering produce an ArrayList.
                // From here on, positions in filteredProducts may no longer line up with those in
                // products.
                filteredProducts = (ArrayList<StockItem>) filterResults.values;
                // The whole list is refreshed because the set of rows can change in any way.
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(Object[] params);
    }

    class TransferSelectProductViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.item_select_product_radio)
        MaterialRadioButton radio;

        private TransferSelectProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(StockItem item, int position, OnItemClickListener listener) {

            // The check is set from the item on every bind, since a recycled row keeps the
            // previous item's check.
            radio.setChecked(item.isScanned());

            // An empty image URL shows the default product drawable; any other URL is loaded into
            // itemIcon by the shared ImageLoader.
            if(item.getImageUrl().length() == 0) itemIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            else imageLoader.loadImage(item.getImageUrl(), itemIcon);

            productNameText.setText(item.getProductName());
            // The labels are fixed English strings set in code, not string resources.
            palletsHeadingText.setText("ERP Code : ");
            palletsText.setText(item.getCode());
            storingPositionHeadingText.setText("Position : ");
            storingPosText.setText(item.getUnitOfMeasurement());

            // Made visible on every bind, so the code row always shows, even on a recycled view.
            palletsHeadingText.setVisibility(View.VISIBLE);
            palletsText.setVisibility(View.VISIBLE);

            itemFromHeadText.setText("Stock : ");
            itemFromText.setText(String.valueOf(item.getQuantity()));

            itemToHeadText.setText("Brand : ");
            itemToText.setText(item.getLocation());

            //  callback
            itemView.setOnClickListener(view -> {
                // The click passes the item's stored getPosition value, the row position in the
                // current list and the item itself.
                onProductClick(listener, item, position, view);
            });
        }


        /**
         *  callback
         */
        private void onProductClick(OnItemClickListener listener, StockItem product, int position, View view) {
            // e.g. tapping the first row of a search whose item stores position 7 sends {"select",
            // 7, 0, item}.
            listener.onItemClick(new Object[] {
                    "select"
                    , product.getPosition()
                    , position
                    , product
            });
        }
    }

}
