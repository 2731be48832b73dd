// Stand-in for MPAndroidChart (not served): DataSet, only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values != null ? values : new ArrayList<>();
    }

    public void setValues(List<T> values) {
        mValues = values;
        // This call recomputes no value range here, unlike MPAndroidChart, which recalculates the
        // y range.
        notifyDataSetChanged();
    }

    public List<T> getValues() { return mValues; }

    @Override
    public int getEntryCount() { return mValues.size(); }

    @Override
    public T getEntryForIndex(int index) { return mValues.get(index); }
}
