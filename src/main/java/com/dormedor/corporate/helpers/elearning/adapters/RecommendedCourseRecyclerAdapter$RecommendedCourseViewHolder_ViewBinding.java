/*
 * Binding for the course view holder: the constructor first looks up the required course
 * container, which raises ButterKnife's error when the layout lacks it, then ends with a
 * NullPointerException from throw null. unbind keeps no reference and does nothing.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class RecommendedCourseRecyclerAdapter$RecommendedCourseViewHolder_ViewBinding implements Unbinder {

  public RecommendedCourseRecyclerAdapter$RecommendedCourseViewHolder_ViewBinding(
      RecommendedCourseRecyclerAdapter$RecommendedCourseViewHolder target, View source) {

    ConstraintLayout layout = Utils.findRequiredViewAsType(source, R.id.item_course_view_group, "field 'viewGroup'", ConstraintLayout.class);
    // The holder has no field to receive the view, so binding always fails
    throw null;
  }

  @Override
  public void unbind() {
  }
}
