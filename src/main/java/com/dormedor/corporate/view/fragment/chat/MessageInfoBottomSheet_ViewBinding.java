/*
 * Looks up the close area, the read-by title and its recycler for MessageInfoBottomSheet, and
 * clears them on unbind. Each lookup is required, so a missing id throws at bind time. Unbinding
 * twice throws IllegalStateException.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class MessageInfoBottomSheet_ViewBinding implements Unbinder {
  private MessageInfoBottomSheet target;

  public MessageInfoBottomSheet_ViewBinding(MessageInfoBottomSheet target, View source) {
    this.target = target;

    // close is fetched as a plain View with no class check, unlike the other two fields.
    target.close = Utils.findRequiredView(source, R.id.message_info_bottomsheet_close_helper_view, "field 'close'");
    target.readByTitle = Utils.findRequiredViewAsType(source, R.id.message_info_bottomsheet_ready_by_title, "field 'readByTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.message_info_bottomsheet_ready_by_recycler, "field 'recycler'", RecyclerView.class);
  }

  public void unbind() {
    MessageInfoBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.readByTitle = null;
    target.recycler = null;
  }
}
