/*
 * Connects the lesson row's view holder to its layout: the constructor finds the image, title,
 * duration and progress views in the inflated row and assigns them to the holder's fields, each
 * lookup throwing through ButterKnife when the id is absent or the view has another type. unbind
 * clears the stored holder and throws if called a second time.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LessonRecyclerAdapter$LessonViewHolder_ViewBinding implements Unbinder {
  private LessonRecyclerAdapter.LessonViewHolder target;

  public LessonRecyclerAdapter$LessonViewHolder_ViewBinding(
      LessonRecyclerAdapter.LessonViewHolder target, View source) {
    this.target = target;

    target.lessonImage = Utils.findRequiredViewAsType(source, R.id.item_lesson_image, "field 'lessonImage'", ImageView.class);
    target.lessonTitle = Utils.findRequiredViewAsType(source, R.id.item_lesson_title, "field 'lessonTitle'", TextView.class);
    target.lessonDuration = Utils.findRequiredViewAsType(source, R.id.item_lesson_duration, "field 'lessonDuration'", TextView.class);
    target.lessonProgress = Utils.findRequiredViewAsType(source, R.id.item_lesson_progress, "field 'lessonProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonRecyclerAdapter.LessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
