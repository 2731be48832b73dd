/*
 * Custom view that draws a grey ring, then a dark arc whose sweep is value over maxValue, then a
 * centred label. Every setter stores its value and calls invalidate, so the next onDraw uses it.
 * Sizes are given in dp and scaled by the screen density.
 */
package com.alnomex.shakebuglibrary.rendaRenCirculaProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ui.spinner.ProgressTextMode;

/**
 * A ring showing progress toward its maximum, with the value in the middle as percent or as value.
 */
public class RendaRenCircleProgressView extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ProgressTextMode textMode = ProgressTextMode.PERCENT;
    private int maxValue = 100;
    private float value;

    public RendaRenCircleProgressView(Context context) {
        this(context, null);
    }

    public RendaRenCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the 4 dp stroke and 14 sp-sized text into pixels.
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4 * density);
        ring.setColor(Color.LTGRAY);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(4 * density);
        bar.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
    }

    public void setTextMode(ProgressTextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // At least 1, so the divisions in onDraw never divide by zero.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke, which straddles the oval's edge, inside
        // the view.
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ring);
        // Starts at twelve o'clock; value 25 of 100 sweeps 90 degrees. The value is not limited,
        // so a sweep of 360 or more draws the whole ring.
        canvas.drawArc(bounds, -90, 360f * value / maxValue, false, bar);
        // PERCENT shows value 37.4 of 200 as round(18.7) = 19%, VALUE shows round(37.4) = 37, and
        // any other mode shows nothing.
        String label = textMode == ProgressTextMode.PERCENT ? Math.round(100f * value / maxValue) + "%"
                : textMode == ProgressTextMode.VALUE ? String.valueOf(Math.round(value)) : "";
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's middle sits at the centre.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
