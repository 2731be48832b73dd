/*
 * Neither member completes normally. The constructor looks up the relatedImage view, which throws
 * if it is missing or not an ImageView, and otherwise reaches throw null, which throws a
 * NullPointerException. unbind always throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SlotCategoryListAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  public SlotCategoryListAdapter$CategoryViewHolder_ViewBinding(SlotCategoryListAdapter$CategoryViewHolder target,
      View source) {
    ImageView relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
