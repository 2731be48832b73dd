/*
 * Looks up each view ActionView needs in the inflated layout and assigns it to the matching
 * ActionView field, then clears every field again in unbind. The constructor must run after the
 * layout exists, because every lookup is required. Utils.findRequiredViewAsType throws when an id
 * is missing or the view has a different type, and the quoted field name is what that error
 * reports. unbind is the counterpart once the view is gone, and it may run only once per binding.
 */
package com.dormedor.corporate.view.fragment.chat.actionview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Binds ActionView's fields to the views of chat_fragment_message, the layout it shares with
 * MessageView.
 */
public class ActionView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ActionView target;

  public ActionView_ViewBinding(ActionView target, View source) {
    this.target = target;

    // Each line pairs one layout id with one field. A field added to ActionView needs its lookup
    // here and its reset in unbind, or it stays null or keeps its old view.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.message_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.message_toolbar, "field 'toolbarLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.message_progress, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // emptyView is kept as a plain View, so no type check is made for it.
    target.emptyView = Utils.findRequiredView(source, R.id.message_empty_view, "field 'emptyView'");
    target.actionResponseLayout = Utils.findRequiredViewAsType(source, R.id.message_action_response_layout, "field 'actionResponseLayout'", ConstraintLayout.class);
    target.actionResponseTitle = Utils.findRequiredViewAsType(source, R.id.message_action_response_title, "field 'actionResponseTitle'", TextView.class);
    target.actionResponseDescription = Utils.findRequiredViewAsType(source, R.id.message_action_response_description, "field 'actionResponseDescription'", TextView.class);
    target.actionResponseClose = Utils.findRequiredViewAsType(source, R.id.message_action_response_close, "field 'actionResponseClose'", ImageView.class);
    target.messageSendLayout = Utils.findRequiredViewAsType(source, R.id.message_send_layout, "field 'messageSendLayout'", ConstraintLayout.class);
    target.attachmentLayout = Utils.findRequiredViewAsType(source, R.id.message_attachment_layout, "field 'attachmentLayout'", ConstraintLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'message'", EditText.class);
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.message_camera, "field 'cameraButton'", ImageView.class);
    target.attachButton = Utils.findRequiredViewAsType(source, R.id.message_attach, "field 'attachButton'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.message_action, "field 'actionButton'", ImageView.class);
    target.cameraButton2 = Utils.findRequiredViewAsType(source, R.id.message_camera_2, "field 'cameraButton2'", ImageView.class);
    target.attachButton2 = Utils.findRequiredViewAsType(source, R.id.message_attach_2, "field 'attachButton2'", ImageView.class);
    target.actionButton2 = Utils.findRequiredViewAsType(source, R.id.message_action_2, "field 'actionButton2'", ImageView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.message_send, "field 'sendButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the resets, so a second unbind
    // finds null and throws instead of running twice.
    ActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view without holding references to the old
    // view tree.
    target.viewGroup = null;
    target.toolbarLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.actionResponseLayout = null;
    target.actionResponseTitle = null;
    target.actionResponseDescription = null;
    target.actionResponseClose = null;
    target.messageSendLayout = null;
    target.attachmentLayout = null;
    target.message = null;
    target.cameraButton = null;
    target.attachButton = null;
    target.actionButton = null;
    target.cameraButton2 = null;
    target.attachButton2 = null;
    target.actionButton2 = null;
    target.sendButton = null;
  }
}
