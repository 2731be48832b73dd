/*
 * Wires the glossary row's view holder to its layout views: the constructor looks up the container
 * and the title in the inflated row and stores them on the holder, failing through ButterKnife if
 * either is missing or has the wrong type. unbind only drops the stored reference and can run
 * once.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryRecyclerAdapter$GlossaryViewHolder_ViewBinding implements Unbinder {
  private GlossaryRecyclerAdapter.GlossaryViewHolder target;

  public GlossaryRecyclerAdapter$GlossaryViewHolder_ViewBinding(
      GlossaryRecyclerAdapter.GlossaryViewHolder target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_glossary_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_glossary_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GlossaryRecyclerAdapter.GlossaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
