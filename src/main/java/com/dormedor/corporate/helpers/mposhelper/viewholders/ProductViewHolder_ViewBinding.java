/*
 * Finds the eight product row views by id inside the item view and assigns them to a
 * ProductViewHolder's fields. ButterKnife.bind in that holder's constructor is what creates this
 * binding. Every lookup is required, so a missing id, or a view of the wrong type for the typed
 * lookups, throws an error with the quoted field name.
 */
package com.dormedor.corporate.helpers.mposhelper.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    target.relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    target.addToCartButton = Utils.findRequiredViewAsType(source, R.id.addToCartButton, "field 'addToCartButton'", ImageView.class);
    // addToCartButtonHelperView and addProductHelperView are fetched untyped, so any view type
    // under those ids is accepted.
    target.addToCartButtonHelperView = Utils.findRequiredView(source, R.id.addToCartButton_helper_view, "field 'addToCartButtonHelperView'");
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", ImageView.class);
    target.addProductHelperView = Utils.findRequiredView(source, R.id.add_product_helper_view, "field 'addProductHelperView'");
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second unbind finds target null and throws. target is cleared before the fields, so the
    // binding counts as spent.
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
