/*
 * Connects the title and switch fields of a category filter row holder to the views with those ids
 * and clears them on unbind. Any lookup fails right away if its view is absent or has another
 * type.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class ProductCategoryFilterAdapter$ProductCategoryFilterViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryFilterAdapter.ProductCategoryFilterViewHolder target;

  public ProductCategoryFilterAdapter$ProductCategoryFilterViewHolder_ViewBinding(
      ProductCategoryFilterAdapter.ProductCategoryFilterViewHolder target, View source) {
    this.target = target;

    target.filterName = Utils.findRequiredViewAsType(source, R.id.category_filter_title, "field 'filterName'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.category_filter_switch, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ProductCategoryFilterAdapter.ProductCategoryFilterViewHolder target = this.target;
    // Unbinding twice throws here; this.target is nulled first, so the binding is spent after one
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.switchCompat = null;
  }
}
