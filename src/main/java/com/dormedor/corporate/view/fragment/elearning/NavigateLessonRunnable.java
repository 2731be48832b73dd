/*
 * Carries the fetched slides and the callback's fragment and lesson onto the UI thread, where run
 * hands them to navigateToLessonSlide.
 */
package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

class NavigateLessonRunnable implements Runnable {
    final LessonLoadCallback callback;
    final ArrayList models;

    NavigateLessonRunnable(LessonLoadCallback lessonLoadCallback, ArrayList models) {
        this.callback = lessonLoadCallback;
        this.models = models;
    }

    @Override
    public void run() {
        callback.fragment.navigateToLessonSlide(models, callback.lesson);
    }
}
