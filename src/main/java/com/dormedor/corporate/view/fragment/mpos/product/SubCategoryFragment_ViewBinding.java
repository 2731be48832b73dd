/*
 * Assigns SubCategoryFragment's eleven @BindView fields from its inflated layout, matching each
 * field to the id in its annotation. ButterKnife.bind in onViewCreated finds this class by name
 * and runs the constructor before any other setup.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SubCategoryFragment_ViewBinding implements Unbinder {

    private SubCategoryFragment target;

    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a mismatched view type throws an exception
        // with the quoted field name before onViewCreated reaches its own setup.
        target.subCategoryViewGroup = Utils.findRequiredViewAsType(source, R.id.sub_category_view_group, "field 'subCategoryViewGroup'", ConstraintLayout.class);
        // The sales_logo view is bound to homeButton, which the fragment turns into a back arrow.
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.subCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.sub_category_recycler, "field 'subCategoryRecycler'", RecyclerView.class);

        // updateCheckout and setClickListeners use the checkout fields bound here; salesCheckout
        // is the search_product_bottom_bar container.
        target.salesCheckout = Utils.findRequiredViewAsType(source, R.id.search_product_bottom_bar, "field 'salesCheckout'",  ConstraintLayout.class);
        target.checkOutItem = Utils.findRequiredViewAsType(source, R.id.checkout_item, "field 'checkOutItem'", TextView.class);
        target.checkOutPrice = Utils.findRequiredViewAsType(source, R.id.checkout_price, "field 'checkOutPrice'", TextView.class);
        target.checkOutView = Utils.findRequiredViewAsType(source, R.id.checkout_view, "field 'checkOutView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the fragment's view fields keep their values after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
