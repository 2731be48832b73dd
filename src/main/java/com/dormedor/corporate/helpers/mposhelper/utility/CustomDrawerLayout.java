/*
 * Two switches keep the drawer shut together. setSwipeEnabled sets the lock mode, and
 * onInterceptTouchEvent stops taking child touches while swiping is off, so an edge swipe cannot
 * drag the drawer out.
 */
package com.dormedor.corporate.helpers.mposhelper.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer of the tablet layout (desk_activity_main). The module list stays on screen there, so the
 * drawer can be kept from opening by a swipe with setSwipeEnabled(false).
 */
public class CustomDrawerLayout extends DrawerLayout {

    private boolean swipeEnabled = true;

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        setDrawerLockMode(swipeEnabled ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with swiping off the superclass never sees the event, and every touch
        // goes to the children.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }
}
