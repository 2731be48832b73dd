package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

import app.hrm.HrmUtils;
import app.elearning2.Lesson;
import app.elearning2.Slide;

/**
 * Receives the slides for one lesson and hands them to the UI thread.
 */
class SlideCallback extends HrmUtils.FeaturesCallback {
    final MyLessonView view;
    final Lesson lesson;

    SlideCallback(MyLessonView view, Lesson lesson) {
        this.view = view;
        this.lesson = lesson;
    }

    @Override
    public void onModels(ArrayList<Slide> slides) {
        super.onModels(slides);
        // Slides that arrive after the fragment is detached or no longer added are dropped.
        if (view.getActivity() != null && view.isAdded()) {
            view.getActivity().runOnUiThread(new PostSlidesRunnable(this, slides));
        }
    }
}
