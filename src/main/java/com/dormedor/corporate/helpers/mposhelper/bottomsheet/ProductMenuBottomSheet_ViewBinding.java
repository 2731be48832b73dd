/*
 * Wires the views of a product menu bottom sheet into the fields of a ProductMenuBottomSheet, and
 * later clears them. The constructor looks up each id inside the given root view and assigns the
 * result straight onto the target, so those fields must stay reachable from this package. unbind
 * drops every reference and can run only once per instance.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ProductMenuBottomSheet_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private ProductMenuBottomSheet target;

  /**
   * Every lookup is required. A missing id, or a view of another type for the typed lookups, makes
   * ButterKnife's Utils throw an error naming the field from the quoted string, so the layout must
   * contain all eighteen ids.
   */
  public ProductMenuBottomSheet_ViewBinding(ProductMenuBottomSheet target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_title, "field 'title'", TextView.class);
    // close, qtyMinus and qtyPlus are fetched untyped, so whatever view type the layout holds
    // under these ids is accepted.
    target.close = Utils.findRequiredView(source, R.id.product_menu_bottomsheet_close_helper_view, "field 'close'");
    target.addonLayout = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_addon_layout, "field 'addonLayout'", ConstraintLayout.class);
    target.addonPrice = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_addon_price, "field 'addonPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addon_popup_recycler, "field 'recyclerView'", RecyclerView.class);
    target.attributesLayout = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_attributes_layout, "field 'attributesLayout'", ConstraintLayout.class);
    target.attributesPrice = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_attributes_price, "field 'attributesPrice'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_discount_layout, "field 'discountLayout'", ConstraintLayout.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_discount_price, "field 'discountPrice'", TextView.class);
    target.exVoucherLayout = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_ex_voucher_layout, "field 'exVoucherLayout'", ConstraintLayout.class);
    target.exVoucherPrice = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_ex_voucher_price, "field 'exVoucherPrice'", TextView.class);
    target.qtyMinus = Utils.findRequiredView(source, R.id.product_menu_bottomsheet_qty_minus_helper_view, "field 'qtyMinus'");
    target.qtyPlus = Utils.findRequiredView(source, R.id.product_menu_bottomsheet_qty_plus_helper_view, "field 'qtyPlus'");
    target.quantity = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_qty, "field 'quantity'", TextView.class);
    // remark is checked as an EditText, so a layout using a plain TextView under this id fails the
    // type check.
    target.remark = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_remark, "field 'remark'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_cancel, "field 'cancel'", Button.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.product_menu_bottomsheet_apply, "field 'apply'", Button.class);
  }

  @Override
  public void unbind() {
    ProductMenuBottomSheet target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the target holds no view from this hierarchy, and code touching
    // them after unbind sees null.
    target.viewGroup = null;
    target.title = null;
    target.close = null;
    target.addonLayout = null;
    target.addonPrice = null;
    target.recyclerView = null;
    target.attributesLayout = null;
    target.attributesPrice = null;
    target.discountLayout = null;
    target.discountPrice = null;
    target.exVoucherLayout = null;
    target.exVoucherPrice = null;
    target.qtyMinus = null;
    target.qtyPlus = null;
    target.quantity = null;
    target.remark = null;
    target.cancel = null;
    target.apply = null;
  }
}
