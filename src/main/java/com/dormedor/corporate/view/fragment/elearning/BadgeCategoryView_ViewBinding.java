/*
 * Binds BadgeCategoryView's four annotated views for ButterKnife.bind. Each id is required, so a
 * missing or wrongly typed view throws an error naming the field. unbind drops the fragment
 * reference and throws if called twice.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BadgeCategoryView_ViewBinding implements Unbinder {
  private BadgeCategoryView target;

  public BadgeCategoryView_ViewBinding(BadgeCategoryView target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.badgeRecycler = Utils.findRequiredViewAsType(source, R.id.badges_recycler, "field 'badgeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BadgeCategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
