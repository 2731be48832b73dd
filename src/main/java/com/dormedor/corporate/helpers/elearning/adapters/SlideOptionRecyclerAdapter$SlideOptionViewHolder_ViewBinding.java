/*
 * Links a SlideOptionViewHolder to the title TextView of its item layout when the holder's
 * ButterKnife.bind call runs, and releases it again on unbind.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SlideOptionRecyclerAdapter$SlideOptionViewHolder_ViewBinding implements Unbinder {
  private SlideOptionRecyclerAdapter.SlideOptionViewHolder target;

  public SlideOptionRecyclerAdapter$SlideOptionViewHolder_ViewBinding(
      SlideOptionRecyclerAdapter.SlideOptionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView, and the quoted field name appears in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_slide_option_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideOptionRecyclerAdapter.SlideOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
