/*
 * A vertical scroll container that adds pinch zoom on top of normal scrolling. Touch events pass
 * through dispatchTouchEvent to a ScaleGestureDetector. Its listener updates the shared scale
 * field and applies an instant, lasting ScaleAnimation of 1/scale to the whole view. The scroll
 * offset, range and extent overrides read that same scale and the first child's pivot, so the
 * scrollbar geometry depends on the zoom.
 */
package com.dormedor.corporate.helpers.elearning.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;

public class ZoomableScrollView extends ScrollView {
    GestureDetector gestureDetector;
    /**
     * Inverse zoom factor, clamped to the range 0.1 to 1. The view is drawn at 1/scale, so 1 means
     * no zoom and 0.1 means ten times larger.
     */
    private float scale = 1.f;
    private ScaleGestureDetector scaleDetector;

    public ZoomableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new TapListener());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    /**
     * Gives the shift (1 - scale) * pivotX of the first child, or 0 with no child. For example,
     * scale 0.5 and pivotX 200 give 100.
     */
    private int getScrollHorizontalMin() {
        if (getChildCount() < 1)
            return 0;

        final View v = getChildAt(0);
        return (int) ((1 - scale) * v.getPivotX());
    }

    private int getScrollHorizontalRange() {
        // Takes the child width times scale, subtracts the padded inner width, adds the horizontal
        // min and floors the result at 0. For example, child 1000, scale 0.5, inner width 400 and
        // min 100 give max(0, 500 - 400 + 100) = 200.
        return getChildCount() > 0
                ? (int) Math.max(0.f, getChildAt(0).getWidth() * scale - (getWidth() - getPaddingRight() - getPaddingLeft())
                + getScrollHorizontalMin())
                : 0;
    }

    private int getScrollVerticalMin() {
        if (getChildCount() < 1)
            return 0;

        final View v = getChildAt(0);
        return (int) ((1 - scale) * v.getPivotY());
    }

    /**
     * Does the same as the horizontal range, using the child's height, the vertical padding and
     * the vertical min.
     */
    private int getScrollVerticalRange() {
        return getChildCount() > 0
                ? (int) Math.max(0.f, getChildAt(0).getHeight() * scale - (getHeight() - getPaddingBottom() - getPaddingTop())
                + getScrollVerticalMin())
                : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // A negative offset from the superclass is floored to 0 before the min is subtracted, so
        // the result can drop below 0 by up to the min.
        return Math.max(0, super.computeHorizontalScrollOffset()) - getScrollHorizontalMin();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        int count = getChildCount();
        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no child, the range equals the visible inner width.
        if (count == 0) {
            return contentWidth;
        }

        // The range is multiplied by scale again and the min is added. At scale 1 the min is 0, so
        // this is just the overflow of the child past the inner width.
        return (int) (getScrollHorizontalRange() * scale + getScrollHorizontalMin());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return Math.max(0, super.computeVerticalScrollOffset()) - getScrollVerticalMin();
    }

    @Override
    protected int computeVerticalScrollRange() {
        int count = getChildCount();
        final int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        if (count == 0) {
            return contentHeight;
        }

        return (int) (getScrollVerticalRange() * scale + getScrollVerticalMin());
    }

    /**
     * The return value comes from the gesture detector, not from the superclass. Its listener
     * answers true for down and double-tap events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The ScrollView gets the event first, so ordinary scrolling and child touches keep
        // working before the detectors see the same event.
        super.dispatchTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        // The extent is the view's width enlarged by the horizontal min.
        return getWidth() + getScrollHorizontalMin();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight() + getScrollVerticalMin();
    }

    /**
     * Because onDown returns true, dispatchTouchEvent reports each down event as consumed, so the
     * parent keeps sending the rest of the gesture to this view.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Spreading the fingers gives a factor above 1, so this difference is negative. It
            // lowers scale, which enlarges the view. For example, scale 1 and factor 1.2 give 0.8,
            // drawn at 1.25x; factor 0.9 gives 1.1, which is clamped to 1.
            float scaleFactor = 1.f - detector.getScaleFactor();
            float prevScale = scale;
            scale += scaleFactor;
            if (scale < 0.1f)
                scale = 0.1f;

            if (scale > 1.f)
                scale = 1.f;

            // Goes from the previous magnification to the new one around the pinch focus, so
            // successive pinch steps chain from where the last one ended.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f / prevScale, 1f / scale, 1f / prevScale, 1f / scale,
                    detector.getFocusX(), detector.getFocusY());
            // Zero duration plus fill-after applies the new size at once and keeps it after the
            // animation finishes.
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillAfter(true);
            startAnimation(scaleAnimation);
            invalidate();
            return true;
        }
    }
}
