package com.dormedor.corporate.helpers.wms.adapter.destructionorder;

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

import app.stock.model.Sale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows destruction order items and filters them by product name or barcode. items is the full
 * list; filteredItems is what is displayed, and with no filter it points at the same list.
 */
public class DestructionOrderItemRecyclerAdapter extends RecyclerView.Adapter<DestructionOrderItemRecyclerAdapter.DestructionOrderItemInfoViewHolder> implements Filterable {
    private ArrayList<Sale> items;
    private List<Sale> filteredItems;

    private int viewMode;

    private Context context;
    private DestructionOrderItemClickListener listener;
    private ImageLoader imageLoader;

    private String filterText;

    /**
     * The items list is kept by reference, not copied, so changes the caller makes to it show up
     * on the next notify without a new adapter.
     */
    public DestructionOrderItemRecyclerAdapter(Context context, int viewMode, ArrayList<Sale> items, DestructionOrderItemClickListener listener) {
        this.context = context;
        this.listener = listener;

        this.viewMode = viewMode;

        this.items = items;
        this.filteredItems = items;

        this.imageLoader = new ImageLoader(context);

        this.filterText = "";
    }


    @Override
    public DestructionOrderItemInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new DestructionOrderItemInfoViewHolder(itemView);
    }

    /**
     * Each call builds a new Filter. performFiltering runs on a worker thread and publishResults
     * runs on the main thread, so filteredItems is written only on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // A null constraint throws here. An empty string restores the full list.
                filterText = charSequence.toString();

                List<Sale> result;
                if (filterText.isEmpty()) {

                    result = items;

                } else {

                    List<Sale> filteredList = new ArrayList<>();

                    for (Sale sp : items) {
                        // Matching ignores case and looks for the text anywhere in the value, so
                        // "ab" matches "xABy". The product name and the barcode value must both
                        // be non-null.
                        if (sp.getProductName().toLowerCase().contains(filterText.toLowerCase()) || sp.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(sp);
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
                // The cast only works because performFiltering always produces an ArrayList:
                // either items or a new ArrayList.
                filteredItems = (ArrayList<Sale>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(DestructionOrderItemInfoViewHolder holder, int position) {
        holder.bind(filteredItems.get(position), position, listener);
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

        private DestructionOrderItemInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a row for one item; the layout depends on viewMode. An empty image URL shows the
         * default product icon, anything else is loaded as an image.
         */
        void bind(Sale item, final int position, final DestructionOrderItemClickListener listener) {

            if (item.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.displayImage(item.getImageUrl(), itemIcon);
            }

            productNameText.setText(item.getProductName());

            if (viewMode == 0) {
                // show remaining quantity: total quantity minus destructed quantity
                storingPositionHeadingText.setText("Quantity Remaining : ");
                // Example: a quantity of 10 with a quantity success of 3 shows 7. If the quantity success
                // is larger, the result is negative and shown as is.
                storingPosText.setText(String.valueOf(item.getQuantity() - item.getQuantitySuccess()));

                // Modes 0 and 1 hide the pallets row. Every other mode must set it back to
                // visible, because holders are recycled.
                palletsHeadingText.setVisibility(View.GONE);
                palletsText.setVisibility(View.GONE);
            } else if (viewMode == 1) {
                // show destructed quantity
                storingPositionHeadingText.setText("Quantity Destructed : ");
                storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                palletsHeadingText.setVisibility(View.GONE);
                palletsText.setVisibility(View.GONE);
            } else {
                // show total quantity and destructed quantity

                palletsHeadingText.setText("Total Quantity : ");
                palletsText.setText(String.valueOf(item.getQuantity()));

                storingPositionHeadingText.setText("Quantity Destructed : ");
                storingPosText.setText(String.valueOf(item.getQuantitySuccess()));

                palletsHeadingText.setVisibility(View.VISIBLE);
                palletsText.setVisibility(View.VISIBLE);
            }

            itemFromHeadText.setText(R.string.destruction_item_from_title);
            String valueText = item.getTransferFromName();
            // The title is added only when it is non-empty, for example "Name / 555".
            if (item.getTransferFromTitle().length() > 0) {
                valueText += " / " + item.getTransferFromTitle();
            }
            itemFromText.setText(String.valueOf(valueText));

            itemToHeadText.setText(R.string.destruction_item_to_title);
            valueText = item.getTransferToName();
            if (item.getTransferToTitle().length() > 0) {
                valueText += " / " + item.getTransferToTitle();
            }
            itemToText.setText(String.valueOf(valueText));

            // Processed code 2 and 1 each get their own status text and color; any other value,
            // including 0, gets status 0 in red.
            switch (item.getProcessed()) {
                case 2: {
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_2));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                    break;
                }
                case 1: {
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_1));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                }
                default: {
                    receivingStatusText.setText(context.getString(R.string.destruction_order_status_0));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                }
            }

            // items are not clickable in view mode -1
            if (viewMode != -1) {
                // In mode -1 no listener is set, but a recycled holder can keep one from an
                // earlier bind. The position is captured at bind time.
                parentLayout.setOnClickListener(view -> dispatchClick(listener, position, item, view));
            }
        }

        private void dispatchClick(DestructionOrderItemClickListener listener, int position, Sale item, View view) {
            // The listener gets {viewMode, position, item} in that order and must unpack the array
            // by index.
            listener.onItemClick(new Object[]{viewMode, position, item});
        }
    }

    public interface DestructionOrderItemClickListener {
        void onItemClick(Object[] params);
    }
}
