/*
 * Shows each sale as a row with its image, name, total and transferred quantities, its from and to
 * locations and a coloured status label. The full list sales stays as given, while filteredSales
 * holds what the rows show. Both start as the same list, and each published filter result replaces
 * filteredSales and redraws every row. Binding reads the document type of the bundle's order for
 * every row, so all rows of one adapter use the same status wording. The tbl and wb branches may
 * overwrite the second quantity heading and value that bind set earlier.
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
 * Lists the sales of one order bundle with a text filter; the rows' status wording depends on the
 * order's document type.
 */
public class TransferInfoItemRecyclerAdapter extends RecyclerView.Adapter<TransferInfoItemRecyclerAdapter.TransferItemInfoViewHolder> implements Filterable {

    private ItemListener listener;
    private Context context;

    /**
     * Full list of sales handed in by the caller; filtering reads it and never changes it.
     */
    private ArrayList<Sale> sales;
    /**
     * Rows shown. getItemCount and onBindViewHolder index into this list, so a position only has
     * meaning against the current filter result.
     */
    private List<Sale> filteredSales;
    private OrderBundle bundle;
    /**
     * Last query passed to performFiltering, starting as empty.
     */
    private String filterText;

    /**
     * One loader is created per adapter and shared by all rows for their images.
     */
    private ImageLoader imageLoader;

    /**
     * sales and bundle are assigned only here, and filteredSales starts as the same list object,
     * so until a filter runs the rows show sales directly.
     */
    public TransferInfoItemRecyclerAdapter(Context context, OrderBundle bundle, ArrayList<Sale> sales, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.sales = sales;
        this.bundle = bundle;
        this.filteredSales = sales;

        this.imageLoader = new ImageLoader(context);
        filterText = "";
    }

