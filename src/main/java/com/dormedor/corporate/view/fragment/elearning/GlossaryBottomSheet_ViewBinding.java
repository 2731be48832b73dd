/*
 * Connects a GlossaryBottomSheet to its close view and recycler by id, and clears both fields on
 * unbind.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryBottomSheet_ViewBinding implements Unbinder {
  private GlossaryBottomSheet target;

  public GlossaryBottomSheet_ViewBinding(GlossaryBottomSheet target, View source) {
    this.target = target;

    // The close view is needed only as a plain View for its click listener, so it is looked up
    // without a cast.
    target.close = Utils.findRequiredView(source, R.id.glossary_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.glossary_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
  }


  @Override
  public void unbind() {
    GlossaryBottomSheet target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
  }
}
