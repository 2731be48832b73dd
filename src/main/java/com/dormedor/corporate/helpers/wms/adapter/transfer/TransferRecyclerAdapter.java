/*
 * Lists transfer orders as header cards and reports taps back to the caller. onBindViewHolder
 * passes the OrderBundle at each position to bindItem. bindItem takes its Order, sets the headings
 * for a transfer, and fills the number, description, from and to names, two formatted dates, a
 * priority status and a count. It then installs click handlers: a tap on the card sends {"view",
 * position} and a tap on the items area sends {"view_item", position}. The adapter stores the list
 * and the listener by reference and never changes either.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.Order;
import app.stock.model.OrderBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.utils.CommonUtils;

public class TransferRecyclerAdapter extends RecyclerView.Adapter<TransferRecyclerAdapter.TransferViewHolder> {

    private Context context;
    private List<OrderBundle> items;
    private OnItemClickListener listener;
    private int viewType;

    /**
     * SimpleDateFormat is not thread-safe; this instance is shared by every row and must stay on
     * the UI thread. "HH" is the 24-hour clock, so 14:05 shows as 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    public TransferRecyclerAdapter(Context context, int viewType, List<OrderBundle> items, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.viewType = viewType;
        this.items = items;
    }

    @Override
    public TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted, so every row uses the same header layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wms_transfer_header, parent, false);
        return new TransferViewHolder(view);

    }

    @Override
    public void onBindViewHolder(TransferViewHolder holder, int position) {
        // The position passed here is the value both click handlers later report.
        holder.bindItem(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Object[] params);
    }

    /**
     * Inner class, so bindItem can use the adapter's context and dateFormat.
     */
    class TransferViewHolder extends RecyclerView.ViewHolder {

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


        private TransferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(OrderBundle item, int position, OnItemClickListener listener) {

            Order order = item.getOrder();

            // The headings are set in code on every bind. The purchase-order heading is hidden
            // with GONE, so it takes no space in the card.
            receiptBinHeading.setText(R.string.wms_document_number_title);
            purchaseOrderHeading.setText(R.string.wms_document_type_title);
            purchaseOrderHeading.setVisibility(View.GONE);
            senderNameHeading.setText(R.string.wms_transfer_from_title);
            arrivalDateHeading.setText(R.string.wms_transfer_to_title);
            startTaskHeading.setText(R.string.wms_transfer_started_on_title);
            completeByHeading.setText(R.string.wms_transfer_completed_on_title);

            //  header values
            warehouseNameText.setText(order.getLabel());
            // The description goes into the row under the document-number heading.
            receiptBinText.setText(order.getDescription());
            purchaseOrderText.setText(order.getLabel());
            // Hidden with GONE like its heading, so the label set on it never shows.
            purchaseOrderText.setVisibility(View.GONE);
            // The transfer from and to names fill the "from" and "to" rows.
            senderNameText.setText(order.getTransferFromName());
            arrivalDateText.setText(order.getTransferToName());

            //  date(s)
            try{ startTaskText.setText(dateFormat.format(CommonUtils.shiftToLocalTime(order.getExpectedDeliveryDate()))); } catch (Exception ex){ ex.printStackTrace();  startTaskText.setText(MessageFormat.format("{0}", "-")); }
            // Has its own try block, so a failure on one date leaves the other date's text in
            // place.
            try{ completeByText.setText(dateFormat.format(CommonUtils.shiftToLocalTime(order.getExpectedCompletionDate()))); } catch (Exception ex){ ex.printStackTrace(); completeByText.setText(MessageFormat.format("{0}", "-")); }

            /* Status */
            switch(order.getPriority()) {
                // Only priorities 1 and 2 get their own label and color.
                case 1:
                    purchaseOrderStatus.setText(context.getString(R.string.transfer_twl_status_1));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.appOrange2));
                    break;
                case 2:
                    purchaseOrderStatus.setText(context.getString(R.string.transfer_twl_status_2));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                    break;
                // Every other value falls here, e.g. 0, 3 or -1 all show transfer_twl_status_0 in
                // red.
                default:
                    purchaseOrderStatus.setText(context.getString(R.string.transfer_twl_status_0));
                    purchaseOrderStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                    break;
            }

            // String.valueOf is needed because passing an int straight to setText would be read as
            // a string resource id.
            itemsText.setText(String.valueOf(order.getReturnCount()));

            //  callback
            parentLayout.setOnClickListener(view -> {
                // Both click listeners are replaced on every bind, so a recycled card reports its
                // current position.
                onParentClick(listener, position, view);
            });

            itemsLayout.setOnClickListener(view -> {
                onItemsClick(listener, position, view);
            });
        }


        /**
         *  callback
         */

        private void onParentClick(OnItemClickListener listener, int position, View view) {
            // Tapping the card sends the action first and the row index second, e.g. {"view", 0}
            // for the first row.
            listener.onItemClick(new Object[] {
                    "view"
                    , position
            });
        }

        private void onItemsClick(OnItemClickListener listener, int position, View view) {
            // The items area has its own listener, which takes the tap, so the listener gets
            // "view_item" here and not the card's "view" event.
            listener.onItemClick(new Object[] {
                    "view_item"
                    , position
            });
        }
    }
}