    @Override
    public TransferItemInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.purchase_items_list_item, parent, false);
        return new TransferItemInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransferItemInfoViewHolder holder, int position) {
        // The position indexes filteredSales, not sales, so after filtering row 0 is the first
        // matching sale.
        holder.bind(filteredSales.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filteredSales.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; Android runs performFiltering off the main thread and
        // publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is stored first, and its case is folded again in each comparison
                // below.
                filterText = charSequence.toString();

                List<Sale> result;
                if (filterText.isEmpty()) {
                    // An empty query returns the full list itself rather than a copy, so
                    // filteredSales becomes sales again.
                    result = sales;
                } else {
                    List<Sale> filteredList = new ArrayList<>();
                    for (Sale sale : sales) {
                        // Matches product name or barcode, both case-insensitively, so "ab"
                        // finds "XAB1".
                        if (sale.getProductName().toLowerCase().contains(filterText.toLowerCase())
                                || sale.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(sale);
                        }
                    }
                    result = filteredList;
                }

                // Only values is filled, and publishResults reads nothing else.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both possible results are ArrayLists, sales by its declared type and the
                // filtered list as built, so this cast holds.
                filteredSales = (ArrayList<Sale>) filterResults.values;
                // The whole list may change, so every row is redrawn rather than single positions.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one sale row; bind resets most of them on each use because RecyclerView
     * reuses holders across positions.
     */
    class TransferItemInfoViewHolder extends RecyclerView.ViewHolder {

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

        private TransferItemInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads bundle, context and imageLoader from the enclosing adapter, so the holder only
         * works inside it.
         */
        void bind(Sale data, int position, ItemListener listener) {
            // An empty image URL shows the default product icon; any other image URL is handed to the image
            // loader as the image source.
            if (data.getImageUrl().length() == 0) {
                // The default drawable is set directly, so it also replaces an image that a
                // recycled row showed before.
                itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.load(data.getImageUrl(), itemIcon);
            }
            productNameText.setText(data.getProductName());
            // The first heading and the total quantity are set the same way for every document
            // type.
            palletsHeadingText.setText("Total Quantity : ");
            palletsText.setText(String.valueOf(data.getQuantity()));

            // These are defaults: the tbl and wb branches replace this heading and value for the
            // codes they handle, while twl keeps them.
            storingPositionHeadingText.setText("Quantity Transferred : ");
            storingPosText.setText(String.valueOf(data.getQuantitySuccess()));

            // Both views are made visible on every bind, whatever state they had before.
            palletsHeadingText.setVisibility(View.VISIBLE);
            palletsText.setVisibility(View.VISIBLE);

            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);
            // The location text adds a slash and the title only when a title exists: name "Main"
            // with title "A1" gives "Main / A1", and an empty title gives "Main".
            String itemFrom = data.getTransferFromName();
            if (data.getTransferFromTitle().length() > 0) itemFrom += " / " + data.getTransferFromTitle();
            itemFromText.setText(String.valueOf(itemFrom));

            itemToHeadText.setText(R.string.wms_transfer_item_to_title);
            // The destination text is built the same way from the destination name and title.
            String itemTo = data.getTransferToName();
            if (data.getTransferToTitle().length() > 0) itemTo += " / " + data.getTransferToTitle();
            itemToText.setText(String.valueOf(itemTo));

            // The document type is matched case-insensitively; any other value leaves the status text
            // as it was last set, which a recycled row may still show.
            if (bundle.getOrder().getDocumentType().equalsIgnoreCase("twl")) {
                // Any processed code other than 1 or 2 falls to the default label and red colour.
                switch (data.getProcessed()) {
                    // Listing default first does not affect matching: codes 1 and 2 still go to
                    // their own cases, and each case ends in break.
                    default :
                        receivingStatusText.setText(context.getString(R.string.transfer_twl_status_0));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                        break;
                    case 1 :
                        receivingStatusText.setText(context.getString(R.string.transfer_twl_status_1));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                        break;
                    case 2 :
                        receivingStatusText.setText(context.getString(R.string.transfer_twl_status_2));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                        break;
                }
            } else if (bundle.getOrder().getDocumentType().equalsIgnoreCase("tbl")) {
                // Processed codes outside 0 to 6 change neither the status nor the headings.
                switch (data.getProcessed()) {
                    // Codes 0 and 1 show the quantity still to pick: a total of 10 with 4
                    // transferred shows 6.
                    case 0:
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_0));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                        break;
                    case 1:
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_1));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                        break;
                    // Codes 2, 3, 4 and 6 show the full total under a pack, load or loaded
                    // heading, while code 5 shows the transferred amount as picked.
                    case 2:
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                        storingPosText.setText(String.valueOf(data.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_2));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                    case 3:
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_load);
                        storingPosText.setText(String.valueOf(data.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_3));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                    case 4:
                        storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                        storingPosText.setText(String.valueOf(data.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_4));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                        break;
                    case 5:
                        storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                        storingPosText.setText(String.valueOf(data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_5));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                    case 6:
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                        storingPosText.setText(String.valueOf(data.getQuantity()));

                        receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_6));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                }
            } else if (bundle.getOrder().getDocumentType().equalsIgnoreCase("wb")) {
                // Codes 0 to 3 show the amount still to receive and differ only in label and
                // colour; code 4 shows the amount received. Any other code leaves the default
                // heading and value and the last status text.
                switch (data.getProcessed()) {
                    case 0:
                        storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                        // A total of 8 with 8 transferred shows 0, and a transferred amount above
                        // the total shows a negative number.
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_wb_item_ready_transit_title));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                    case 1 :
                        storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_wb_item_in_transit_title));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                    case 2:
                        storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_wb_item_ready_to_receive_title));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                        break;
                    case 3:
                        storingPositionHeadingText.setText(R.string.wb_qty_to_receive);
                        storingPosText.setText(String.valueOf(data.getQuantity() - data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_wb_item_partial_receive_title));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange));
                        break;
                    case 4:
                        storingPositionHeadingText.setText(R.string.wb_qty_received);
                        // Received shows only the transferred amount: a total of 8 with 5
                        // transferred shows 5.
                        storingPosText.setText(String.valueOf(data.getQuantitySuccess()));

                        receivingStatusText.setText(context.getString(R.string.transfer_wb_item_received_title));
                        receivingStatusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                        break;
                }
            }
        }
    }

    public interface ItemListener {}
}
