/*
 * Assigns twelve view fields of ProductFragment from its layout. These are the sales_* header
 * views, the product list with its progress bar, a bottom bar and three checkout text views.
 * ButterKnife.bind finds this class by name and runs the constructor when the fragment binds to
 * its view.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class ProductFragment_ViewBinding implements Unbinder {

    private ProductFragment target;

    public ProductFragment_ViewBinding(ProductFragment target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain all twelve ids. A missing id, or a
        // view of another type, throws an exception naming the quoted field.
        target.productViewGroup = Utils.findRequiredViewAsType(source, R.id.product_view_group, "field 'productViewGroup'", ConstraintLayout.class);
        // Here the field names differ from the ids: homeButton is the sales_logo view, and further
        // down, salesCheckout is the search_product_bottom_bar view.
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
        target.productProgress = Utils.findRequiredViewAsType(source, R.id.product_progress, "field 'productProgress'", ProgressBar.class);

        // The same bottom-bar and checkout ids are bound in the search-product and sub-category
        // bindings as well.
        target.salesCheckout = Utils.findRequiredViewAsType(source, R.id.search_product_bottom_bar, "field 'salesCheckout'",  ConstraintLayout.class);
        target.checkOutItem = Utils.findRequiredViewAsType(source, R.id.checkout_item, "field 'checkOutItem'", TextView.class);
        target.checkOutPrice = Utils.findRequiredViewAsType(source, R.id.checkout_price, "field 'checkOutPrice'", TextView.class);
        target.checkOutView = Utils.findRequiredViewAsType(source, R.id.checkout_view, "field 'checkOutView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; only the fragment reference is cleared, not the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
