/*
 * Keeps one zoom factor and one image matrix: the scale detector multiplies the factor and posts
 * the same ratio on the matrix around the pinch point, a move translates the matrix while zoomed,
 * and applyMatrix switches the view between FIT_CENTER at 1x and MATRIX above it. Every touch is
 * consumed here, and the parent may intercept only while the image is back at 1x.
 */
package com.dormedor.corporate.helpers.elearning.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that can be pinched to zoom (1x to 4x) and dragged while zoomed; used by the chat's
 * full-screen image pager (chat.ui.ImageSliderFragment).
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new factor is clamped to 1..4 and only the ratio actually reached is posted;
                // at 3.5x a pinch of 1.5 gives 5.25, clamped to 4, so the matrix is scaled by 4 /
                // 3.5, about 1.14.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Math.max gives exactly 1f at the floor, so this equality holds; the reset drops
                // any leftover pan, so the next zoom starts again from the fitted image.
                if (scale == 1f) matrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only moves a zoomed image, so an unzoomed one lets the pager swipe.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Asked on every event, so a parent that was blocked while zoomed can take the swipe again
        // as soon as the image returns to 1x.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    private void applyMatrix() {
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            if (getScaleType() != ScaleType.MATRIX) {
                // Start from the fitted image so zooming continues from what is on screen.
                Matrix fitted = new Matrix(getImageMatrix());
                fitted.postConcat(matrix);
                matrix.set(fitted);
                setScaleType(ScaleType.MATRIX);
            }
            setImageMatrix(matrix);
        }
    }
}
