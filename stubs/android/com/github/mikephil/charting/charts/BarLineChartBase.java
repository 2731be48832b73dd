// Stand-in for MPAndroidChart (not served): BarLineChartBase, only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    /**
     * Only stored, since nothing is drawn here, unlike MPAndroidChart, which fills the grid area
     * with the background colour.
     */
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** The whole x range is visible in the text view: highest x minus lowest x. */
    public float getVisibleXRange() {
        if (mData == null) return 0f;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        return max < min ? 0f : max - min;
    }

    @Override
    protected String formatY(float y) { return mAxisLeft.getFormattedLabel(y); }

    /** The data lines, then one line per limit line of the left axis (e.g. a target). */
    @Override
    protected String describe() {
        StringBuilder text = new StringBuilder(super.describe());
        for (LimitLine line : mAxisLeft.getLimitLines()) text.append('\n').append(line.getLabel());
        return text.toString().trim();
    }
}
