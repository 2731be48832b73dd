/*
 * Finds the four views of a category row by id, stores them in a CategoryViewHolder and clears
 * them on unbind. Every lookup is required, so a layout missing any of these ids fails when the
 * holder is created instead of when it binds.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CategoryListAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryListAdapter$CategoryViewHolder_ViewBinding(
      CategoryListAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    target.relatedName = Utils.findRequiredViewAsType(source, R.id.relatedName, "field 'relatedName'", TextView.class);
    target.addCategory = Utils.findRequiredViewAsType(source, R.id.add_category, "field 'addCategory'", ImageView.class);
    // Looked up as a plain View, since the holder only attaches a click listener to it.
    target.addCategoryHelperView = Utils.findRequiredView(source, R.id.add_category_helper_view, "field 'addCategoryHelperView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListAdapter.CategoryViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedImage = null;
    target.relatedName = null;
    target.addCategory = null;
    target.addCategoryHelperView = null;
  }
}
