/*
 * Lists order bundles as header rows, one per OrderBundle, each showing transfer labels, source
 * and destination names, two dates, a priority label and a count. onBindViewHolder hands each
 * bundle to bindOrder, which relabels and refills the row and then attaches two click handlers.
 * Taps go to a single SalesOrderClickListener as an Object array of an action string and the row
 * position: "view" for the whole row and "view_item" for the items area. The list is read
 * directly, with no filtering or copying.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.Order;
import app.stock.model.OrderBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.utils.CommonUtils;

public class SalesRecyclerAdapter extends RecyclerView.Adapter<SalesRecyclerAdapter.SalesOrderViewHolder> {
    private Context context;
    private List<OrderBundle> orders;
    private SalesOrderClickListener listener;
    private int viewMode;
    /**
     * Uses the 24-hour clock, so 09:30 and 21:30 show as different times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    /**
     * The list is kept by reference; changes the caller makes to it appear after the RecyclerView
     * is notified.
     */
    public SalesRecyclerAdapter(Context context, int viewMode, List<OrderBundle> orders, SalesOrderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.viewMode = viewMode;
        this.orders = orders;
    }

    @Override
    public SalesOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_wms_transfer_header, whose views SalesOrderViewHolder binds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wms_transfer_header, parent, false);
        return new SalesOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesOrderViewHolder holder, int position) {
        // The position passed here is the one each click handler later reports.
        holder.bindOrder(this.orders.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    class SalesOrderViewHolder extends RecyclerView.ViewHolder {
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

        private SalesOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Headings are set from string resources on every bind, so the shared header layout reads
         * as a transfer document. The document-type heading and its text are filled but hidden
         * with GONE, which also removes the space they take.
         */
        void bindOrder(OrderBundle orderBundle, int position, SalesOrderClickListener listener) {
            Order order = orderBundle.getOrder();
            this.receiptBinHeading.setText(R.string.wms_document_number_title);
            this.purchaseOrderHeading.setText(R.string.wms_document_type_title);
            this.purchaseOrderHeading.setVisibility(View.GONE);
            this.senderNameHeading.setText(R.string.wms_transfer_from_title);
            this.arrivalDateHeading.setText(R.string.wms_transfer_to_title);
            this.startTaskHeading.setText(R.string.wms_transfer_started_on_title);
            this.completeByHeading.setText(R.string.wms_transfer_completed_on_title);

            // The order label fills both the visible top text and the hidden document-type text.
            this.warehouseNameText.setText(order.getLabel());
            this.receiptBinText.setText(order.getDescription());
            this.purchaseOrderText.setText(order.getLabel());
            this.purchaseOrderText.setVisibility(View.GONE);
            this.senderNameText.setText(order.getTransferFromName());
            this.arrivalDateText.setText(order.getTransferToName());

            // Any exception while shifting or formatting the expected delivery date is logged
            // through printStackTrace and the field shows "-" instead. The completion date below
            // is handled separately, so one bad date does not blank the other.
            try {
                this.startTaskText.setText(dateFormat.format(CommonUtils.shiftToLocalTime(order.getExpectedDeliveryDate())));
            } catch (Exception e) {
                e.printStackTrace();
                this.startTaskText.setText(MessageFormat.format("{0}", "-"));
            }

            try {
                this.completeByText.setText(dateFormat.format(CommonUtils.shiftToLocalTime(order.getExpectedCompletionDate())));
            } catch (Exception e) {
                e.printStackTrace();
                this.completeByText.setText(MessageFormat.format("{0}", "-"));
            }

            // Java picks the matching case regardless of where default is written, so priorities 1
            // and 2 still reach their own cases.
            switch (order.getPriority()) {
                // any status other than 1 or 2 is shown as status 0
                default: {
                    purchaseOrderStatus.setText(context.getString(R.string.sales_order_status_0));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    break;
                }
                case 1: {
                    purchaseOrderStatus.setText(context.getString(R.string.sales_order_status_1));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;
                }
                case 2: {
                    purchaseOrderStatus.setText(context.getString(R.string.sales_order_status_2));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
                }
            }
            // The items area shows the order's return count as a number.
            this.itemsText.setText(String.valueOf(order.getReturnCount()));

            // Each bind replaces both listeners, so a reused row reports the position of its
            // latest bind rather than an earlier one.
            parentLayout.setOnClickListener(view -> onParentClick(listener, position, view));
            itemsLayout.setOnClickListener(view -> onItemsClick(listener, position, view));
        }

        /**
         * args[0] is the action string and args[1] the position boxed as an Integer.
         */
        private void onParentClick(SalesOrderClickListener listener, int position, View view) {
            listener.onClick(new Object[]{"view", position});
        }

        /**
         * Same shape as the row click, with action "view_item".
         */
        private void onItemsClick(SalesOrderClickListener listener, int position, View view) {
            listener.onClick(new Object[]{"view_item", position});
        }
    }

    /**
     * Receives a two-element array: an action string ("view" or "view_item") and the row position.
     */
    public interface SalesOrderClickListener {
        void onClick(Object[] args);
    }
}
