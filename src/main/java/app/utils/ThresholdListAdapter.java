package app.utils;

import java.util.List;

public class ThresholdListAdapter extends r4.b_2{

    private int threshold;

    public ThresholdListAdapter(List<r4.c_2> data, String section, int thresholdViewLimit) {
        super(data, section);
        this.threshold = thresholdViewLimit;
    }

    /**
     * Returns the first value of the inherited list for entries below the threshold, else the second one.
     * @param position index of the entry
     */
    @Override
    public int G(int position) {
        r4.c_2 item = B(position);
        // A value equal to the threshold takes the second entry, so a must hold at least two
        // entries.
        if(item.c()<threshold)return a.get(0);
        else return a.get(1);
    }

    /**
     * updates the threshold that the entries' values are compared with
     * @param threshold Int threshold value
     */
    public void setThreshold(int threshold){
        this.threshold = threshold;
    }

}
