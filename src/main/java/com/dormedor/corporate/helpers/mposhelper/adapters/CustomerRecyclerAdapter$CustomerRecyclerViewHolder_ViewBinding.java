/*
 * Connects each field of a customer row holder to its view in the row layout and later detaches
 * them. The constructor looks up every view by id and fails at once if a view is absent or has the
 * wrong type; unbind nulls the same six fields and may run only once per instance.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class CustomerRecyclerAdapter$CustomerRecyclerViewHolder_ViewBinding implements Unbinder {
  private CustomerRecyclerAdapter.CustomerRecyclerViewHolder target;

  public CustomerRecyclerAdapter$CustomerRecyclerViewHolder_ViewBinding(
      CustomerRecyclerAdapter.CustomerRecyclerViewHolder target, View source) {
    this.target = target;

    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_item_name, "field 'customerName'", TextView.class);
    target.customerNumber = Utils.findRequiredViewAsType(source, R.id.customer_item_number, "field 'customerNumber'", TextView.class);
    target.customerCall = Utils.findRequiredViewAsType(source, R.id.customer_item_call, "field 'customerCall'", ImageView.class);
    target.customerChat = Utils.findRequiredViewAsType(source, R.id.customer_item_chat, "field 'customerChat'", ImageView.class);
    // The two helper views are kept as plain View, so only their presence is checked; the adapter
    // puts the call and chat click listeners on these rather than on the icons.
    target.customerChatHelperView = Utils.findRequiredView(source, R.id.customer_item_chat_helper_view, "field 'customerChatHelperView'");
    target.customerCallHelperView = Utils.findRequiredView(source, R.id.customer_item_call_helper_view, "field 'customerCallHelperView'");
  }

  @Override
  public void unbind() {
    CustomerRecyclerAdapter.CustomerRecyclerViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.customerNumber = null;
    target.customerCall = null;
    target.customerChat = null;
    target.customerChatHelperView = null;
    target.customerCallHelperView = null;
  }
}
