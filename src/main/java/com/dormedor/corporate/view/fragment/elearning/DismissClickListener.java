/*
 * Closes the given popup window when the view it is attached to is clicked, and stores the slide
 * page reference alongside it.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final SlideView slideView;
    final PopupWindow window;

    DismissClickListener(SlideView slideView, PopupWindow window) {
        this.slideView = slideView;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
