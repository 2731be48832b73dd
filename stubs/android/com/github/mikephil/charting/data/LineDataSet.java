// Stand-in for MPAndroidChart (not served): LineDataSet, only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) { mLineWidth = width; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    /**
     * Empty here, unlike MPAndroidChart, which builds a dashed line effect from these lengths.
     */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
}
