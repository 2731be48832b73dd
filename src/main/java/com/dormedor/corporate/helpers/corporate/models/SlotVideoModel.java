/*
 * Describes one video in a slot as read from JSON by Gson: ids, video URL, aspect ratio, loop and
 * autoplay flags, and a deleted date. The full constructor sets every field. String getters return
 * "" in place of null, and the int fields, flags included, read as 0 when their keys are absent.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class SlotVideoModel {
    @SerializedName(value = "SlotVideoID")
    private int videoID;
    @SerializedName(value = "SlotID")
    private int slotID;
    @SerializedName(value = "Video")
    private String videoUrl;
    /**
     * Sent under the same key, AspectRatio, as in SlotImageModel, and kept as an unparsed string.
     */
    @SerializedName(value = "AspectRatio")
    private String aspectRatio;
    /**
     * Both flags are ints as the JSON sends them. getIsLoop and getIsAutoPlay return the raw
     * number, so any mapping to true or false happens in callers.
     */
    @SerializedName(value = "IsLoop")
    private int isLoop;
    @SerializedName(value = "IsAutoPlay")
    private int isAutoPlay;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    public SlotVideoModel(int videoID, int slotID, String videoUrl, String aspectRatio, int isLoop, int isAutoPlay, String deletedDate) {
        this.videoID = videoID;
        this.slotID = slotID;
        this.videoUrl = videoUrl;
        this.aspectRatio = aspectRatio;
        this.isLoop = isLoop;
        this.isAutoPlay = isAutoPlay;
        this.deletedDate = deletedDate;
    }

    public SlotVideoModel() {
    }

    public String getAspectRatio() {
        if (aspectRatio != null) {
            return aspectRatio;
        } else {
            return "";
        }
    }

    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getIsAutoPlay() {
        return isAutoPlay;
    }

    public int getIsLoop() {
        return isLoop;
    }

    public int getSlotID() {
        return slotID;
    }

    public int getVideoID() {
        return videoID;
    }

    /**
     * Returns "" when no URL was given, so a check for null will never catch a missing URL.
     */
    public String getVideoUrl() {
        if (videoUrl != null) {
            return videoUrl;
        } else {
            return "";
        }
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setIsAutoPlay(int isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setIsLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
