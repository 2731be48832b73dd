/*
 * Binds the four views of a CourseAnalyticUserRecyclerAdapter.CourseAnalyticUserViewHolder: the
 * constructor finds the initials background, initials text, title and description by id in the row
 * view and stores them in the holder, and unbind clears them again.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CourseAnalyticUserRecyclerAdapter$CourseAnalyticUserViewHolder_ViewBinding implements Unbinder {
  private CourseAnalyticUserRecyclerAdapter.CourseAnalyticUserViewHolder target;

  public CourseAnalyticUserRecyclerAdapter$CourseAnalyticUserViewHolder_ViewBinding(
      CourseAnalyticUserRecyclerAdapter.CourseAnalyticUserViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message.
    target.initialBg = Utils.findRequiredViewAsType(source, R.id.item_course_analytic_user_initial_bg, "field 'initialBg'", ImageView.class);
    target.initial = Utils.findRequiredViewAsType(source, R.id.item_course_analytic_user_initial, "field 'initial'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_course_analytic_user_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_course_analytic_user_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAnalyticUserRecyclerAdapter.CourseAnalyticUserViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialBg = null;
    target.initial = null;
    target.title = null;
    target.description = null;
  }
}
