/*
 * Connects FilterBottomSheet's close icon and three option text views to an inflated layout and
 * clears them again. The constructor assigns each view, found by id, into the target's fields;
 * unbind releases the target and sets those fields to null.
 */
package com.dormedor.corporate.common.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class FilterBottomSheet_ViewBinding implements Unbinder {
  private FilterBottomSheet target;

  public FilterBottomSheet_ViewBinding(FilterBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so binding
    // fails at once instead of leaving a field null.
    target.close = Utils.findRequiredViewAsType(source, R.id.bottomsheet_close, "field 'close'", ImageView.class);
    target.allFilter = Utils.findRequiredViewAsType(source, R.id.all_customer_filter, "field 'allFilter'", TextView.class);
    target.overdueFilter = Utils.findRequiredViewAsType(source, R.id.overdue_amount_filter, "field 'overdueFilter'", TextView.class);
    target.paidAllFilter = Utils.findRequiredViewAsType(source, R.id.paid_all_filter, "field 'paidAllFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterBottomSheet target = this.target;
    // Throws on a second call, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.allFilter = null;
    target.overdueFilter = null;
    target.paidAllFilter = null;
  }
}
