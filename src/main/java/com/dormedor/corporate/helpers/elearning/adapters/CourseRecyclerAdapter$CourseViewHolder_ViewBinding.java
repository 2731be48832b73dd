/*
 * Wires a CourseViewHolder to its item view: the constructor finds the container, image, validity,
 * title, lessons, duration, new and percent views by id and stores each in the matching holder
 * field, and unbind sets all of them back to null so the holder no longer refers to the views
 * after release.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CourseRecyclerAdapter$CourseViewHolder_ViewBinding implements Unbinder {
   private CourseRecyclerAdapter.CourseViewHolder target;

   public CourseRecyclerAdapter$CourseViewHolder_ViewBinding(CourseRecyclerAdapter.CourseViewHolder target, View source) {
      this.target = target;
      // The container is looked up as a ConstraintLayout; the adapter's bind later resizes it
      // through its layout params. Each lookup throws if the id is absent or the view has another
      // class.
      target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_course_view_group, "field 'viewGroup'", ConstraintLayout.class);
      target.courseImage = Utils.findRequiredViewAsType(source, R.id.item_course_image, "field 'courseImage'", ImageView.class);
      target.courseValidity = Utils.findRequiredViewAsType(source, R.id.item_course_validity, "field 'courseValidity'", TextView.class);
      target.courseTitle = Utils.findRequiredViewAsType(source, R.id.item_course_title, "field 'courseTitle'", TextView.class);
      target.courseLessons = Utils.findRequiredViewAsType(source, R.id.item_course_lessons, "field 'courseLessons'", TextView.class);
      target.courseDuration = Utils.findRequiredViewAsType(source, R.id.item_course_duration, "field 'courseDuration'", TextView.class);
      target.courseNew = Utils.findRequiredViewAsType(source, R.id.item_course_new, "field 'courseNew'", TextView.class);
      target.courseCompletePercent = Utils.findRequiredViewAsType(source, R.id.item_course_complete_percent, "field 'courseCompletePercent'", TextView.class);
   }

   @Override
   public void unbind() {
      CourseRecyclerAdapter.CourseViewHolder target = this.target;
      if (target == null) return;
      // Clearing target first means a second unbind returns at the null check above.
      this.target = null;
      target.viewGroup = null;
      target.courseImage = null;
      target.courseValidity = null;
      target.courseTitle = null;
      target.courseLessons = null;
      target.courseDuration = null;
      target.courseNew = null;
      target.courseCompletePercent = null;
   }
}
