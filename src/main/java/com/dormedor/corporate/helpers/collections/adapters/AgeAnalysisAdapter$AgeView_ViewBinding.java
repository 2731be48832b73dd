/*
 * Wires an AgeView holder's three view fields to the views found by id in its row, and clears them
 * again on unbind; a second unbind throws because the target is nulled on the first.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class AgeAnalysisAdapter$AgeView_ViewBinding implements Unbinder {
  private AgeAnalysisAdapter.AgeView target;

  public AgeAnalysisAdapter$AgeView_ViewBinding(AgeAnalysisAdapter.AgeView target, View source) {
    this.target = target;

    // Each lookup is required: a row layout missing one of these ids fails here rather than
    // leaving a null field.
    target.itemView = Utils.findRequiredView(source, R.id.item_ageing_analysis_view_group, "field 'itemView'");
    target.amount = Utils.findRequiredViewAsType(source, R.id.item__ageing_amount, "field 'amount'", TextView.class);
    target.ageDate = Utils.findRequiredViewAsType(source, R.id.item_ageing_date, "field 'ageDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AgeAnalysisAdapter.AgeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.amount = null;
    target.ageDate = null;
  }
}
