/*
 * Binds an AccountBottomSheet's close view and recycler by id, throwing with the field name if
 * either is missing or the recycler is of another class. unbind clears both fields and throws
 * IllegalStateException if called a second time.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class AccountBottomSheet_ViewBinding implements Unbinder {
  private AccountBottomSheet target;

  public AccountBottomSheet_ViewBinding(AccountBottomSheet target, View source) {
    this.target = target;

    target.close = Utils.findRequiredView(source, R.id.account_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.account_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
  }
}
