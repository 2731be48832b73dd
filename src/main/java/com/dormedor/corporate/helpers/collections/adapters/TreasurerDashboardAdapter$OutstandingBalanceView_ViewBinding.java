/*
 * Binds the eight view fields of a TreasurerDashboardAdapter.OutstandingBalanceView receipt row
 * holder to views looked up by id in the row's view, and can clear them again. The holder's
 * constructor reaches this class through ButterKnife.bind, once per holder on the UI thread.
 * unbind then succeeds only once, because a null target marks the bindings as already cleared.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TreasurerDashboardAdapter$OutstandingBalanceView_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. It is set by the constructor and nulled by unbind, where null
     * means already cleared.
     */
    private TreasurerDashboardAdapter.OutstandingBalanceView target;

    @UiThread
    public TreasurerDashboardAdapter$OutstandingBalanceView_ViewBinding(TreasurerDashboardAdapter.OutstandingBalanceView target, View source) {
        this.target = target;

        // A missing id fails with an error that names the quoted field. The typed lookups also
        // fail if the view is not a TextView. viewGroup is kept as a plain View and only gets a
        // click listener.
        target.viewGroup = Utils.findRequiredView(source, R.id.receipt_viewGroup, "field 'viewGroup'");
        target.customerName = Utils.findRequiredViewAsType(source, R.id.receipt_customerName, "field 'customerName'", TextView.class);
        target.receiptNo = Utils.findRequiredViewAsType(source, R.id.receipt_receiptNo, "field 'receiptNo'", TextView.class);
        target.receiptDate = Utils.findRequiredViewAsType(source, R.id.receipt_date, "field 'receiptDate'", TextView.class);
        target.receiptPaymentMethod = Utils.findRequiredViewAsType(source, R.id.receipt_paymentMethod, "field 'receiptPaymentMethod'", TextView.class);
        target.receiptReceivedDate = Utils.findRequiredViewAsType(source, R.id.receipt_receivedDate, "field 'receiptReceivedDate'", TextView.class);
        target.receiptsalesPerson = Utils.findRequiredViewAsType(source, R.id.receipt_salesPerson, "field 'receiptsalesPerson'", TextView.class);
        target.receiptAmount = Utils.findRequiredViewAsType(source, R.id.receipt_amount, "field 'receiptAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreasurerDashboardAdapter.OutstandingBalanceView target = this.target;
        // Calling unbind twice throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is released before its fields are cleared.
        this.target = null;

        // These fields must match the ones set in the constructor, one for one.
        target.viewGroup = null;
        target.customerName = null;
        target.receiptNo = null;
        target.receiptDate = null;
        target.receiptPaymentMethod = null;
        target.receiptReceivedDate = null;
        target.receiptsalesPerson = null;
        target.receiptAmount = null;
    }
}
