/*
 * Connects the attachment sheet's close view and recycler to the views in its layout, and clears
 * them on unbind. A second unbind throws.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.client.app.R;

import butterknife.internal.Utils;

public class AttachmentSelectionBottomSheet_ViewBinding implements Unbinder {
  private AttachmentSelectionBottomSheet target;

  public AttachmentSelectionBottomSheet_ViewBinding(AttachmentSelectionBottomSheet target,
      View source) {
    this.target = target;

    // The close view is looked up without a type check because the field is a plain View.
    target.close = Utils.findRequiredView(source, R.id.attachment_selection_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.attachment_selection_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttachmentSelectionBottomSheet target = this.target;
    // Once unbound, the target reference is gone, so a repeated call cannot clear the fields twice
    // and fails instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
  }
}
