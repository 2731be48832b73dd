/*
 * Connects six views of the customer detail layout to fields of TabletCustomerDetailFragment, and
 * unbind later sets those fields back to null. The constructor does all lookups at once from the
 * given root view, so the fragment's fields are only usable after it has run.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TabletCustomerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null and uses that null to detect a second
   * call.
   */
  private TabletCustomerDetailFragment target;

  public TabletCustomerDetailFragment_ViewBinding(TabletCustomerDetailFragment target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception ButterKnife throws when the id is missing
    // from the layout or the view has another type. Note that homeButton is filled from the view
    // with id sales_logo.
    target.customerListViewGroup = Utils.findRequiredViewAsType(source, R.id.customer_detail_view_group, "field 'customerListViewGroup'", ConstraintLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.customer_detail_empty_description, "field 'emptyDescription'", TextView.class);
    target.subLayout = Utils.findRequiredViewAsType(source, R.id.customer_detail_sub_layout, "field 'subLayout'", ConstraintLayout.class);
    target.transactionHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.customer_detail_recycler, "field 'transactionHistoryRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabletCustomerDetailFragment target = this.target;
    // Clearing target before the fields means a second unbind fails here at once instead of
    // clearing an object twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerListViewGroup = null;
    target.homeButton = null;
    target.emptyTitle = null;
    target.emptyDescription = null;
    target.subLayout = null;
    target.transactionHistoryRecycler = null;
  }
}
