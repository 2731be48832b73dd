/*
 * Lists transfer task lines between locations as filterable rows that show each Sale's status,
 * quantity, source and destination, and turns taps and long presses into named actions for an
 * ActionListener. The full list stays in items and the rows on display in filteredItems, which the
 * Filter replaces by text. bind chooses the quantity heading, value and status colour from the
 * processed code and the adapter's mode. It then installs click handlers that check the packing
 * and dropping flags at tap time, either sending an action or showing an alert. The flags are set
 * from outside through setPacking and setDropping.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation;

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

import app.utils.PopupHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for transfer tasks in a table. The processed code is the task status and decides what is
 * shown and which action a tap or long press sends. The mode together with the packing and
 * dropping flags limits which actions are allowed.
 */
public class TransferTblItemRecyclerAdapter extends RecyclerView.Adapter<TransferTblItemRecyclerAdapter.TransferItemTblViewHolder> implements Filterable {
    private Context context;
    private ActionListener listener;
    private ArrayList<Sale> items;
    private List<Sale> filteredItems;
    private ImageLoader imageLoader;
    private String filterText;
    /**
     * Compared only with 0 and 1. For status 1 rows, mode 0 shows the remaining quantity and any
     * other mode shows the picked quantity. In mode 1, a tap on a status 1 row is refused while
     * dropping is on.
     */
    private int mode;
    /**
     * Both flags start false and are read only when a row is tapped or long-pressed, not during
     * bind, so changing them takes effect without a rebind.
     */
    private boolean packing;
    private boolean dropping;

    public TransferTblItemRecyclerAdapter(Context context, int mode, ArrayList<Sale> items, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.items = items;
        // Starts as the same list object as items, so row positions match items until a filter is
        // published.
        this.filteredItems = items;
        imageLoader = new ImageLoader(context);
        filterText = "";
    }

    public interface ActionListener {
        void onAction(Object[] objects);
    }

