package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

import app.elearning2.Lesson;
import app.elearning2.Slide;
import app.hrm.HrmUtils;

/**
 * Receives a lesson's slides and hops to the UI thread, only while the fragment is still attached
 * to an activity and isAdded() holds.
 */
class LessonLoadCallback extends HrmUtils.FeaturesCallback {
    final BadgeLessonView fragment;
    final Lesson lesson;

    @Override
    public void onModels(ArrayList<Slide> models) {
        super.onModels(models);
        if (fragment.getActivity() != null) {
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new NavigateLessonRunnable(this, models));
            }
        }
    }

    LessonLoadCallback(BadgeLessonView fragment, Lesson lesson) {
        this.fragment = fragment;
        this.lesson = lesson;
    }
}
