/*
 * Wires SavedOrderFragment's annotated view fields to the views of its inflated layout. The
 * constructor finds each id under the root view and stores the view in the matching fragment
 * field, and unbind nulls those same fields and drops the fragment. SavedOrderFragment gets this
 * binding through ButterKnife.bind in onViewCreated, so every field listed here is set before the
 * fragment's own setup code touches any view.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class SavedOrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, another unbind call throws IllegalStateException.
   */
  private SavedOrderFragment target;

  public SavedOrderFragment_ViewBinding(SavedOrderFragment target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing under source or the view has another class, and the
    // message carries the quoted field name, so each of these ids must exist in the layout the
    // fragment inflates.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.saved_order_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
    target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
    target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.saved_order_recycler, "field 'recyclerView'", RecyclerView.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.saved_order_progress, "field 'searchProgress'", ProgressBar.class);
    target.searchProductEdit = Utils.findRequiredViewAsType(source, R.id.saved_order_edit, "field 'searchProductEdit'", EditText.class);
    // view1 is declared as a plain View, so it uses findRequiredView, which checks only that the
    // view exists and does no cast.
    target.view1 = Utils.findRequiredView(source, R.id.saved_order_view_1, "field 'view1'");
    target.salesCheckout = Utils.findRequiredViewAsType(source, R.id.saved_order_bottom_bar, "field 'salesCheckout'", ConstraintLayout.class);
    target.checkOutItem = Utils.findRequiredViewAsType(source, R.id.checkout_item, "field 'checkOutItem'", TextView.class);
    target.checkOutPrice = Utils.findRequiredViewAsType(source, R.id.checkout_price, "field 'checkOutPrice'", TextView.class);
    target.checkOutView = Utils.findRequiredViewAsType(source, R.id.checkout_view, "field 'checkOutView'", TextView.class);
    target.savedOrderPay = Utils.findRequiredViewAsType(source, R.id.saved_order_pay, "field 'savedOrderPay'", Button.class);
    target.savedOrderNew = Utils.findRequiredViewAsType(source, R.id.saved_order_new, "field 'savedOrderNew'", Button.class);
    target.savedOrderSubLayout = Utils.findRequiredViewAsType(source, R.id.saved_order_sub_layout, "field 'savedOrderSubLayout'", ConstraintLayout.class);
    target.savedOrderEmptyTitle = Utils.findRequiredViewAsType(source, R.id.saved_order_empty_title, "field 'savedOrderEmptyTitle'", TextView.class);
    target.savedOrderEmptyDescription = Utils.findRequiredViewAsType(source, R.id.saved_order_empty_description, "field 'savedOrderEmptyDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the member lets the fields below still be
    // cleared on the fragment that was bound.
    SavedOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the fragment holds no references to these views, and any of its code that
    // reads them gets null.
    target.viewGroup = null;
    target.homeButton = null;
    target.salesTitle = null;
    target.salesSearch = null;
    target.recyclerView = null;
    target.searchProgress = null;
    target.searchProductEdit = null;
    target.view1 = null;
    target.salesCheckout = null;
    target.checkOutItem = null;
    target.checkOutPrice = null;
    target.checkOutView = null;
    target.savedOrderPay = null;
    target.savedOrderNew = null;
    target.savedOrderSubLayout = null;
    target.savedOrderEmptyTitle = null;
    target.savedOrderEmptyDescription = null;
  }
}
