package com.dormedor.corporate.helpers.mposhelper.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom view pager to disable swipe conditionally
 */

public class CustomViewPager extends ViewPager {
    /**
     * True by default; while false both touch handlers return false so pages cannot be swiped.
     */
    private boolean swipeEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwipeState();
    }

    /**
     * init swipe state
     */
    private void initSwipeState() {
        swipeEnabled = true;
    }

    /**
     * @return false while swiping is disabled, otherwise the default handling
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits so the ViewPager's own handling does not run at all while swiping is
        // disabled.
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * @return false while swiping is disabled, otherwise the default handling
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    /**
     * @param swipeEnable whether swiping between pages is allowed
     */
    public void setEnableSwipe(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }
}
