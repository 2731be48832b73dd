/*
 * Connects the eight view fields of a product grid cell holder to their views by id and clears
 * them all on unbind. The image, cart icon, add icon, name, price and parent layout are
 * type-checked on lookup; the two helper views are plain View, so only their presence is checked.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ProductViewHolder target;

  public ProductListAdapter$ProductViewHolder_ViewBinding(ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    target.addToCartButton = Utils.findRequiredViewAsType(source, R.id.addToCartButton, "field 'addToCartButton'", ImageView.class);
    target.addToCartButtonHelperView = Utils.findRequiredView(source, R.id.addToCartButton_helper_view, "field 'addToCartButtonHelperView'");
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    // The cast requires the view with this id to be a ConstraintLayout, or binding fails.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", ImageView.class);
    target.addProductHelperView = Utils.findRequiredView(source, R.id.add_product_helper_view, "field 'addProductHelperView'");
  }

  @Override
  public void unbind() {
    ProductListAdapter.ProductViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedImage = null;
    target.addToCartButton = null;
    target.addToCartButtonHelperView = null;
    target.productNameText = null;
    target.priceText = null;
    target.parentLayout = null;
    target.addProduct = null;
    target.addProductHelperView = null;
  }
}
