/*
 * Binds ShortcutFragment's 12 view fields from its layout and clears them again. The constructor
 * finds each id in the given root and fails if an id is missing or its view has a different type.
 * unbind nulls the same fields on its first call only. Any new bound field in the fragment needs a
 * line in both methods.
 */
package com.dormedor.corporate.view.fragment.mpos.shortcuts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class ShortcutFragment_ViewBinding implements Unbinder {
    private ShortcutFragment target;

    /**
     * The header ids sales_logo, sales_title and sales_notification are also bound by
     * SettingsFragment_ViewBinding, so both layouts must contain views with these ids.
     */
    public ShortcutFragment_ViewBinding(ShortcutFragment target, View source) {
        this.target = target;

        target.shortcutViewGroup = Utils.findRequiredViewAsType(source, R.id.shortcut_view_group, "field 'shortcutViewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.shortcutTabLayout = Utils.findRequiredViewAsType(source, R.id.shortcut_tab_layout, "field 'shortcutTabLayout'", TabLayout.class);
        target.shortcutViewPager = Utils.findRequiredViewAsType(source, R.id.shortcut_view_pager, "field 'shortcutViewPager'", ViewPager.class);
        target.cartButton = Utils.findRequiredViewAsType(source, R.id.shortcut_cart_button, "field 'cartButton'", ConstraintLayout.class);
        target.cartButtonImage = Utils.findRequiredViewAsType(source, R.id.cart_button_image, "field 'cartButtonImage'", ImageView.class);
        target.cartCount = Utils.findRequiredViewAsType(source, R.id.cart_button_title, "field 'cartCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, which makes a second unbind call do
        // nothing.
        ShortcutFragment target = this.target;
        if (target != null) {
            this.target = null;

        target.shortcutViewGroup = null;
        target.homeButton = null;
        target.salesTitle = null;
        target.salesSync = null;
        target.salesSearch = null;
        target.salesNotification = null;
        target.salesBarcode = null;
        target.shortcutTabLayout = null;
        target.shortcutViewPager = null;
        target.cartButton = null;
        target.cartButtonImage = null;
        target.cartCount = null;
        }
    }
}
