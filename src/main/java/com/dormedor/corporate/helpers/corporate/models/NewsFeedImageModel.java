/*
 * Holds one image of a news feed image list: its URL, its aspect ratio, a related name, URL and
 * ID, and an auto-animate flag stored as an int. It does not extend NewsFeedBaseModel, so it
 * carries no sequence or padding of its own, and its string getters return an empty string for
 * null.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class NewsFeedImageModel {
    private String imageUrl, relationName, aspectRatio, relationUrl;
    private int relationID, autoAnimate;

    public String getAspectRatio() {
        return aspectRatio != null ? aspectRatio : "";
    }

    public int getAutoAnimate() {
        return autoAnimate;
    }

    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public int getRelationID() {
        return relationID;
    }

    public String getRelationName() {
        return relationName != null ? relationName : "";
    }

    public String getRelationUrl() {
        return relationUrl != null ? relationUrl : "";
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAutoAnimate(int autoAnimate) {
        this.autoAnimate = autoAnimate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRelationID(int relationID) {
        this.relationID = relationID;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    /**
     * Sets only the image URL, relation name and relation ID; aspectRatio and relationUrl read
     * back as "" and autoAnimate as 0 until they are set.
     */
    public NewsFeedImageModel(String imageUrl, String relationName, int relationID) {
        this.imageUrl = imageUrl;
        this.relationName = relationName;
        this.relationID = relationID;
    }

    public NewsFeedImageModel() {
    }
}
