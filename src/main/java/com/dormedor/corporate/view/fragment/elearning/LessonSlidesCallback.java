package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

import app.hrm.HrmUtils;

import app.elearning2.Lesson;
import app.elearning2.Slide;

/**
 * Receives a lesson's slides from setFavourite and hands them to CourseView on the UI thread.
 */
class LessonSlidesCallback extends HrmUtils.FeaturesCallback {
    final CourseView courseView;
    final Lesson lesson;

    @Override
    public void onModels(ArrayList<Slide> slides) {
        super.onModels(slides);

        // Skips delivery if the fragment is no longer attached, because navigateToSlide uses
        // getString and the view model.
        if (courseView.getActivity() != null && courseView.isAdded()) {
            courseView.getActivity().runOnUiThread(new SlidesRunnable(this, slides));
        }
    }

    LessonSlidesCallback(CourseView courseView, Lesson lesson) {
        this.courseView = courseView;
        this.lesson = lesson;
    }
}
