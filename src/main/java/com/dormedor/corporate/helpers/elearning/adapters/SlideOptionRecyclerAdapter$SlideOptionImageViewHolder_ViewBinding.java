/*
 * Connects a SlideOptionImageViewHolder to its two image views. ButterKnife.bind in the holder's
 * constructor runs this constructor, which looks up each view by id in the item layout and stores
 * it in the holder, and unbind later clears both fields.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SlideOptionRecyclerAdapter$SlideOptionImageViewHolder_ViewBinding implements Unbinder {
  private SlideOptionRecyclerAdapter.SlideOptionImageViewHolder target;

  public SlideOptionRecyclerAdapter$SlideOptionImageViewHolder_ViewBinding(
      SlideOptionRecyclerAdapter.SlideOptionImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_slide_image_option, "field 'image'", ImageView.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.item_slide_statusImage, "field 'statusImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideOptionRecyclerAdapter.SlideOptionImageViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.statusImage = null;
  }
}
