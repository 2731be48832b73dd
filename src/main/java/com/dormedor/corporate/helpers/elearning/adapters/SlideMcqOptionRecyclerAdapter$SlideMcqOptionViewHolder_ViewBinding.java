/*
 * Connects the multiple-choice option holder to its single text view: the constructor finds the
 * required option view in the inflated row, throwing through ButterKnife if it is missing or not a
 * TextView, and unbind drops the holder reference, failing if already cleared.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SlideMcqOptionRecyclerAdapter$SlideMcqOptionViewHolder_ViewBinding implements Unbinder {
  private SlideMcqOptionRecyclerAdapter.SlideMcqOptionViewHolder target;

  public SlideMcqOptionRecyclerAdapter$SlideMcqOptionViewHolder_ViewBinding(
      SlideMcqOptionRecyclerAdapter.SlideMcqOptionViewHolder target, View source) {
    this.target = target;

    target.option = Utils.findRequiredViewAsType(source, R.id.item_slide_mcq_option, "field 'option'", TextView.class);
  }

  @Override
  public void unbind() {
    SlideMcqOptionRecyclerAdapter.SlideMcqOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
