/*
 * Reacts to events from the add-on category list in the tablet product menu popup. A "select"
 * action stores the returned group back into the product's variant list, then sums the price of
 * every available option across all groups and shows that total on the apply button and the add-on
 * price label; a "max_ingredients" action only shows a toast. A category click toggles the open
 * state of groups, using the one-element selectedPosition array (created in
 * SelectionFragment.bindProductMenuSheet) to remember which group is open between clicks, and asks
 * the fragment's addOnAdapter to redraw each changed row.
 */
package com.dormedor.corporate.view.fragment.mpos.shortcuts;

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

class AddOnSelectionListener implements AddOnCategoryRecyclerAdapter.CategoryActionListener {

    final SelectionFragment fragment;
    /**
     * One-element array shared with the fragment's popup setup, so the index of the open group (-1
     * for none) survives from one click to the next; it starts at -1 for each new popup.
     */
    final int[] selectedPosition;
    final ProductModel product;
    final Button applyButton;
    final TextView priceView;

    AddOnSelectionListener(SelectionFragment fragment, int[] selectedPosition, ProductModel product, Button applyButton, TextView priceView) {
        this.fragment = fragment;
        this.selectedPosition = selectedPosition;
        this.product = product;
        this.applyButton = applyButton;
        this.priceView = priceView;
    }

    @Override
    public void onCategoryAction(String type, int pos, Object object) {
        if (type.equals("select")) {
            LineGroup lineGroup = (LineGroup) object;

            // The write-back must come first, because the sum below reads product.getVariants()
            // and would otherwise miss the change just made at pos.
            product.getVariants().set(pos, lineGroup);

            double addOnPrice = 0.0;

            // Sums over all groups, not only the changed one; for example two available options
            // priced 1.50 and 0.50 in different groups give 2.00 on both views.
            for (LineGroup group : product.getVariants()) {
                for (ProductOption option : group.getItems()) {
                    if (option.isAvailable()) {
                        addOnPrice += option.getPrice();
                    }
                }
            }

            if (addOnPrice > 0) {
                applyButton.setText(fragment.getString(R.string.product_menu_bottomsheet_apply) + " (" + fragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOnPrice) + ")");
                priceView.setText(fragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOnPrice));
            } else {
                applyButton.setText(fragment.getString(R.string.product_menu_bottomsheet_apply));
                priceView.setText(fragment.getString(R.string.euro_symbol) + "0.0");
            }

        } else if (type.equals("max_ingredients")) {
            KeyboardUtils.showToast(fragment.getContext(), "Add-On not available", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCategoryClick(String type, Object object) {
        // The object is cast to int, so the adapter must pass an Integer position here; any other
        // type throws ClassCastException.
        int position = (int) object;
        if (selectedPosition[0] == -1) {
            selectedPosition[0] = position;
            product.getVariants().get(selectedPosition[0]).setOpen(!product.getVariants().get(selectedPosition[0]).isOpen());
            fragment.addOnAdapter.notifyItemChanged(selectedPosition[0]);
        } else {
            if (selectedPosition[0] == position) {
                product.getVariants().get(selectedPosition[0]).setOpen(!product.getVariants().get(selectedPosition[0]).isOpen());
                fragment.addOnAdapter.notifyItemChanged(selectedPosition[0]);
                selectedPosition[0] = -1;
            } else {
                product.getVariants().get(selectedPosition[0]).setOpen(!product.getVariants().get(selectedPosition[0]).isOpen());
                fragment.addOnAdapter.notifyItemChanged(selectedPosition[0]);

                selectedPosition[0] = position;
                product.getVariants().get(selectedPosition[0]).setOpen(!product.getVariants().get(selectedPosition[0]).isOpen());
                fragment.addOnAdapter.notifyItemChanged(selectedPosition[0]);
            }
        }
    }
}
