/*
 * Lists destruction order headers in a RecyclerView, one row per OrderBundle, reusing a transfer
 * header row layout. onBindViewHolder hands the bundle at a position to the holder's bind, which
 * relabels the headings for a transfer and fills the order's label, description, transfer names,
 * two dates, a colored priority status and a count. bind also attaches two click handlers, which
 * report back to the caller through DestructionOrderClickListener as an Object array holding an
 * action string and the row position.
 */
package com.dormedor.corporate.helpers.wms.adapter.destructionorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.Order;
import app.stock.model.OrderBundle;

import app.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class DestructionOrderRecyclerAdapter extends RecyclerView.Adapter<DestructionOrderRecyclerAdapter.DestructionOrderViewHolder> {
    /**
     * The caller's list is stored as is, not copied; getItemCount and onBindViewHolder read it
     * directly, so it must be non-null, and the caller must notify the adapter after changing it.
     */
    private List<OrderBundle> orders;

    private int viewMode;

    /**
     * "HH" is a 24-hour clock, so 14:05 displays as 14:05. SimpleDateFormat
     * is not thread-safe, so it must only be used from bind on the main thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    private Context context;
    private DestructionOrderClickListener listener;

    public DestructionOrderRecyclerAdapter(Context context, int viewMode, List<OrderBundle> orders, DestructionOrderClickListener listener) {
        this.context = context;
        this.listener = listener;

        this.viewMode = viewMode;
        this.orders = orders;
    }

    @Override
    public DestructionOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row gets matching layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wms_transfer_header, parent, false);
        return new DestructionOrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DestructionOrderViewHolder holder, int position) {
        // The position given here is captured by the click listeners set in bind, so a click
        // reports the position the row had when it was last bound.
        holder.bind(orders.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class DestructionOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parentLayout)
        ConstraintLayout parentLayout;

        @BindView(R.id.receiptBinHeading)
        TextView receiptBinHeading;
        @BindView(R.id.purchaseOrderHeading)
        TextView purchaseOrderHeading;
        @BindView(R.id.senderNameHeading)
        TextView senderNameHeading;
        @BindView(R.id.arrivalDateHeading)
        TextView arrivalDateHeading;
        @BindView(R.id.startTaskHeading)
        TextView startTaskHeading;
        @BindView(R.id.completeByHeading)
        TextView completeByHeading;

        @BindView(R.id.warehouseNameText)
        TextView warehouseNameText;
        @BindView(R.id.receiptBinText)
        TextView receiptBinText;
        @BindView(R.id.purchaseOrderStatus)
        TextView purchaseOrderStatus;
        @BindView(R.id.purchaseOrderText)
        TextView purchaseOrderText;

        @BindView(R.id.orderPriorityStatus)
        TextView orderPriorityStatus;

        @BindView(R.id.senderNameText)
        TextView senderNameText;
        @BindView(R.id.arrivalDateText)
        TextView arrivalDateText;
        @BindView(R.id.startTaskText)
        TextView startTaskText;
        @BindView(R.id.completeByText)
        TextView completeByText;
        @BindView(R.id.itemsText)
        TextView itemsText;
        @BindView(R.id.itemsLayout)
        ConstraintLayout itemsLayout;

        private DestructionOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(OrderBundle order, final int position, final DestructionOrderClickListener listener) {

            Order header = order.getOrder();

            // The layout's purchase-order views are reused: they keep their ids but receive
            // document number and transfer titles, and the document type heading is hidden.
            receiptBinHeading.setText(R.string.wms_document_number_title);
            purchaseOrderHeading.setText(R.string.wms_document_type_title);
            purchaseOrderHeading.setVisibility(View.GONE);
            senderNameHeading.setText(R.string.wms_transfer_from_title);
            arrivalDateHeading.setText(R.string.wms_transfer_to_title);
            startTaskHeading.setText(R.string.wms_transfer_started_on_title);
            completeByHeading.setText(R.string.wms_transfer_completed_on_title);

            // The label is written to two views, but purchaseOrderText is then hidden, so only
            // warehouseNameText shows it.
            warehouseNameText.setText(header.getLabel());
            receiptBinText.setText(header.getDescription());
            purchaseOrderText.setText(header.getLabel());
            purchaseOrderText.setVisibility(View.GONE);

            // These fields carry the transfer from and to names, matching the
            // headings set above.
            senderNameText.setText(header.getTransferFromName()); //from
            arrivalDateText.setText(header.getTransferToName()); //to

            // Any exception thrown while shifting or formatting the date leaves "-" in the field
            // instead of stopping the bind; each date has its own try, so one failure does not
            // blank the other.
            try {
                startTaskText.setText(dateFormat.format(DateUtils.shiftToLocalTime(header.getExpectedDeliveryDate())));
            } catch (Exception e) {
                e.printStackTrace();
                // MessageFormat with pattern "{0}" and argument "-" yields just "-".
                startTaskText.setText(MessageFormat.format("{0}", "-"));
            }
            try {
                completeByText.setText(dateFormat.format(DateUtils.shiftToLocalTime(header.getExpectedCompletionDate())));
            } catch (Exception e) {
                e.printStackTrace();
                completeByText.setText(MessageFormat.format("{0}", "-"));
            }

            // Priority 2 shows status 2 in green and priority 1 shows status 1 in orange; any
            // other value, for example 0 or 5, falls to the default and shows status 0 in red.
            switch (header.getPriority()) {
                case 2: {
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_2));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                    break;
                }
                case 1: {
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_1));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                }
                default: {
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_0));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                }
            }


            // The count shown is getReturnCount from the header, written as a decimal string.
            itemsText.setText(String.valueOf(header.getReturnCount()));

            // Listeners are set again on every bind, replacing those of the item that the recycled
            // row showed before.
            parentLayout.setOnClickListener(view -> onParentClick(listener, position, view));
            itemsLayout.setOnClickListener(view -> onItemsClick(listener, position, view));

        }

        private void onParentClick(DestructionOrderClickListener listener, int position, View view) {
            // params[0] is the action, "view" for the whole row and "view_item" for the items
            // area, and params[1] is the position boxed as an Integer; a null listener throws
            // NullPointerException only when a row is clicked.
            listener.onItemClick(new Object[]{"view", position});
        }

        private void onItemsClick(DestructionOrderClickListener listener, int position, View view) {
            listener.onItemClick(new Object[]{"view_item", position});
        }

    }

    /**
     * Callers receive untyped parameters and must cast them, for example (String) params[0] and
     * (Integer) params[1].
     */
    public interface DestructionOrderClickListener {
        void onItemClick(Object[] params);
    }

}
