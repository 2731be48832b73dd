/*
 * Finds the four category row views by id in the item view and assigns them to a
 * CategoryViewHolder's fields. ButterKnife.bind in that holder's constructor triggers this. Each
 * lookup is required and throws an error naming the field if the id is absent or the view is of
 * another type. unbind nulls the fields and throws if called twice.
 */
package com.dormedor.corporate.helpers.mposhelper.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.relatedImage = Utils.findRequiredViewAsType(source, R.id.relatedImage, "field 'relatedImage'", ImageView.class);
    target.relatedName = Utils.findRequiredViewAsType(source, R.id.relatedName, "field 'relatedName'", TextView.class);
    target.addCategory = Utils.findRequiredViewAsType(source, R.id.add_category, "field 'addCategory'", ImageView.class);
    target.addCategoryHelperView = Utils.findRequiredView(source, R.id.add_category_helper_view, "field 'addCategoryHelperView'");
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedImage = null;
    target.relatedName = null;
    target.addCategory = null;
    target.addCategoryHelperView = null;
  }
}
