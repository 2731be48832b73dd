/*
 * Handles the add-on category list of the product menu popup. A "select" action stores the chosen
 * group in the product's variants, then recomputes the add-on price on the apply button and the
 * total view. Category clicks open and close categories through the index array that
 * setupProductMenu creates at -1. Each click notifies the fragment's addOnAdapter, so that adapter
 * must be set first.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;

import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

/**
 * Handles the add-on categories of the product menu popup and updates the add-on price.
 */
class AddOnSelectionListener implements AddOnCategoryRecyclerAdapter.CategoryActionListener {

    private final Button applyButton;
    private final SalesFragment fragment;
    /**
     * One-element array holding the open category's position, or -1 when none is open; being an
     * array, it keeps its value between callbacks.
     */
    private final int[] selectedIndex;
    private final ProductModel product;
    private final TextView totalView;

    AddOnSelectionListener(SalesFragment fragment, int[] selectedIndex, ProductModel product, Button applyButton, TextView totalView) {
        this.fragment = fragment;
        this.selectedIndex = selectedIndex;
        this.product = product;
        this.applyButton = applyButton;
        this.totalView = totalView;
    }

    @Override
    public void onCategoryAction(String action, int position, Object value) {
        if (action.equals("select")) {
            LineGroup group = (LineGroup) value;
            // The group is replaced before summing, so the new selection is counted.
            product.getVariants().set(position, group);
            double total = 0.0;
            for (LineGroup g : product.getVariants()) {
                for (ProductOption option : g.getItems()) {
                    if (option.isAvailable())
                        total += option.getPrice();
                }
            }
            // Only options flagged available count: two at 1.50 and 2.00 give 3.50, shown in
            // parentheses after the apply label; a total of zero or less drops the parentheses and
            // shows "0.0".
            if (total > 0) {
                applyButton.setText(fragment.getString(R.string.product_menu_bottomsheet_apply) + " (" + fragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(total) + ")");
                totalView.setText(fragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(total));
            } else {
                applyButton.setText(fragment.getString(R.string.product_menu_bottomsheet_apply));
                totalView.setText(fragment.getString(R.string.euro_symbol) + "0.0");
            }
        } else if (action.equals("max_ingredients")) {
            // Any action other than these two is ignored.
            KeyboardUtils.showToast(fragment.getContext(), "Add-On not available", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCategoryClick(String action, Object value) {
        // The value must be an Integer position, or the cast throws.
        int position = (Integer) value;
        // only one category is open at a time
        if (selectedIndex[0] == -1) {
            selectedIndex[0] = position;
            product.getVariants().get(selectedIndex[0]).setOpen(!product.getVariants().get(selectedIndex[0]).isOpen());
            fragment.addOnAdapter.notifyItemChanged(selectedIndex[0]);
        } else if (selectedIndex[0] == position) {
            product.getVariants().get(selectedIndex[0]).setOpen(!product.getVariants().get(selectedIndex[0]).isOpen());
            fragment.addOnAdapter.notifyItemChanged(selectedIndex[0]);
            selectedIndex[0] = -1;
        } else {
            product.getVariants().get(selectedIndex[0]).setOpen(!product.getVariants().get(selectedIndex[0]).isOpen());
            fragment.addOnAdapter.notifyItemChanged(selectedIndex[0]);
            selectedIndex[0] = position;
            product.getVariants().get(selectedIndex[0]).setOpen(!product.getVariants().get(selectedIndex[0]).isOpen());
            fragment.addOnAdapter.notifyItemChanged(selectedIndex[0]);
        }
    }
}
