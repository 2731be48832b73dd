/*
 * Binds a ReportTotalSalesFragment's view fields to the views found by id under the given root,
 * and nulls them on unbind. Each lookup uses a Butter Knife required-view helper. It fails when
 * the id is missing from the layout or the view has another type, and the failure names the field.
 * unbind clears its own target reference before touching the fields. A second call therefore
 * throws IllegalStateException instead of running again. After unbind, the fragment holds no
 * references to views from the destroyed layout.
 */
package com.dormedor.corporate.view.fragment.mpos.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ReportTotalSalesFragment_ViewBinding implements Unbinder {
  private ReportTotalSalesFragment target;

  public ReportTotalSalesFragment_ViewBinding(ReportTotalSalesFragment target, View source) {
    this.target = target;

    target.reportViewGroup = Utils.findRequiredViewAsType(source, R.id.report_total_sales_view_group, "field 'reportViewGroup'", NestedScrollView.class);
    // reportBack is looked up as a plain View, so the layout may use any view type for this id,
    // while every other field is checked against its class.
    target.reportBack = Utils.findRequiredView(source, R.id.report_sales_back_helper_view, "field 'reportBack'");
    target.reportSalesTitle = Utils.findRequiredViewAsType(source, R.id.report_sales_title, "field 'reportSalesTitle'", Spinner.class);
    target.reportSalesSubTitleLeft = Utils.findRequiredViewAsType(source, R.id.report_sales_sub_title_left, "field 'reportSalesSubTitleLeft'", ImageView.class);
    target.reportSalesSubTitle = Utils.findRequiredViewAsType(source, R.id.report_sales_sub_title, "field 'reportSalesSubTitle'", TextView.class);
    target.reportSalesSubTitleRight = Utils.findRequiredViewAsType(source, R.id.report_sales_sub_title_right, "field 'reportSalesSubTitleRight'", ImageView.class);
    target.reportSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.report_sales_total_amount, "field 'reportSalesTotalAmount'", TextView.class);
    target.salesGraph = Utils.findRequiredViewAsType(source, R.id.report_sales_graph, "field 'salesGraph'", LineChart.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.report_sales_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReportTotalSalesFragment target = this.target;
    // Repeated unbinding fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportViewGroup = null;
    target.reportBack = null;
    target.reportSalesTitle = null;
    target.reportSalesSubTitleLeft = null;
    target.reportSalesSubTitle = null;
    target.reportSalesSubTitleRight = null;
    target.reportSalesTotalAmount = null;
    target.salesGraph = null;
    target.progressBar = null;
  }
}
