/*
 * Binds the detail fragment's view fields to views of its inflated layout and clears them again.
 * The constructor resolves every id against the given root view and assigns the result straight
 * into the package-private fields, and unbind reverses that. ButterKnife.bind in the fragment's
 * onViewCreated is what reaches this constructor, so every id listed must exist in the view passed
 * there, with the matching type.
 */
package com.dormedor.corporate.view.fragment.mpos.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a repeated call.
     */
    private TransactionDetailFragment target;

    public TransactionDetailFragment_ViewBinding(TransactionDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted text names the field in that message.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.transactionTicketRecycler = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_recycler, "field 'transactionTicketRecycler'", RecyclerView.class);
        target.orderIdText = Utils.findRequiredViewAsType(source, R.id.orderIdText, "field 'orderIdText'", TextView.class);
        target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.totalPriceText, "field 'totalPriceText'", TextView.class);
        target.customerNameText = Utils.findRequiredViewAsType(source, R.id.customerNameText, "field 'customerNameText'", TextView.class);
        target.customerNumberText = Utils.findRequiredViewAsType(source, R.id.customerNumberText, "field 'customerNumberText'", TextView.class);
        target.transactionDateTimeText = Utils.findRequiredViewAsType(source, R.id.transactionDateTimeText, "field 'transactionDateTimeText'", TextView.class);
        // The field is a plain View, so findRequiredView is used and no type check is needed.
        target.transactionListItemView1 = Utils.findRequiredView(source, R.id.transaction_list_item_view_1, "field 'transactionListItemView1'");
        target.transactionStatement = Utils.findRequiredViewAsType(source, R.id.transaction_statement, "field 'transactionStatement'", ConstraintLayout.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_empty_description, "field 'emptyDescription'", TextView.class);
    }

    /**
     * Drops the target reference and clears the fragment's view fields.
     */
    @Override
    public void unbind() {
        // Kept in a local because the field is nulled before the view fields are cleared.
        TransactionDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views while the fragment
        // object itself may live on.
        target.viewGroup = null;
        target.homeButton = null;
        target.salesTitle = null;
        target.salesSync = null;
        target.salesSearch = null;
        target.salesBarcode = null;
        target.salesNotification = null;
        target.transactionTicketRecycler = null;
        target.orderIdText = null;
        target.totalPriceText = null;
        target.customerNameText = null;
        target.customerNumberText = null;
        target.transactionDateTimeText = null;
        target.transactionListItemView1 = null;
        target.transactionStatement = null;
        target.emptyTitle = null;
        target.emptyDescription = null;
    }
}
