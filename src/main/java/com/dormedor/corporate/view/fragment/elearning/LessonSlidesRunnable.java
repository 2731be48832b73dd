/*
 * Opens slides for a fetched list by passing it, with the callback's lesson, to the callback's
 * LessonView.navigateToSlide.
 */
package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

class LessonSlidesRunnable implements Runnable {
    final ArrayList list;
    final LessonSlidesCallback callback;

    LessonSlidesRunnable(LessonSlidesCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        this.callback.view.navigateToSlide(this.list, this.callback.lesson);
    }
}
