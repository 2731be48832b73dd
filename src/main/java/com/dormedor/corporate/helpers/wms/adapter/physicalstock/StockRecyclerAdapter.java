/*
 * Shows a list of order bundles as transfer header rows, one row per bundle, and reports taps back
 * through a listener. RecyclerView calls onCreateViewHolder to inflate a row and build a holder,
 * which ButterKnife fills with views. It then calls onBindViewHolder, which passes the bundle at
 * that position to the holder's bind. bind sets fixed transfer headings, the order's label,
 * description and transfer names, two dates through the one shared formatter, and a priority label
 * and colour. Taps on the row or on its items area reach the listener as an Object array holding a
 * tag and the bound position.
 */
package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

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

import app.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class StockRecyclerAdapter extends RecyclerView.Adapter<StockRecyclerAdapter.StockOrderViewHolder> {

    private Context context;
    private int stockMode;
    /**
     * Receives every tap from every row. It is passed into each bind and is not null-checked
     * before use.
     */
    private OrderClickListener listener;
    /**
     * The caller's list itself, not a copy, so the caller must notify the adapter after changing
     * it.
     */
    private List<OrderBundle> items;

    /**
     * "HH" is the 24-hour hour field, so 14:05 and 02:05 show as different times.
     * This formatter is shared by every row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    public StockRecyclerAdapter(Context context, int stockMode, List<OrderBundle> items, OrderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.stockMode = stockMode;
        this.items = items;
    }




    @Override
    public StockOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wms_transfer_header, parent, false);
        return new StockOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StockOrderViewHolder holder, int position) {
        // The position is captured by the row's click listeners, so a tap reports the index the
        // row had when it was last bound.
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, not static, so bind can reach the adapter's context and shared dateFormat.
     */
    class StockOrderViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.purchaseOrderText)
        TextView purchaseOrderText;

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


        @BindView(R.id.purchaseOrderStatus)
        TextView purchaseOrderStatus;


        @BindView(R.id.orderPriorityStatus)
        TextView orderPriorityStatus;


        /**
         * Sets every view on each call, because a recycled holder still shows the previous order's
         * values until they are overwritten.
         */
        void bind(OrderBundle orderBundle, int position, OrderClickListener listener) {
            Order order = orderBundle.getOrder();

            receiptBinHeading.setText(R.string.wms_document_number_title);
            purchaseOrderHeading.setText(R.string.wms_document_type_title);
            // The document type heading and its text are filled in but stay hidden in this layout.
            purchaseOrderHeading.setVisibility(View.GONE);
            senderNameHeading.setText(R.string.wms_transfer_from_title);
            arrivalDateHeading.setText(R.string.wms_transfer_to_title);
            startTaskHeading.setText(R.string.wms_transfer_started_on_title);
            completeByHeading.setText(R.string.wms_transfer_completed_on_title);

            // The same label goes into warehouseNameText and into the hidden purchaseOrderText.
            warehouseNameText.setText(order.getLabel());
            receiptBinText.setText(order.getDescription());
            purchaseOrderText.setText(order.getLabel());
            purchaseOrderText.setVisibility(View.GONE);
            senderNameText.setText(order.getTransferFromName());
            arrivalDateText.setText(order.getTransferToName());
            // Any failure while shifting or formatting the expected delivery date, such as a missing date,
            // shows "-" instead of breaking the bind.
            try {
                startTaskText.setText(dateFormat.format(DateUtils.shiftToLocalTime(order.getExpectedDeliveryDate())));
            } catch (Exception e) {
                e.printStackTrace();
                startTaskText.setText(MessageFormat.format("{0}", "-"));
            }
            // The expected completion date gets the same "-" fallback as the delivery date.
            try {
                completeByText.setText(dateFormat.format(DateUtils.shiftToLocalTime(order.getExpectedCompletionDate())));
            } catch (Exception e) {
                e.printStackTrace();
                completeByText.setText(MessageFormat.format("{0}", "-"));
            }


            // Any status other than 1 or 2 is shown like status 0.
            switch (order.getPriority()) {
                default:
                case 0:
                    // The priority picks both the purchaseOrderStatus text and its colour. For
                    // example, priority 2 gives status_2 in appGreen, and priority 7 falls to
                    // default and gives status_0 in appRed.
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_0));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    break;

                case 1:
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_1));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    break;

                case 2:
                    purchaseOrderStatus.setText(context.getString(R.string.wms_physical_stock_status_2));
                    purchaseOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;
            }
            // The return count is shown as plain digits. For example, 3 becomes "3".
            itemsText.setText(String.valueOf(order.getReturnCount()));


            // Replaces any listener from an earlier bind of this recycled holder, so each tap
            // reports only the current position.
            parentLayout.setOnClickListener(view -> {
                onParentClick(listener, position, view);
            });

            itemsLayout.setOnClickListener(view -> {
                onItemsClick(listener, position, view);
            });
        }

        private StockOrderViewHolder(View itemView) {
            super(itemView);

            // Must run before bind, because it fills every @BindView field through the generated
            // binder.
            ButterKnife.bind(this, itemView);

        }

        private static void onParentClick(OrderClickListener listener, int position, View view) {
            // Tapping the third row sends {"view", 2}. The tag tells the listener which part of
            // the row was tapped.
            listener.onItemClick(new Object[]{"view", position});
        }

        private static void onItemsClick(OrderClickListener listener, int position, View view) {
            // Tapping the items area of the first row sends {"view_item", 0}.
            listener.onItemClick(new Object[]{"view_item", position});
        }

    }


    /**
     * Receives an array whose first element is a tag string and whose second is the row position
     * as an Integer.
     */
    public interface OrderClickListener {
        void onItemClick(Object[] values);
    }



}
