/*
 * Connects ConfirmationBottomSheet's four view fields to views in an inflated layout and clears
 * them again. The constructor looks up each view by id and assigns it straight into the target's
 * package-visible fields; unbind drops the target and sets those fields to null.
 */
package com.dormedor.corporate.common.bottomsheets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ConfirmationBottomSheet_ViewBinding implements Unbinder {
  private ConfirmationBottomSheet target;

  public ConfirmationBottomSheet_ViewBinding(ConfirmationBottomSheet target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
    // another type, so a layout that lacks any of these views fails at bind time.
    target.bottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottomsheet_title, "field 'bottomSheetTitle'", TextView.class);
    target.notify = Utils.findRequiredView(source, R.id.bottom_sheet_notify_customer, "field 'notify'");
    target.close = Utils.findRequiredView(source, R.id.close_helper_view, "field 'close'");
    target.title = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationBottomSheet target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetTitle = null;
    target.notify = null;
    target.close = null;
    target.title = null;
  }
}
