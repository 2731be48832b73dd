/*
 * Wires a CourseGridViewHolder to its item view: the constructor finds the image, validity, title,
 * lessons, duration, new and percent views by id and stores each in the matching holder field, and
 * unbind sets all of them back to null so the holder stops referring to the views once the binding
 * is released.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CourseGridRecyclerAdapter$CourseGridViewHolder_ViewBinding implements Unbinder {
   private CourseGridRecyclerAdapter.CourseGridViewHolder target;

   public CourseGridRecyclerAdapter$CourseGridViewHolder_ViewBinding(CourseGridRecyclerAdapter.CourseGridViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent from the inflated layout or the view has another
      // class, naming the quoted field in the message.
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
      CourseGridRecyclerAdapter.CourseGridViewHolder target = this.target;
      if (target == null) return;
      // target is nulled first, so a second unbind returns at the check above.
      this.target = null;
      target.courseImage = null;
      target.courseValidity = null;
      target.courseTitle = null;
      target.courseLessons = null;
      target.courseDuration = null;
      target.courseNew = null;
      target.courseCompletePercent = null;
   }
}
