/*
 * Connects the two text views of one authorizer row to its view holder, and can release that
 * connection once. The constructor looks up each view by id in the row's root view and fails if
 * the view is missing or is not a TextView. unbind drops only the stored holder reference, so the
 * holder keeps its views, and a second call throws IllegalStateException.
 */
package com.dormedor.corporate.view.fragment.chat.leave;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveAuthorizerStatusAdapter$LeaveStatusViewHolder_ViewBinding implements Unbinder {

   private LeaveAuthorizerStatusAdapter.LeaveStatusViewHolder target;

   @UiThread
   public LeaveAuthorizerStatusAdapter$LeaveStatusViewHolder_ViewBinding(LeaveAuthorizerStatusAdapter.LeaveStatusViewHolder target, View source) {
      this.target = target;

      // The quoted field text is only used in the error message when the lookup fails.
      target.managerName = Utils.findRequiredViewAsType(source, R.id.managername, "field 'managerName'", TextView.class);
      target.approveStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'approveStatus'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      LeaveAuthorizerStatusAdapter.LeaveStatusViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
   }
}
