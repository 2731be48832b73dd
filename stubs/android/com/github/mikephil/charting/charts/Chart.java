// Stand-in for MPAndroidChart (not served): Chart. A plain view that shows its data as text, one line per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends TextView {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected MarkerView mMarker;

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    public XAxis getXAxis() { return mXAxis; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    /**
     * Only stored: this stub never highlights entries, so the marker is never shown, unlike
     * MPAndroidChart, which draws it over a selected entry.
     */
    public void setMarker(MarkerView marker) { mMarker = marker; }

    /** Nothing to animate in the text view: the data is shown at once. */
    public void animateX(int durationMillis) { notifyDataSetChanged(); }

    public void animateY(int durationMillis) { notifyDataSetChanged(); }

    /** Re-renders the text from the current data. */
    public void notifyDataSetChanged() { setText(describe()); }

    /** One header line per data set (its label), then "x label: y value" per entry. */
    protected String describe() {
        if (mData == null) return "";
        StringBuilder text = new StringBuilder();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            text.append(set.getLabel()).append('\n');
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                text.append(mXAxis.getFormattedLabel(e.getX())).append(": ").append(formatY(e.getY())).append('\n');
            }
        }
        return text.toString().trim();
    }

    protected String formatY(float y) { return String.valueOf(y); }
}
