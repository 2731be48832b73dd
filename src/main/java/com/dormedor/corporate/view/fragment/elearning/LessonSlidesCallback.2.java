package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

import app.hrm.HrmUtils;

import app.elearning2.Lesson;
import app.elearning2.Slide;

/**
 * Receives a lesson's slides and hands them to the LessonView on the UI thread.
 */
class LessonSlidesCallback extends HrmUtils.FeaturesCallback {
    final Lesson lesson;
    final LessonView view;

    @Override
    public void onModels(ArrayList<Slide> slides) {
        super.onModels(slides);
        // Skipped when the fragment is detached, since navigateToSlide needs a context and views.
        if ((this.view.getActivity() != null) && view.isAdded()) {
            this.view.getActivity().runOnUiThread(new LessonSlidesRunnable(this, slides));
        }
    }

    LessonSlidesCallback(LessonView view, Lesson lesson) {
        this.view = view;
        this.lesson = lesson;
    }
}
