/*
 * Fills a product row of a mixed list and reports taps to the adapter's listener through
 * onItemLongPressed, with an action string and the bound position. bind writes name and price,
 * loads the image URL, and shows the cart icon in its active or inactive state depending on
 * isInCart. It shows the minus badge only when removeButton is set. A tap on the row body or on
 * the cart icon reports "add_cart", the badge reports "remove_shortcut", and a long press reports
 * "selected".
 */
package com.dormedor.corporate.helpers.mposhelper.viewholders;

import app.ui.MixedItemAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import app.pos.ProductModel;

import image.ImageLoader;

import java.text.MessageFormat;

import app.utils.DateUtils;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.productNameText)
    TextView productNameText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.relatedImage)
    ImageView relatedImage;
    @BindView(R.id.addToCartButton)
    ImageView addToCartButton;
    @BindView(R.id.add_product)
    ImageView addProduct;
    @BindView(R.id.addToCartButton_helper_view)
    View addToCartButtonHelperView;
    @BindView(R.id.add_product_helper_view)
    View addProductHelperView;
    @BindView(R.id.parentLayout)
    ConstraintLayout parentLayout;

    public ProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Object item, ImageLoader imageLoader, boolean removeButton, int pos, MixedItemAdapter.ItemActionListener listener) {
        ProductModel product = (ProductModel) item;
        productNameText.setText(product.getName());
        // The price text is the euro_symbol string immediately followed by the DateUtils-formatted
        // price, with no space, built through the {0}{1} pattern.
        priceText.setText(MessageFormat.format(
                "{0}{1}",
                BaseApplication.getContext().getString(R.string.euro_symbol),
                DateUtils.formatDouble(product.getPrice())));
        imageLoader.loadUrlWithPlaceholder(product.getImageUrl(), relatedImage);
        // The cart icon is made visible on every bind before its image is chosen.
        addToCartButton.setVisibility(View.VISIBLE);
        if (product.isInCart()) {
            addToCartButton.setImageResource(R.drawable.ic_cart_active);
        } else {
            addToCartButton.setImageResource(R.drawable.ic_cart_inactive);
        }
        product.isActive();

        // Views hidden with GONE take no space, so rows without the badge lay out as if it were
        // absent.
        if (removeButton) {
            addProduct.setVisibility(View.VISIBLE);
            addProductHelperView.setVisibility(View.VISIBLE);
            addProduct.setImageResource(R.drawable.circle_minus);
            addProductHelperView.setOnClickListener(v -> onRemoveShortcut(listener, pos, v));
        } else {
            addProduct.setVisibility(View.GONE);
            addProductHelperView.setVisibility(View.GONE);
        }

        // The listeners capture pos at bind time and are replaced on each bind, so a recycled
        // holder reports its newest position.
        parentLayout.setOnClickListener(v -> onParentClick(listener, pos, v));
        addToCartButton.setOnClickListener(v -> onAddToCartClick(listener, pos, v));
        itemView.setOnLongClickListener(v -> onItemLongClick(listener, pos, v));
    }

    private static void onRemoveShortcut(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemLongPressed("remove_shortcut", pos);
    }

    private static void onParentClick(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemLongPressed("add_cart", pos);
    }

    private static void onAddToCartClick(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemLongPressed("add_cart", pos);
    }

    private static boolean onItemLongClick(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemLongPressed("selected", pos);
        return false;
    }
}
