/*
 * Connects the four views SurveyFragment uses to its fields, then clears them again on unbind. The
 * constructor must run on the inflated layout before the fragment reads any of these fields.
 */
package com.dormedor.corporate.view.fragment.survey;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SurveyFragment_ViewBinding implements Unbinder {
  private SurveyFragment target;

  public SurveyFragment_ViewBinding(SurveyFragment target, View source) {
    this.target = target;

    // viewGroup is only needed as a plain View, so no type check is made. The other three views
    // are checked against their field types.
    target.viewGroup = Utils.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.surveyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_survey, "field 'surveyRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.surveyRecyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
