/*
 * Binds ChatView's toolbar, search and list fields to the views in a given root by resource id,
 * and releases them on unbind. The constructor runs once per inflated layout and fills all eleven
 * fields. unbind nulls the same eleven fields and can be called only once.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class ChatView_ViewBinding implements Unbinder {
  private ChatView target;

  /**
   * Each lookup throws an IllegalStateException that names the quoted field when the id is absent
   * from source or the view there has a different type. The toolbar ids are shared with
   * ChatInfoView's binding, so both layouts reuse the same toolbar views. composeChat is bound to
   * the toolbar's notification id, and searchLayout, searchEt and searchClose come from the same
   * toolbar.
   */
  public ChatView_ViewBinding(ChatView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.chats_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.composeChat = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'composeChat'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chats_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.chat_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target reference is taken and cleared first, so a repeated call fails fast with an
    // IllegalStateException rather than nulling fields of a stale target.
    ChatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.composeChat = null;
    target.recyclerView = null;
    target.toolbarLayout = null;
    target.searchLayout = null;
    target.searchEt = null;
    target.searchClose = null;
    target.progressBar = null;
  }
}
