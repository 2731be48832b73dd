/*
 * Wires the six view fields of a scanner product row holder to the views in a row, and clears them
 * on unbind. Five fields are looked up with findRequiredViewAsType, which also checks the view's
 * class. The helper view is fetched with findRequiredView and stays a plain View, so any view
 * class under that id is accepted. Both lookups throw when the id is missing. After unbind nulls
 * the fields and the stored holder, calling it again throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class ScannerProductRecyclerAdapter$ScannerProductViewHolder_ViewBinding implements Unbinder {
  private ScannerProductRecyclerAdapter.ScannerProductViewHolder target;

  public ScannerProductRecyclerAdapter$ScannerProductViewHolder_ViewBinding(
      ScannerProductRecyclerAdapter.ScannerProductViewHolder target, View source) {
    this.target = target;

    target.relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    target.addToCartButton = Utils.findRequiredViewAsType(source, R.id.addToCartButton, "field 'addToCartButton'", ImageView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", ImageView.class);
    // There is no class check here because the holder declares this field as a plain View.
    target.addProductHelperView = Utils.findRequiredView(source, R.id.add_product_helper_view, "field 'addProductHelperView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerProductRecyclerAdapter.ScannerProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedImage = null;
    target.addToCartButton = null;
    target.productNameText = null;
    target.priceText = null;
    target.addProduct = null;
    target.addProductHelperView = null;
  }
}
