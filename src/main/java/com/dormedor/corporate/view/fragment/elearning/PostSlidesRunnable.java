/*
 * Runs on the UI thread and passes the fetched slides, together with the callback's lesson, to the
 * callback's fragment through openNextSlide.
 */
package com.dormedor.corporate.view.fragment.elearning;

import java.util.ArrayList;

class PostSlidesRunnable implements Runnable {
    final SlideCallback callback;
    final ArrayList slides;

    PostSlidesRunnable(SlideCallback callback, ArrayList slides) {
        this.callback = callback;
        this.slides = slides;
    }

    @Override
    public void run() {
        callback.view.openNextSlide(slides, callback.lesson);
    }
}
