/*
 * A ThresholdListAdapter over bar entries whose threshold is the target. setTarget just calls
 * setThreshold, so the colouring rule lives in the base class.
 */
package utils;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import app.utils.ThresholdListAdapter;

/**
 * Bars of the targets chart: below the target a bar takes the first colour, at or above it the second.
 */
public class TargetBarDataSet extends ThresholdListAdapter {

    public TargetBarDataSet(List<BarEntry> values, String label, int target) {
        super(values, label, target);
    }

    public void setTarget(int target) {
        setThreshold(target);
    }
}
