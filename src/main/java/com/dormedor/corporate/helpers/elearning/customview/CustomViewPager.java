/*
 * A ViewPager that can block swiping in one direction or altogether. Both touch entry points run
 * each event through one check. The check records the finger's x on ACTION_DOWN and refuses moves
 * that travel the disallowed way from it.
 */
package com.dormedor.corporate.helpers.elearning.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import direction.Side;

public class CustomViewPager extends ViewPager {

    private float startX;
    /**
     * ALL skips the check; NONE refuses every event, even the first touch.
     */
    private Side allowedDirection = Side.ALL;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean shouldAllowTouch(MotionEvent ev) {

        if (allowedDirection == Side.ALL) return true;


        if (allowedDirection == Side.NONE) return false;

        // Only the down event sets startX, so each move is measured from the first touch point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float currentX = ev.getX();
                float diffX = currentX - startX;
                // E.g. down at x=100 and now at 140 gives diffX 40, refused under RIGHT; now at 60
                // gives -40, refused under LEFT. A diffX of 0 always passes.
                if (diffX > 0 && allowedDirection == Side.RIGHT) {

                    return false;
                }

                if (diffX < 0 && allowedDirection == Side.LEFT) {

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (shouldAllowTouch(ev)) {
            try {
                // Exceptions from the pager's interception are swallowed and reported as not
                // intercepted.
                return super.onInterceptTouchEvent(ev);
            } catch (Exception ignored) {

            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (shouldAllowTouch(ev)) return super.onTouchEvent(ev);
        return false;
    }

    public void setAllowedSwipeDirection(Side allowedDirection) {
        this.allowedDirection = allowedDirection;
    }
}
