package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

import app.hrm.HrmUtils;

import app.elearning2.Lesson;
import app.elearning2.Slide;

/**
 * Receives a lesson's slides from fetchSlides and hands them to CourseView on the UI thread.
 * When made with a LessonView instead, it does this:
 * Receives a lesson's slides and hands them to the LessonView on the UI thread.
 */
class LessonSlidesCallback extends HrmUtils.FeaturesCallback {
    final CourseView courseView;
    final Lesson lesson;
    final LessonView view;

    @Override
    public void onModels(ArrayList<Slide> slides) {
        super.onModels(slides);
        if (view != null) {
            // Skipped when the fragment is detached, since navigateToSlide needs a context and views.
            if ((this.view.getActivity() != null) && view.isAdded()) {
                this.view.getActivity().runOnUiThread(new LessonSlidesRunnable(this, slides));
            }
            return;
        }

        // Skips delivery if the fragment is no longer attached, because navigateToSlide uses
        // getString and the view model.
        if (courseView.getActivity() != null && courseView.isAdded()) {
            courseView.getActivity().runOnUiThread(new SlidesRunnable(this, slides));
        }
    }

    LessonSlidesCallback(CourseView courseView, Lesson lesson) {
        this.courseView = courseView;
        this.lesson = lesson;
        this.view = null;
    }

    LessonSlidesCallback(LessonView view, Lesson lesson) {
        this.courseView = null;
        this.view = view;
        this.lesson = lesson;
    }
}
