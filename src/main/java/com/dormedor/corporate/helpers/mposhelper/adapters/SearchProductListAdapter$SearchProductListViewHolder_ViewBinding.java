/*
 * Wires the six view fields of a product search row holder (image, name, description, price, stock
 * and cart button) to the views under a row, and clears them again. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another class throws during construction,
 * with the field named in the message. unbind nulls the fields and drops the holder.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SearchProductListAdapter$SearchProductListViewHolder_ViewBinding implements Unbinder {
  private SearchProductListAdapter.SearchProductListViewHolder target;

  public SearchProductListAdapter$SearchProductListViewHolder_ViewBinding(
      SearchProductListAdapter.SearchProductListViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.search_product_item_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.search_product_item_name, "field 'productName'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.search_product_item_description, "field 'productDescription'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.search_product_item_price, "field 'productPrice'", TextView.class);
    target.productAvailableStock = Utils.findRequiredViewAsType(source, R.id.search_product_item_stock, "field 'productAvailableStock'", TextView.class);
    target.productButton = Utils.findRequiredViewAsType(source, R.id.search_product_item_button, "field 'productButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductListAdapter.SearchProductListViewHolder target = this.target;
    // Guards against clearing twice, since the holder reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productDescription = null;
    target.productPrice = null;
    target.productAvailableStock = null;
    target.productButton = null;
  }
}
