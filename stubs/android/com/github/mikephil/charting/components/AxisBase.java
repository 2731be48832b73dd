// Stand-in for MPAndroidChart (not served): AxisBase, only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected float mAxisMinimum;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mDrawGridLines = true;

    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setGranularity(float granularity) { mGranularity = granularity; }

    public void setLabelCount(int count) { mLabelCount = count; }

    /**
     * The force flag is ignored and the count is not clamped, unlike MPAndroidChart, which keeps
     * it within 2 to 25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = count; }

    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }

    /** The label of one value on this axis: the formatter's, else the number itself. */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null ? mAxisValueFormatter.getAxisLabel(value, this) : String.valueOf(value);
    }
}
