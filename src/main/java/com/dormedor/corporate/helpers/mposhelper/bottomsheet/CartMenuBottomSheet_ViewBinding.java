/*
 * Assigns the six TextView fields of a CartMenuBottomSheet from the views with matching ids in its
 * layout, and nulls them in unbind. Each lookup through Utils.findRequiredViewAsType throws if the
 * id is absent or the view is not a TextView, naming the field in the message.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CartMenuBottomSheet_ViewBinding implements Unbinder {
  private CartMenuBottomSheet target;

  public CartMenuBottomSheet_ViewBinding(CartMenuBottomSheet target, View source) {
    this.target = target;

    target.discount = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_discount, "field 'discount'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_quantity, "field 'quantity'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_remark, "field 'remark'", TextView.class);
    target.exVoucher = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_ex_voucher, "field 'exVoucher'", TextView.class);
    target.savedOrders = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_saved_orders, "field 'savedOrders'", TextView.class);
    target.deleteProducts = Utils.findRequiredViewAsType(source, R.id.cart_menu_bottomsheet_delete_product, "field 'deleteProducts'", TextView.class);
  }

  @Override
  public void unbind() {
    CartMenuBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws IllegalStateException rather
    // than silently succeeding.
    this.target = null;

    target.discount = null;
    target.quantity = null;
    target.remark = null;
    target.exVoucher = null;
    target.savedOrders = null;
    target.deleteProducts = null;
  }
}
