/*
 * Copies the generic screen layout's nine views into the fields of CorporateGenericScreenView by
 * resource ID. ButterKnife.bind in the fragment's onViewCreated creates this binding, and unbind
 * sets every field back to null.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CorporateGenericScreenView_ViewBinding implements Unbinder {
  private CorporateGenericScreenView target;

  public CorporateGenericScreenView_ViewBinding(CorporateGenericScreenView target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another class fails at bind time, and the
    // quoted field name appears in the error, so a layout change that drops one of these IDs
    // breaks the whole screen.
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'search'", EditText.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.corporate_home_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);
    target.newsFeedRecycler = Utils.findRequiredViewAsType(source, R.id.news_feed_recycler, "field 'newsFeedRecycler'", RecyclerView.class);
    target.widgetsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewWidgets, "field 'widgetsRecyclerView'", RecyclerView.class);
    // bottomBar is a plain View field, so no type cast is done and any view class under that ID is
    // accepted.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
  }

  @Override
  public void unbind() {
    CorporateGenericScreenView target = this.target;
    // target is cleared before the fields are, so calling unbind twice throws instead of clearing
    // twice; after unbind the fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.notification = null;
    target.notificationCount = null;
    target.newsFeedRecycler = null;
    target.widgetsRecyclerView = null;
    target.bottomBar = null;
  }
}
