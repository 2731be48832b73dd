/*
 * Connects the title and switch fields of a brand filter row holder to their views by id and nulls
 * them on unbind. Each lookup fails immediately when a view is missing or has another type.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class ProductBrandFilterAdapter$ProductBrandFilterViewHolder_ViewBinding implements Unbinder {
  private ProductBrandFilterAdapter.ProductBrandFilterViewHolder target;

  public ProductBrandFilterAdapter$ProductBrandFilterViewHolder_ViewBinding(
      ProductBrandFilterAdapter.ProductBrandFilterViewHolder target, View source) {
    this.target = target;

    target.filterName = Utils.findRequiredViewAsType(source, R.id.category_filter_title, "field 'filterName'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.category_filter_switch, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ProductBrandFilterAdapter.ProductBrandFilterViewHolder target = this.target;
    // A repeat unbind throws; the target is dropped before its fields are cleared, so no later
    // call can reach them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.switchCompat = null;
  }
}
