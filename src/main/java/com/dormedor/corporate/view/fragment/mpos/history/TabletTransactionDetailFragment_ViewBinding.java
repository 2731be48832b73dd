/*
 * Implements ButterKnife's Unbinder for TabletTransactionDetailFragment. The constructor finds
 * each of the fifteen annotated views by id in the fragment's inflated layout and writes it into
 * the matching package-private field. unbind sets the same fields back to null and forgets the
 * fragment. Each id and type here matches one @BindView field in the fragment.
 */
package com.dormedor.corporate.view.fragment.mpos.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class TabletTransactionDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private TabletTransactionDetailFragment target;

    /**
     * Runs during ButterKnife.bind in onViewCreated, so the fields are set before bindTransaction
     * reads them.
     */
    public TabletTransactionDetailFragment_ViewBinding(TabletTransactionDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view is of another
        // class; the quoted field text is used in that error message.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
        // Uses the same sales_logo id as the saved-order screen's home button; on this screen
        // bindTransaction hides it.
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.transactionTicketRecycler = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_recycler, "field 'transactionTicketRecycler'", RecyclerView.class);
        target.orderIdText = Utils.findRequiredViewAsType(source, R.id.orderIdText, "field 'orderIdText'", TextView.class);
        target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transactionDate, "field 'transactionDate'", TextView.class);
        target.transactionCashier = Utils.findRequiredViewAsType(source, R.id.transactionCashier, "field 'transactionCashier'", TextView.class);
        target.transactionCustomer = Utils.findRequiredViewAsType(source, R.id.transactionCustomer, "field 'transactionCustomer'", TextView.class);
        target.transactionCustomerPhone = Utils.findRequiredViewAsType(source, R.id.transactionCustomerPhone, "field 'transactionCustomerPhone'", TextView.class);
        // The return label is a plain TextView, and setupListeners attaches the return-mode toggle
        // to it.
        target.transactionReturn = Utils.findRequiredViewAsType(source, R.id.transactionReturn, "field 'transactionReturn'", TextView.class);
        target.transactionStatement = Utils.findRequiredViewAsType(source, R.id.transaction_statement, "field 'transactionStatement'", ConstraintLayout.class);
        target.transactionPaymentDescription = Utils.findRequiredViewAsType(source, R.id.transaction_payment_description, "field 'transactionPaymentDescription'", TextView.class);
        target.transactionPaymentTotal = Utils.findRequiredViewAsType(source, R.id.transaction_payment_total, "field 'transactionPaymentTotal'", TextView.class);
        target.transactionPayment = Utils.findRequiredViewAsType(source, R.id.transaction_payment, "field 'transactionPayment'", ConstraintLayout.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.transaction_ticket_empty_description, "field 'emptyDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        TabletTransactionDetailFragment target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment's view fields are null, so any later use of them must check for
        // null first.
        target.viewGroup = null;
        target.homeButton = null;
        target.transactionTicketRecycler = null;
        target.orderIdText = null;
        target.transactionDate = null;
        target.transactionCashier = null;
        target.transactionCustomer = null;
        target.transactionCustomerPhone = null;
        target.transactionReturn = null;
        target.transactionStatement = null;
        target.transactionPaymentDescription = null;
        target.transactionPaymentTotal = null;
        target.transactionPayment = null;
        target.emptyTitle = null;
        target.emptyDescription = null;

        this.target = null;
    }
}
