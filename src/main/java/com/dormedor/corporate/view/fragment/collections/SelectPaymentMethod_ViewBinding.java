/*
 * Binds and releases the @BindView fields of SelectPaymentMethod. ButterKnife.bind(this, view) in
 * onViewCreated finds this class by its name and runs the constructor, which looks up each id in
 * the inflated layout and casts it to the field's type. unbind later sets every bound field back
 * to null and may run only once.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class SelectPaymentMethod_ViewBinding implements Unbinder {
    private SelectPaymentMethod target;

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
     * missing from the layout, and the quoted field text names the field in that message; a view
     * of the wrong type fails the cast.
     */
    public SelectPaymentMethod_ViewBinding(SelectPaymentMethod target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
        target.toobar = Utils.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
        target.search_layout = Utils.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
        target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.proceed = Utils.findRequiredViewAsType(source, R.id.proceed, "field 'proceed'", TextView.class);
        target.viewGroup = Utils.findRequiredView(source, R.id.view_group, "field 'viewGroup'");
        target.rv_cheque = Utils.findRequiredViewAsType(source, R.id.rv_cheque, "field 'rv_cheque'", RecyclerView.class);
        target.add_cheque = Utils.findRequiredViewAsType(source, R.id.add_cheque, "field 'add_cheque'", TextView.class);
        target.remainingAmount = Utils.findRequiredViewAsType(source, R.id.remaining_amount_tv, "field 'remainingAmount'", TextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmount'", TextView.class);
        target.cardAmount = Utils.findRequiredViewAsType(source, R.id.et_card_amount, "field 'cardAmount'", EditText.class);
        target.cashAmount = Utils.findRequiredViewAsType(source, R.id.et_cash_amount, "field 'cashAmount'", EditText.class);
    }

    @Override
    public void unbind() {
        SelectPaymentMethod target = this.target;
        // A second call finds target already cleared and throws, so the unbinder must be called at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the inflated views, so they are
        // not kept alive after the layout is gone.
        target.toolbarTitle = null;
        target.filter = null;
        target.search = null;
        target.searchClose = null;
        target.toobar = null;
        target.search_layout = null;
        target.menu = null;
        target.cancel = null;
        target.proceed = null;
        target.viewGroup = null;
        target.rv_cheque = null;
        target.add_cheque = null;
        target.remainingAmount = null;
        target.totalAmount = null;
        target.cardAmount = null;
        target.cashAmount = null;
    }
}
