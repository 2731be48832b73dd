/*
 * Binds a BusinessBottomSheet's close view and recycler by id, throwing with the field name if
 * either is missing or the recycler is of another class. unbind nulls both fields and throws
 * IllegalStateException on any second call.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class BusinessBottomSheet_ViewBinding implements Unbinder {
  private BusinessBottomSheet target;

  public BusinessBottomSheet_ViewBinding(BusinessBottomSheet target, View source) {
    this.target = target;

    target.close = Utils.findRequiredView(source, R.id.business_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.business_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
  }
}
