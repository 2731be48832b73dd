/*
 * Assigns the notification screen's bound fields from the inflated view by id, and clears them on
 * unbind. Each lookup is required and typed, so a layout that lacks one of these ids, or has a
 * view of another class, fails when the binding is created rather than on first use.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CorporateNotificationView_ViewBinding implements Unbinder {
  private CorporateNotificationView target;

  public CorporateNotificationView_ViewBinding(CorporateNotificationView target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.corporate_notification_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.corporate_notification_empty_title, "field 'emptyTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.corporate_notification_recycler, "field 'recycler'", RecyclerView.class);
    target.markAllRead = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title2, "field 'markAllRead'", TextView.class);
  }

  @Override
  public void unbind() {
    CorporateNotificationView target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.emptyTitle = null;
    target.recycler = null;
    target.markAllRead = null;
  }
}