    @Override
    public TransferItemTblViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item, parent, false);
        return new TransferItemTblViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The constraint is stored in filterText; an empty one makes the result the items
                // list itself.
                filterText = constraint.toString();

                List<Sale> result;
                if (filterText.isEmpty()) {
                    result = items;
                } else {
                    List<Sale> filteredList = new ArrayList<>();
                    for (Sale dm : items) {
                        // Case-insensitive substring match on product name or barcode value
                        // only.
                        if (dm.getProductName().toLowerCase().contains(filterText.toLowerCase()) ||
                                dm.getBarcodeValue().toLowerCase().contains(filterText.toLowerCase())) {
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
                // The cast holds because the filter result is either items or a new ArrayList.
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
    public void onBindViewHolder(TransferItemTblViewHolder holder, int pos) {
        // pos is an index into filteredItems and is the position the listener later receives.
        holder.bind(filteredItems.get(pos), pos, listener);
    }

    /**
     * Only changes the flag; rows are not redrawn, since bind does not read it.
     */
    public void setDropping(boolean t) {
        dropping = t;
    }

    public void setPacking(boolean t) {
        packing = t;
    }

    class TransferItemTblViewHolder extends RecyclerView.ViewHolder {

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

        private TransferItemTblViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        // Status 0/1 leads to picking, 2 to packing and 5 to dropping; other states ignore the tap
        private void onItemClick(Sale dat, ActionListener listener, int pos, View v) {
            // For example, with mode 1 and dropping on, a status 1 tap shows tbl_item_alert_3
            // instead of sending Picking, while in mode 0 the same tap sends Picking. Each sent
            // action is a three-element array of the action name, the row position and the Sale.
            switch (dat.getProcessed()) {
                case 0:
                    listener.onAction(new Object[]{"Picking", pos, dat});

                    break;
                case 1:
                    if (mode == 1 && dropping) {
                        PopupHelper.showAlert(context, context.getString(R.string.tbl_item_alert_3));
                    } else {
                        listener.onAction(new Object[]{"Picking", pos, dat});
                    }

                    break;
                // A status 2 tap needs packing on to send Packing, otherwise it shows
                // tbl_item_alert_4. Status 5 works the same way with dropping and
                // tbl_item_alert_5.
                case 2:
                    if (packing) {
                        listener.onAction(new Object[]{"Packing", pos, dat});
                    } else {
                        PopupHelper.showAlert(context, context.getString(R.string.tbl_item_alert_4));
                    }

                    break;
                case 3: break;
                case 4: break;
                case 5:
                    if (dropping) {
                        listener.onAction(new Object[]{"Droping", pos, dat});
                    } else {
                        PopupHelper.showAlert(context, context.getString(R.string.tbl_item_alert_5));
                    }

                    break;
                case 6: break;
            }
        }

        /**
         * A long press toggles the work for its status. On a status 2 row it sends Packing_stop
         * when packing is on and Packing_start when it is off, and status 5 does the same with
         * dropping. Other statuses send nothing.
         */
        private boolean onItemLongClick(Sale dat, ActionListener listener, int pos, View v) {
            if (dat.getProcessed() == 2) {
                if (packing) {
                    listener.onAction(new Object[]{"Packing_stop", pos, dat});
                } else {
                    listener.onAction(new Object[]{"Packing_start", pos, dat});
                }
            } else if (dat.getProcessed() == 5) {
                if (dropping) {
                    listener.onAction(new Object[]{"Droping_stop", pos, dat});
                } else {
                    listener.onAction(new Object[]{"Droping_start", pos, dat});
                }
            }

            // Returning true consumes the long press, so the click handler does not also run for
            // the same gesture, even on rows where nothing was sent.
            return true;
        }

        void bind(Sale dat, int pos, ActionListener listener) {
            // An empty image URL shows the default product drawable instead of loading an image.
            if (dat.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            } else {
                imageLoader.loadImage(dat.getImageUrl(), itemIcon);
            }

            productNameText.setText(dat.getProductName());
            // Each status sets the heading, the quantity value, and the status text and colour. A
            // code outside 0 to 6 sets none of them, so a reused row keeps the values from its
            // previous item.
            switch (dat.getProcessed()) {
                case 0:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                    // The remaining quantity is quantity minus quantity success. For example, 10 to
                    // transfer with 3 already picked shows 7.
                    storingPosText.setText(String.valueOf(dat.getQuantity() - dat.getQuantitySuccess()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_0));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appOrange2));

                    break;
                case 1:
                    // With quantity 10 and quantity success 3, mode 0 shows 7 under the to-pick
                    // heading and any other mode shows 3 under the picked heading.
                    if (mode == 0) {
                        storingPositionHeadingText.setText(R.string.tbl_qty_to_pick);
                        storingPosText.setText(String.valueOf(dat.getQuantity() - dat.getQuantitySuccess()));
                    } else {
                        storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                        storingPosText.setText(String.valueOf(dat.getQuantitySuccess()));
                    }
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_1));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appOrange));

                    break;
                // Statuses 2, 3, 4 and 6 all show the full quantity; only their heading, status
                // text and colour differ.
                case 2:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                    storingPosText.setText(String.valueOf(dat.getQuantity()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_2));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen2));

                    break;
                case 3:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_load);
                    storingPosText.setText(String.valueOf(dat.getQuantity()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_3));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen2));

                    break;
                case 4:
                    storingPositionHeadingText.setText(R.string.tbl_qty_loaded);
                    storingPosText.setText(String.valueOf(dat.getQuantity()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_4));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));

                    break;
                case 5:
                    storingPositionHeadingText.setText(R.string.tbl_qty_picked);
                    // Status 5 shows the picked count rather than the full quantity.
                    storingPosText.setText(String.valueOf(dat.getQuantitySuccess()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_5));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen2));

                    break;
                case 6:
                    storingPositionHeadingText.setText(R.string.tbl_qty_to_pack);
                    storingPosText.setText(String.valueOf(dat.getQuantity()));
                    receivingStatusText.setText(context.getString(R.string.transfer_tbl_status_6));
                    receivingStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen2));

                    break;
            }

            // The pallet views of the shared row layout are hidden on every bind, so they never
            // show for transfer lines.
            palletsHeadingText.setVisibility(View.GONE);
            palletsText.setVisibility(View.GONE);
            itemFromHeadText.setText(R.string.wms_transfer_item_from_title);

            // The source label is the name alone, or the name plus " / " and the title when the
            // title is non-empty; for example, name "A" and title "B" give "A / B". The
            // destination label in toLabel is built the same way.
            String fromLabel = dat.getTransferFromName();
            if (dat.getTransferFromTitle().length() > 0) {
                fromLabel += (" / " + dat.getTransferFromTitle());
            }

            itemFromText.setText(String.valueOf(fromLabel));
            itemToHeadText.setText(R.string.wms_transfer_item_to_title);

            String toLabel = dat.getTransferToName();
            if (dat.getTransferToTitle().length() > 0) {
                toLabel += (" / " + dat.getTransferToTitle());
            }

            itemToText.setText(String.valueOf(toLabel));

            // Rows with selected equal to 1 get the light blue background and all others the white
            // one. Setting the background in both branches clears any highlight left on a reused
            // row.
            if (dat.getSelected() == 1) {
                parentLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light));
            } else {
                parentLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }

            // Handlers are replaced on each bind and capture this row's Sale and position, so a
            // tap acts on the item bound at that time.
            parentLayout.setOnClickListener(v -> onItemClick(dat, listener, pos, v));

            parentLayout.setOnLongClickListener(v -> onItemLongClick(dat, listener, pos, v));
        }
    }
}
