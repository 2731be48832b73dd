/*
 * Carries a lesson's fetched slides and, when run on the UI thread, passes them with the
 * callback's lesson to CourseView.navigateToSlide.
 */
package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

class SlidesRunnable implements Runnable {
    final LessonSlidesCallback callback;
    final ArrayList slides;

    SlidesRunnable(LessonSlidesCallback callback, ArrayList slides) {
        this.callback = callback;
        this.slides = slides;
    }

    @Override
    public void run() {
        callback.courseView.navigateToSlide(slides, callback.lesson);
    }
}
