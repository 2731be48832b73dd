/*
 * Binds ChatInfoView's view fields to the views in a given root by resource id, and clears them
 * again on unbind. The constructor fills every field once, and unbind nulls them. After unbind the
 * target holds no references to views of a layout that may be gone.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class ChatInfoView_ViewBinding implements Unbinder {
  private ChatInfoView target;

  /**
   * Each lookup throws an IllegalStateException that names the quoted field if the id is missing
   * from source or the view found is of another type. So the layout must contain all eight ids
   * with the listed widget types.
   */
  public ChatInfoView_ViewBinding(ChatInfoView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.chat_info_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.chat_info_notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.chat_info_status_layout, "field 'statusLayout'", ConstraintLayout.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.chat_info_status_switch, "field 'statusSwitch'", SwitchCompat.class);
    target.participantsTitle = Utils.findRequiredViewAsType(source, R.id.chat_info_participants_title, "field 'participantsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_info_participants_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws "Bindings already
    // cleared." instead of running twice.
    ChatInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.notificationSwitch = null;
    target.statusLayout = null;
    target.statusSwitch = null;
    target.participantsTitle = null;
    target.recyclerView = null;
  }
}
