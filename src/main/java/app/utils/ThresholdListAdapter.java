package app.utils;

import java.util.List;

public class ThresholdListAdapter extends com.github.mikephil.charting.data.BarDataSet{

    private int threshold;

    public ThresholdListAdapter(List<com.github.mikephil.charting.data.BarEntry> data, String section, int thresholdViewLimit) {
        super(data, section);
        this.threshold = thresholdViewLimit;
    }

    /**
     * Returns the first value of the inherited list for entries below the threshold, else the second one.
     * @param position index of the entry
     */
    @Override
    public int getColor(int position) {
        com.github.mikephil.charting.data.BarEntry item = getEntryForIndex(position);
        // A value equal to the threshold takes the second entry, so a must hold at least two
        // entries.
        if(item.getY()<threshold)return mColors.get(0);
        else return mColors.get(1);
    }

    /**
     * updates the threshold that the entries' values are compared with
     * @param threshold Int threshold value
     */
    public void setThreshold(int threshold){
        this.threshold = threshold;
    }

}
