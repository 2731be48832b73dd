/*
 * Records finger strokes as paths and redraws all of them on every invalidate. A touch-down starts
 * a stroke with the current colour and a 6 dp width and adds it to the list. Moves extend it and
 * lifting or cancel closes it. clearDrawing drops everything, including a stroke still in
 * progress.
 */
package com.alnomex.shakebuglibrary.rendarenWidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer the user draws on with a finger, to mark the bug on the screenshot (or, while
 * recording, on the screen). Each stroke keeps the colour chosen when it started.
 */
public class RendaRenDrawView extends View {

    /**
     * Each stroke owns its paint, so changing the colour later does not recolour strokes already
     * drawn.
     */
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(int color, float width) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(width);
        }
    }

    /**
     * Drawn in insertion order, so later strokes lie on top of earlier ones.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private int color = Color.RED;
    private Stroke current;

    public RendaRenDrawView(Context context) {
        super(context);
    }

    public RendaRenDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the next strokes. */
    public void setColor(int color) {
        // No invalidate is needed, since no existing stroke changes.
        this.color = color;
    }

    public void clearDrawing() {
        strokes.clear();
        // Dropping the current stroke means moves after a mid-gesture clear are ignored until the
        // next touch-down.
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(color, 6 * getResources().getDisplayMetrics().density);
                current.path.moveTo(x, y);
                // Added at touch-down, so the stroke is drawn while the finger is still moving.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Null after a clear or before any touch-down.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // The lift point is added so a tap without moves still leaves a line to that
                    // point.
                    current.path.lineTo(x, y);
                }
                current = null;
                break;
            default:
                // Other actions, such as a second finger touching down, are not consumed and cause
                // no redraw.
                return false;
        }
        invalidate();
        // Returning true for the down event is what makes the view receive the rest of the
        // gesture.
        return true;
    }
}
