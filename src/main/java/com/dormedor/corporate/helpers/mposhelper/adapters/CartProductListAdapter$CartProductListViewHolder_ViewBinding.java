/*
 * Looks up each view of a cart row layout by id and stores it in the matching field of a
 * CartProductListViewHolder, then clears those fields again on unbind. The constructor runs when
 * the holder calls ButterKnife.bind in its own constructor, before the holder reads any field.
 * Optional lookups leave a field null when the inflated layout lacks that id, while required ones
 * throw. The holder's null checks in bind therefore decide which parts of a row are drawn.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CartProductListAdapter$CartProductListViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  private CartProductListAdapter.CartProductListViewHolder target;

  @UiThread
  public CartProductListAdapter$CartProductListViewHolder_ViewBinding(
      CartProductListAdapter.CartProductListViewHolder target, View source) {
    this.target = target;

    // Optional lookups give null instead of failing when the id is absent from the inflated
    // layout, which lets one holder class serve several row layouts.
    target.parentLayout = Utils.findOptionalViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_item_image, "field 'productImage'", ImageView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_item_code, "field 'productCode'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_item_name, "field 'productName'", TextView.class);
    target.productRemark = Utils.findRequiredViewAsType(source, R.id.product_item_remark, "field 'productRemark'", TextView.class);
    target.productPriceBreakup = Utils.findOptionalViewAsType(source, R.id.product_item_price_breakup, "field 'productPriceBreakup'", TextView.class);
    // The minus and plus helper views are fetched with a plain findViewById, so an absent id also
    // yields null here, matching their @Nullable fields.
    target.productQuantityMinus = source.findViewById(R.id.product_item_minus_helper_view);
    target.productQuantity = Utils.findRequiredViewAsType(source, R.id.product_item_quantity, "field 'productQuantity'", TextView.class);
    target.productQuantityPlus = source.findViewById(R.id.product_item_plus_helper_view);
    target.productPriceFinal = Utils.findOptionalViewAsType(source, R.id.product_item_price_final, "field 'productPriceFinal'", TextView.class);
    target.productDiscount = Utils.findOptionalViewAsType(source, R.id.product_item_discount, "field 'productDiscount'", TextView.class);
    target.productStatus = Utils.findOptionalViewAsType(source, R.id.productStatus, "field 'productStatus'", TextView.class);
    target.more = Utils.findOptionalViewAsType(source, R.id.product_item_more, "field 'more'", TextView.class);
    target.verticalEndGuideLine = Utils.findRequiredViewAsType(source, R.id.product_item_vertical_guideline_3, "field 'verticalEndGuideLine'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartProductListAdapter.CartProductListViewHolder target = this.target;
    // A second unbind call fails here rather than nulling an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even while the holder object
    // is still reachable.
    target.parentLayout = null;
    target.productImage = null;
    target.productCode = null;
    target.productName = null;
    target.productRemark = null;
    target.productPriceBreakup = null;
    target.productQuantityMinus = null;
    target.productQuantity = null;
    target.productQuantityPlus = null;
    target.productPriceFinal = null;
    target.productDiscount = null;
    target.productStatus = null;
    target.more = null;
    target.verticalEndGuideLine = null;
  }
}
