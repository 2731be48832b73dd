/*
 * Wires a CourseCategoryViewHolder to its item view: the constructor finds the image, title and
 * description views by id and stores them in the holder's fields, and unbind sets those fields
 * back to null so the holder stops referring to the views.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CourseCategoryRecyclerAdapter$CourseCategoryViewHolder_ViewBinding implements Unbinder {
   private CourseCategoryRecyclerAdapter.CourseCategoryViewHolder target;

   public CourseCategoryRecyclerAdapter$CourseCategoryViewHolder_ViewBinding(CourseCategoryRecyclerAdapter.CourseCategoryViewHolder target, View source) {
      this.target = target;
      // Throws if the id is absent from the inflated layout or the view is not of the given class;
      // the quoted field name is used in that error message.
      target.image = Utils.findRequiredViewAsType(source, R.id.item_course_category_image, "field 'image'", ImageView.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.item_course_category_title, "field 'title'", TextView.class);
      target.description = Utils.findRequiredViewAsType(source, R.id.item_course_category_description, "field 'description'", TextView.class);
   }

   @Override
   public void unbind() {
      CourseCategoryRecyclerAdapter.CourseCategoryViewHolder target = this.target;
      // A second call stops here because the first call nulls target before clearing the fields.
      if (target == null) return;
      this.target = null;
      target.image = null;
      target.title = null;
      target.description = null;
   }
}
