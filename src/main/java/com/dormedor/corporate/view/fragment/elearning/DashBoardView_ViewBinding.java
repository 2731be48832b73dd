/*
 * Connects each annotated view field of DashBoardView to its view in the inflated layout by id,
 * and clears those fields again on unbind. ButterKnife.bind(target, view) finds this class by the
 * target's class name plus _ViewBinding and calls its constructor, so the field list here must
 * match the @BindView fields and the layout ids.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class DashBoardView_ViewBinding implements Unbinder {
  private DashBoardView target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type. The quoted field description appears in that error message.
   */
  public DashBoardView_ViewBinding(DashBoardView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.dashboard_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);
    target.monthBack = Utils.findRequiredViewAsType(source, R.id.month_selection_back, "field 'monthBack'", ImageView.class);
    target.monthTitle = Utils.findRequiredViewAsType(source, R.id.month_selection_title, "field 'monthTitle'", TextView.class);
    target.monthForward = Utils.findRequiredViewAsType(source, R.id.month_selection_forward, "field 'monthForward'", ImageView.class);
    target.courseCompletedCount = Utils.findRequiredViewAsType(source, R.id.course_completed_count, "field 'courseCompletedCount'", TextView.class);
    target.badgeGainedCount = Utils.findRequiredViewAsType(source, R.id.badge_gained_count, "field 'badgeGainedCount'", TextView.class);
    target.averageParticipationProgress = Utils.findRequiredViewAsType(source, R.id.average_participation_progress, "field 'averageParticipationProgress'", ProgressBar.class);
    target.averageParticipationCount = Utils.findRequiredViewAsType(source, R.id.average_participation_count, "field 'averageParticipationCount'", TextView.class);
    target.averageScoreProgress = Utils.findRequiredViewAsType(source, R.id.average_score_progress, "field 'averageScoreProgress'", ProgressBar.class);
    target.averageScoreCount = Utils.findRequiredViewAsType(source, R.id.average_score_count, "field 'averageScoreCount'", TextView.class);
    target.averageEventAttendanceProgress = Utils.findRequiredViewAsType(source, R.id.average_event_attendance_progress, "field 'averageEventAttendanceProgress'", ProgressBar.class);
    target.averageEventAttendanceCount = Utils.findRequiredViewAsType(source, R.id.average_event_attendance_count, "field 'averageEventAttendanceCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The three metric layouts are bound as plain View with no cast, so any view type works for
    // them.
    target.participantLayout = Utils.findRequiredView(source, R.id.average_participation_layout, "field 'participantLayout'");
    target.scoreLayout = Utils.findRequiredView(source, R.id.average_score_layout, "field 'scoreLayout'");
    target.eventLayout = Utils.findRequiredView(source, R.id.average_event_attendance_layout, "field 'eventLayout'");
  }

  @Override
  public void unbind() {
    DashBoardView target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment holding no view references once bindings are
    // released.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.notification = null;
    target.notificationCount = null;
    target.monthBack = null;
    target.monthTitle = null;
    target.monthForward = null;
    target.courseCompletedCount = null;
    target.badgeGainedCount = null;
    target.averageParticipationProgress = null;
    target.averageParticipationCount = null;
    target.averageScoreProgress = null;
    target.averageScoreCount = null;
    target.averageEventAttendanceProgress = null;
    target.averageEventAttendanceCount = null;
    target.progressBar = null;
    target.participantLayout = null;
    target.scoreLayout = null;
    target.eventLayout = null;
  }
}
