// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): ComponentBase, only the members the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps it to 6 to 24 and converts dp to
     * pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }
}
