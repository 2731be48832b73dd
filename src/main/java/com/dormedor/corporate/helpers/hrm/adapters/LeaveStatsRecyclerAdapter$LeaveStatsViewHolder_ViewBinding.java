/*
 * Connects a LeaveStatsViewHolder to the six views of its row and later lets them go. The
 * constructor finds each view by id under the given root and stores it in the matching holder
 * field. unbind clears those fields and can run only once for each binding.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveStatsRecyclerAdapter$LeaveStatsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which marks the binding as cleared.
   */
  private LeaveStatsRecyclerAdapter.LeaveStatsViewHolder target;

  public LeaveStatsRecyclerAdapter$LeaveStatsViewHolder_ViewBinding(
      LeaveStatsRecyclerAdapter.LeaveStatsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type, so a layout mismatch fails as soon as the row is created.
    target.type = Utils.findRequiredViewAsType(source, R.id.item_leave_type, "field 'type'", ImageView.class);
    target.stats = Utils.findRequiredViewAsType(source, R.id.item_leave_stats, "field 'stats'", TextView.class);
    target.statsTitle = Utils.findRequiredViewAsType(source, R.id.item_leave_stats_title, "field 'statsTitle'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_leave_stats_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.gh1 = Utils.findRequiredViewAsType(source, R.id.gh1, "field 'gh1'", Guideline.class);
    target.leaveTypeNameCenterAligned = Utils.findRequiredViewAsType(source, R.id.item_leave_type_name, "field 'leaveTypeNameCenterAligned'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call finds null and throws.
    LeaveStatsRecyclerAdapter.LeaveStatsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.type = null;
    target.stats = null;
    target.statsTitle = null;
    target.viewGroup = null;
    target.gh1 = null;
    target.leaveTypeNameCenterAligned = null;
  }
}
