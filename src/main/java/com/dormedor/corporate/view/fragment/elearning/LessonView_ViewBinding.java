/*
 * Assigns LessonView's fourteen view fields from an inflated layout and clears them again. The
 * constructor resolves each field's id in source and writes the view straight into the target, and
 * unbind nulls the same fields after detaching the target, so the two lists must stay in step when
 * a field is added or removed.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LessonView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LessonView target;

  public LessonView_ViewBinding(LessonView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, naming
    // the field in the message; all fourteen are required, so the layout must contain every id.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.lesson_view_group, "field 'viewGroup'", ConstraintLayout.class);
    // Toolbar fields use the same toolbar_elearning ids that GlossaryView binds.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.lesson_course_image, "field 'courseImage'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.lesson_course_title, "field 'courseTitle'", TextView.class);
    target.courseLessons = Utils.findRequiredViewAsType(source, R.id.lesson_course_lessons, "field 'courseLessons'", TextView.class);
    target.courseDuration = Utils.findRequiredViewAsType(source, R.id.lesson_course_duration, "field 'courseDuration'", TextView.class);
    target.courseDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.lesson_course_description_layout, "field 'courseDescriptionLayout'", ConstraintLayout.class);
    target.courseDescriptionShow = Utils.findRequiredViewAsType(source, R.id.lesson_course_description_show, "field 'courseDescriptionShow'", TextView.class);
    target.courseDescriptionArrow = Utils.findRequiredViewAsType(source, R.id.lesson_course_description_arrow, "field 'courseDescriptionArrow'", ImageView.class);
    target.courseDescription = Utils.findRequiredViewAsType(source, R.id.lesson_course_description, "field 'courseDescription'", TextView.class);
    target.lessonListTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_title, "field 'lessonListTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.lesson_list_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonView target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.courseImage = null;
    target.courseTitle = null;
    target.courseLessons = null;
    target.courseDuration = null;
    target.courseDescriptionLayout = null;
    target.courseDescriptionShow = null;
    target.courseDescriptionArrow = null;
    target.courseDescription = null;
    target.lessonListTitle = null;
    target.recycler = null;
  }
}
