/*
 * Connects the leave detail sheet's twelve view fields to views found by id in its root layout,
 * and can release that connection once. Each lookup throws with the field's name when the id is
 * absent; the typed lookups also throw when the view has the wrong class. unbind drops only the
 * stored target reference, so the sheet's fields keep their views, and a second unbind throws
 * IllegalStateException.
 */
package com.dormedor.corporate.view.fragment.chat.leave;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveDetailBottomSheet_ViewBinding implements Unbinder {

   private LeaveDetailBottomSheet target;

   @UiThread
   public LeaveDetailBottomSheet_ViewBinding(LeaveDetailBottomSheet target, View source) {
      this.target = target;

      // close, leaveView1 and authorizerStatus are plain Views and use the untyped lookup. The
      // other fields are cast to TextView or RecyclerView.
      target.close = Utils.findRequiredView(source, R.id.leave_detail_bottomsheet_close_helper_view, "field 'close'");
      target.leaveName = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_name, "field 'leaveName'", TextView.class);
      target.leaveFrom = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_from, "field 'leaveFrom'", TextView.class);
      target.leaveView1 = Utils.findRequiredView(source, R.id.leave_detail_bottomsheet_view_1, "field 'leaveView1'");
      target.leaveTo = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_to, "field 'leaveTo'", TextView.class);
      target.leaveDayCount = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_day_count, "field 'leaveDayCount'", TextView.class);
      target.remainingCount = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_remaining_count, "field 'remainingCount'", TextView.class);
      target.leaveNoteTitle = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_note_title, "field 'leaveNoteTitle'", TextView.class);
      target.leaveNote = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_note, "field 'leaveNote'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.leave_detail_bottomsheet_recycler, "field 'recyclerView'", RecyclerView.class);
      target.authorizerStatus = Utils.findRequiredView(source, R.id.leaveApprovalStatusLayout, "field 'authorizerStatus'");
      target.recyclerViewApprovalStatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewApprovalStatus, "field 'recyclerViewApprovalStatus'", RecyclerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      LeaveDetailBottomSheet target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
   }
}
