/*
 * Binds a ReportTargetsFragment's view fields to the views found by id under a given root, and
 * clears them again on unbind. The constructor looks up each id with Butter Knife's required-view
 * helpers. These fail when a view is missing or has the wrong type, and the error message names
 * the field. unbind works once. It drops its target reference first, so a second call throws
 * IllegalStateException. It then nulls every field, so the fragment keeps no views after its
 * layout is gone.
 */
package com.dormedor.corporate.view.fragment.mpos.report;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public  class ReportTargetsFragment_ViewBinding implements Unbinder {
  private ReportTargetsFragment target;

  public ReportTargetsFragment_ViewBinding(ReportTargetsFragment target, View source) {
    this.target = target;

    target.reportViewGroup = Utils.findRequiredViewAsType(source, R.id.report_targets_view_group, "field 'reportViewGroup'", NestedScrollView.class);
    // reportBack is fetched as a plain View, so the layout may use any view type for this id.
    target.reportBack = Utils.findRequiredView(source, R.id.report_targets_back_helper_view, "field 'reportBack'");
    target.reportTargetsTitle = Utils.findRequiredViewAsType(source, R.id.report_targets_title, "field 'reportTargetsTitle'", Spinner.class);
    target.reportTarget1D = Utils.findRequiredViewAsType(source, R.id.report_target_1D, "field 'reportTarget1D'", TextView.class);
    target.reportTarget1W = Utils.findRequiredViewAsType(source, R.id.report_target_1W, "field 'reportTarget1W'", TextView.class);
    target.reportTarget1M = Utils.findRequiredViewAsType(source, R.id.report_target_1M, "field 'reportTarget1M'", TextView.class);
    target.reportTarget1Y = Utils.findRequiredViewAsType(source, R.id.report_target_1Y, "field 'reportTarget1Y'", TextView.class);
    target.reportTargetProgress = Utils.findRequiredViewAsType(source, R.id.report_target_progress, "field 'reportTargetProgress'", ProgressBar.class);
    target.targetGraph = Utils.findRequiredViewAsType(source, R.id.report_targets_graph, "field 'targetGraph'", BarChart.class);
  }

  @Override
  public void unbind() {
    ReportTargetsFragment target = this.target;
    // This guard is what makes a repeated unbind fail loudly instead of silently nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportViewGroup = null;
    target.reportBack = null;
    target.reportTargetsTitle = null;
    target.reportTarget1D = null;
    target.reportTarget1W = null;
    target.reportTarget1M = null;
    target.reportTarget1Y = null;
    target.reportTargetProgress = null;
    target.targetGraph = null;
  }
}
