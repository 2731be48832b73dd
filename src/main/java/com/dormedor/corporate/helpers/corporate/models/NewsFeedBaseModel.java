/*
 * Shared base for news feed items, giving each subclass a sequence number and a top padding, both
 * of which start at zero until set.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class NewsFeedBaseModel {
    private int sequence = 0;
    private float topPadding = 0;

    public int getSequence() {
        return sequence;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }
}
