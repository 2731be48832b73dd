// Stand-in for MPAndroidChart (not served): CandleEntry, only the members the app calls.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float shadowHigh;

    /**
     * Open, close and low are dropped, unlike MPAndroidChart, which stores them.
     */
    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.shadowHigh = shadowH;
    }

    public float getHigh() { return shadowHigh; }
}
