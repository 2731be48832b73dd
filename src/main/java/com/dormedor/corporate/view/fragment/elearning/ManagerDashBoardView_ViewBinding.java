/*
 * Binds the thirteen views of ManagerDashBoardView by id: the toolbar, the month selector, the two
 * figure blocks with their bars and counts, and the loading spinner. ButterKnife.bind in the
 * fragment's onViewCreated creates this binding, and unbind releases it once.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ManagerDashBoardView_ViewBinding implements Unbinder {
  private ManagerDashBoardView target;

  public ManagerDashBoardView_ViewBinding(ManagerDashBoardView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is of another class. A mismatch between the layout and the fragment fails at bind time
    // rather than on first use. The back and title ids are the same ones the other two bindings
    // here use.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.manager_dashboard_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.monthBack = Utils.findRequiredViewAsType(source, R.id.month_selection_back, "field 'monthBack'", ImageView.class);
    target.monthTitle = Utils.findRequiredViewAsType(source, R.id.month_selection_title, "field 'monthTitle'", TextView.class);
    target.monthForward = Utils.findRequiredViewAsType(source, R.id.month_selection_forward, "field 'monthForward'", ImageView.class);
    target.averageParticipationLayout = Utils.findRequiredViewAsType(source, R.id.average_participation_layout, "field 'averageParticipationLayout'", ConstraintLayout.class);
    target.averageParticipationProgress = Utils.findRequiredViewAsType(source, R.id.average_participation_progress, "field 'averageParticipationProgress'", ProgressBar.class);
    target.averageParticipationCount = Utils.findRequiredViewAsType(source, R.id.average_participation_count, "field 'averageParticipationCount'", TextView.class);
    target.averageScoreLayout = Utils.findRequiredViewAsType(source, R.id.average_score_layout, "field 'averageScoreLayout'", ConstraintLayout.class);
    target.averageScoreProgress = Utils.findRequiredViewAsType(source, R.id.average_score_progress, "field 'averageScoreProgress'", ProgressBar.class);
    target.averageScoreCount = Utils.findRequiredViewAsType(source, R.id.average_score_count, "field 'averageScoreCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.manager_dashboard_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManagerDashBoardView target = this.target;
    // Calling unbind twice throws. It clears only this reference and leaves the fragment's view
    // fields set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
