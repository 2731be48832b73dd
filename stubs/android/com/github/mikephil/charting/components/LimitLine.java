// Stand-in for MPAndroidChart (not served): LimitLine, only the members the app calls.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }

    public String getLabel() { return mLabel; }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps it to 0.2 to 12 and converts dp to
     * pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    public void setLineColor(int color) { mLineColor = color; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setLabelPosition(LimitLabelPosition pos) { mLabelPosition = pos; }
}
