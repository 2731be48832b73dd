/*
 * Binds the five views of ManagerDashBoardDetailView by id from the inflated layout, and releases
 * that link once. ButterKnife.bind in the fragment's onViewCreated creates this binding.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ManagerDashBoardDetailView_ViewBinding implements Unbinder {
  private ManagerDashBoardDetailView target;

  public ManagerDashBoardDetailView_ViewBinding(ManagerDashBoardDetailView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another class. A layout mismatch therefore fails at bind time.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.manager_dashboard_detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.manager_dashboard_detail_empty_title, "field 'emptyTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.manager_dashboard_detail_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerDashBoardDetailView target = this.target;
    // A second unbind call throws. Only the target reference is cleared, and the fragment's view
    // fields keep their views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
