/*
 * Describes a video item in a news feed: a video URL and an aspect ratio string, plus loop and
 * autoplay flags held as ints, on top of the inherited sequence and top padding. The string
 * getters return an empty string for null.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class NewsFeedVideoModel extends NewsFeedBaseModel {
    private String videoUrl, aspectRatio;
    private int isLoop, isAutoPlay;

    public String getAspectRatio() {
        return aspectRatio != null ? aspectRatio : "";
    }

    public int getIsAutoPlay() {
        return isAutoPlay;
    }

    public int getIsLoop() {
        return isLoop;
    }

    public String getVideoUrl() {
        return videoUrl != null ? videoUrl : "";
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setIsAutoPlay(int isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setIsLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Sequence and topPadding are not among the arguments, so they stay 0.
     */
    public NewsFeedVideoModel(String videoUrl, String aspectRatio, int isLoop, int isAutoPlay) {
        this.videoUrl = videoUrl;
        this.aspectRatio = aspectRatio;
        this.isLoop = isLoop;
        this.isAutoPlay = isAutoPlay;
    }

    public NewsFeedVideoModel() {
    }
}
