/*
 * Assigns SearchProductFragment's view fields from its layout. These are the sales_* header icons,
 * a result count, the result list with its progress bar, a text field, two filter and sort helper
 * views and the bottom checkout bar. ButterKnife.bind finds this class by name and runs the
 * constructor each time the fragment binds to a view.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SearchProductFragment_ViewBinding implements Unbinder {

    private SearchProductFragment target;

    public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception, citing the quoted field name, if its id is
        // missing from the layout or the view has a different type.
        target.searchProductViewGroup = Utils.findRequiredViewAsType(source, R.id.search_product_view_group, "field 'searchProductViewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        // Of the bindings in this package, only this one also binds the sales_sync icon.
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.searchProductCount = Utils.findRequiredViewAsType(source, R.id.search_product_count, "field 'searchProductCount'", TextView.class);
        // The field is named recyclerView, while its id is search_product_recycler.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_product_recycler, "field 'recyclerView'", RecyclerView.class);
        target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_product_progress, "field 'searchProgress'", ProgressBar.class);
        target.searchProductEdit = Utils.findRequiredViewAsType(source, R.id.search_product_edit, "field 'searchProductEdit'", EditText.class);
        // These two use findRequiredView without a type, so the fields receive plain View objects
        // from the helper_view ids; only their presence is checked.
        target.searchProductFilter = Utils.findRequiredView(source, R.id.search_product_filter_helper_view, "field 'searchProductFilter'");
        target.searchProductSort = Utils.findRequiredView(source, R.id.search_product_sort_helper_view, "field 'searchProductSort'");

        // salesCheckout is the search_product_bottom_bar container, the same id the product and
        // sub-category bindings use for their checkout bar.
        target.salesCheckout = Utils.findRequiredViewAsType(source, R.id.search_product_bottom_bar, "field 'salesCheckout'",  ConstraintLayout.class);
        target.checkOutItem = Utils.findRequiredViewAsType(source, R.id.checkout_item, "field 'checkOutItem'", TextView.class);
        target.checkOutPrice = Utils.findRequiredViewAsType(source, R.id.checkout_price, "field 'checkOutPrice'", TextView.class);
        target.checkOutView = Utils.findRequiredViewAsType(source, R.id.checkout_view, "field 'checkOutView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding a second time throws; the fragment's fields are not cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
