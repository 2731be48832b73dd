/*
 * Fills the close view and the list of an AttendanceReasonBottomSheet by id from the view given to
 * ButterKnife.bind in the sheet's onViewCreated. unbind only drops the reference to the sheet and
 * leaves its fields set.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AttendanceReasonBottomSheet_ViewBinding implements Unbinder {
  private AttendanceReasonBottomSheet target;

  public AttendanceReasonBottomSheet_ViewBinding(AttendanceReasonBottomSheet target,
      View source) {
    this.target = target;

    // A missing id makes this lookup throw, and the message names the field.
    target.close = Utils.findRequiredView(source, R.id.attendance_reason_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.attendance_reason_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
