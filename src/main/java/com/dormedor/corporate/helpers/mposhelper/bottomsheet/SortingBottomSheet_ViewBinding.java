/*
 * Assigns the five sort bottom sheet views, found by id in the given root view, to the
 * SortingBottomSheet's fields, and clears them again on unbind. Every lookup is required, so a
 * missing id or a view of another type throws an error naming the field. A second unbind throws
 * because target is already null.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class SortingBottomSheet_ViewBinding implements Unbinder {
  private SortingBottomSheet target;

  public SortingBottomSheet_ViewBinding(SortingBottomSheet target, View source) {
    this.target = target;

    target.sortClose = Utils.findRequiredViewAsType(source, R.id.sort_bottomsheet_close, "field 'sortClose'", ImageView.class);
    target.sortOrderSpinner = Utils.findRequiredViewAsType(source, R.id.sort_bottomsheet_order_spinner, "field 'sortOrderSpinner'", Spinner.class);
    target.sortBySpinner = Utils.findRequiredViewAsType(source, R.id.sort_bottomsheet_sortby_spinner, "field 'sortBySpinner'", Spinner.class);
    target.sortApply = Utils.findRequiredViewAsType(source, R.id.sort_bottomsheet_apply_button, "field 'sortApply'", Button.class);
    target.sortReset = Utils.findRequiredViewAsType(source, R.id.sort_bottomsheet_reset_button, "field 'sortReset'", Button.class);
  }

  @Override
  public void unbind() {
    SortingBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the sheet's view fields are null, so any code touching them must run before
    // unbind.
    target.sortClose = null;
    target.sortOrderSpinner = null;
    target.sortBySpinner = null;
    target.sortApply = null;
    target.sortReset = null;
  }
}
