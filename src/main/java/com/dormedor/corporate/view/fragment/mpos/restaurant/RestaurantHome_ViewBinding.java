/*
 * Connects RestaurantHome's bound view fields to a root view: the constructor looks up each id
 * under source, checks its type and stores it on the target. unbind only drops the reference to
 * the target.
 */
package com.dormedor.corporate.view.fragment.mpos.restaurant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class RestaurantHome_ViewBinding implements Unbinder {
    private RestaurantHome target;

    /**
     * findRequiredViewAsType throws when an id is missing or has a different view type, and names
     * the quoted field in its message. A layout that lacks any of these eight views therefore
     * fails at bind time.
     */
    public RestaurantHome_ViewBinding(RestaurantHome target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.restaurant_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.restaurantTabLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_tab_layout, "field 'restaurantTabLayout'", TabLayout.class);
        target.restaurantViewPager = Utils.findRequiredViewAsType(source, R.id.restaurant_view_pager, "field 'restaurantViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, and the fragment's view fields keep their values after
        // unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
