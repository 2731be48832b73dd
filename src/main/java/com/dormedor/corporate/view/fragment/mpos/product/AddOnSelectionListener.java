/*
 * Handles taps in the add-on group list of the tablet product menu. It lets one group be open at a
 * time and, after an option changes, sums the selected add-on prices onto the apply button and
 * price label. The open-group index lives in a one-element array shared with the method that
 * builds the menu. The listener edits the same product whose variant list the fragment's
 * addOnAdapter shows, and asks that adapter to redraw changed rows.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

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
    final ProductFragment productFragment;
    /**
     * Element 0 holds the index of the open group, or -1 when none is open; the caller keeps the
     * same array, so both sides see one value.
     */
    final int[] selectedHolder;
    final ProductModel  product;
    final Button        applyButton;
    final TextView priceView;

    @Override
    public void onCategoryClick(String type, Object object) {
        // The position arrives boxed and must be an Integer or the cast throws. Example: with
        // group 2 open, tapping 5 closes 2 and opens 5; tapping 2 again closes it and stores -1.
        final int position = (int) object;

        // Only one add-on group is expanded at a time
        if (selectedHolder[0] == -1) {
            selectedHolder[0] = position;

            product.getVariants().get(selectedHolder[0]).setOpen(!product.getVariants().get(selectedHolder[0]).isOpen());
            productFragment.addOnAdapter.notifyItemChanged(selectedHolder[0]);
        } else if (selectedHolder[0] == position) {
            product.getVariants().get(selectedHolder[0]).setOpen(!product.getVariants().get(selectedHolder[0]).isOpen());
            productFragment.addOnAdapter.notifyItemChanged(selectedHolder[0]);
            selectedHolder[0] = -1;
        } else {
            product.getVariants().get(selectedHolder[0]).setOpen(!product.getVariants().get(selectedHolder[0]).isOpen());
            productFragment.addOnAdapter.notifyItemChanged(selectedHolder[0]);
            selectedHolder[0] = position;
            product.getVariants().get(selectedHolder[0]).setOpen(!product.getVariants().get(selectedHolder[0]).isOpen());
            productFragment.addOnAdapter.notifyItemChanged(selectedHolder[0]);
        }
    }

    @Override
    public void onCategoryAction(String type, int position, Object object) {
        // Types other than "select" and "max_ingredients" do nothing.
        switch (type) {
            case "select":
                // The returned group replaces the one at that position, then every available
                // option in all groups is summed. Options priced 1.5 and 0.5 give 2.0, shown in
                // brackets after the apply text.
                product.getVariants().set(position, (LineGroup) object);
                double totalPrice = 0.0;
                for (LineGroup category : product.getVariants()) {
                    for (ProductOption item : category.getItems()) {
                        if (item.isAvailable()) totalPrice += item.getPrice();
                    }
                }

                // A total of zero or less shows the plain apply text and a 0.0 price.
                if (totalPrice > 0) {
                    applyButton.setText(productFragment.getString(R.string.product_menu_bottomsheet_apply) + " (" + productFragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(totalPrice) + ")");
                    priceView.setText(productFragment.getString(R.string.euro_symbol) + CommonUtils.formatDouble(totalPrice));
                } else {
                    applyButton.setText(productFragment.getString(R.string.product_menu_bottomsheet_apply));
                    priceView.setText(productFragment.getString(R.string.euro_symbol) + "0.0");
                }
                break;
            case "max_ingredients":
                KeyboardUtils.showToast(productFragment.getContext(), "Add-On not available", Toast.LENGTH_SHORT);
                break;
        }
    }

    AddOnSelectionListener(ProductFragment productFragment, int[] selectedHolder, ProductModel product, Button applyButton, TextView priceView) {
        this.productFragment = productFragment;
        this.selectedHolder = selectedHolder;
        this.product = product;
        this.applyButton = applyButton;
        this.priceView = priceView;
    }
}
