/*
 * Binds the eight view fields of an OutstandingBalancesAdapter.OutstandingBalanceView row holder
 * to views looked up by id in the row's view, and can clear them again. The holder's constructor
 * reaches this class through ButterKnife.bind, so the constructor runs once per holder on the UI
 * thread. After that, unbind can succeed only once per instance, because it uses its own target
 * field to tell whether the bindings were already cleared.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class OutstandingBalancesAdapter$OutstandingBalanceView_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. The constructor sets it and unbind nulls it, which makes a null
     * value mean the bindings are already cleared.
     */
    private OutstandingBalancesAdapter.OutstandingBalanceView target;

    @UiThread
    public OutstandingBalancesAdapter$OutstandingBalanceView_ViewBinding(OutstandingBalancesAdapter.OutstandingBalanceView target, View source) {
        this.target = target;

        // If the id is absent from source, each lookup fails with an error that names the quoted
        // field. The typed variant also fails when the view found is not a TextView. viewGroup
        // stays a plain View because the adapter only attaches click listeners to it.
        target.viewGroup = Utils.findRequiredView(source, R.id.view_group, "field 'viewGroup'");
        target.customerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'customerName'", TextView.class);
        target.customerId = Utils.findRequiredViewAsType(source, R.id.item_customer_id, "field 'customerId'", TextView.class);
        target.customerCatgeory = Utils.findRequiredViewAsType(source, R.id.item_customer_category, "field 'customerCatgeory'", TextView.class);
        target.customerLastPaymentDate = Utils.findRequiredViewAsType(source, R.id.item_customer_last_payment_date, "field 'customerLastPaymentDate'", TextView.class);
        target.customerOsBalance = Utils.findRequiredViewAsType(source, R.id.item_customer_os_balance, "field 'customerOsBalance'", TextView.class);
        target.customerOverdueAmount = Utils.findRequiredViewAsType(source, R.id.item_customer_overdue_amount, "field 'customerOverdueAmount'", TextView.class);
        target.salesPerson = Utils.findRequiredViewAsType(source, R.id.item_customer_sales_person, "field 'salesPerson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutstandingBalancesAdapter.OutstandingBalanceView target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding no longer keeps
        // the holder reachable.
        this.target = null;

        // Each field set in the constructor is nulled here, so the two lists of fields must stay
        // in step.
        target.viewGroup = null;
        target.customerName = null;
        target.customerId = null;
        target.customerCatgeory = null;
        target.customerLastPaymentDate = null;
        target.customerOsBalance = null;
        target.customerOverdueAmount = null;
        target.salesPerson = null;
    }
}
