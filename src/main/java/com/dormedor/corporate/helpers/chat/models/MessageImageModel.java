/*
 * Holds one image attached to a chat message: its URL plus a height and width stored as longs,
 * filled through the constructor or the setters.
 */
package com.dormedor.corporate.helpers.chat.models;

public class MessageImageModel {

    private String imageUrl;
    private long imageHeight;
    private long imageWidth;

    public MessageImageModel() {
    }

    public MessageImageModel(String imageUrl, long imageHeight, long imageWidth) {
        this.imageUrl = imageUrl;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    public long getImageHeight() {
        return imageHeight;
    }

    /**
     * Gives an empty string instead of null when no URL was set, so callers can use the result
     * without a null check.
     */
    public String getImageUrl() {
        if(imageUrl != null)
            return imageUrl;
        else
            return "";
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(long imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(long imageWidth) {
        this.imageWidth = imageWidth;
    }

}
