/*
 * Describes one image in a slot as read from JSON by Gson: its ids, priority, image URL, aspect
 * ratio, auto-animate flag, and a relation given by a kind string, an id and a URL. String getters
 * return "" for null, and int getters return the stored value, which is 0 when a key was absent.
 * The aspect ratio and relation fields are passed on as plain strings; nothing here parses or
 * checks them.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class SlotImageModel {
    @SerializedName(value = "SlotImageID")
    private int imageID;
    @SerializedName(value = "PriorityID")
    private int priorityID;
    @SerializedName(value = "SlotID")
    private int slotID;
    @SerializedName(value = "Image")
    private String imageUrl;
    @SerializedName(value = "AspectRatio")
    private String aspectRatio;
    /**
     * Kept as an int as the JSON sends it. No conversion to boolean happens here, so callers
     * compare the number themselves.
     */
    @SerializedName(value = "SlotImageAutoAnimate")
    private int autoAnimate;
    /**
     * The relation is split over three fields, relationWith, relationID and relationUrl, each
     * stored and returned on its own; nothing here checks that they agree.
     */
    @SerializedName(value = "SlotImageRelationWith")
    private String relationWith;
    @SerializedName(value = "SlotImageRelationID")
    private int relationID;
    @SerializedName(value = "SlotImageRelationUrl")
    private String relationUrl;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    /**
     * Leaves priorityID, aspectRatio and relationUrl unset, so after this constructor they read as
     * 0, "" and "" through their getters.
     */
    public SlotImageModel(int imageID, int slotID, String imageUrl, int autoAnimate, String relationWith, int relationID, String deletedDate) {
        this.imageID = imageID;
        this.slotID = slotID;
        this.imageUrl = imageUrl;
        this.autoAnimate = autoAnimate;
        this.relationWith = relationWith;
        this.relationID = relationID;
        this.deletedDate = deletedDate;
    }

    public SlotImageModel() {
    }

    public String getAspectRatio() {
        if (aspectRatio != null) {
            return aspectRatio;
        } else {
            return "";
        }
    }

    public int getAutoAnimate() {
        return autoAnimate;
    }

    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getImageID() {
        return imageID;
    }

    /**
     * Returns "" rather than null for a missing URL, so a caller loading the image must test for
     * the empty string, not null.
     */
    public String getImageUrl() {
        if (imageUrl != null) {
            return imageUrl;
        } else {
            return "";
        }
    }

    public int getPriorityID() {
        return priorityID;
    }

    public int getRelationID() {
        return relationID;
    }

    public String getRelationUrl() {
        if (relationUrl != null) {
            return relationUrl;
        } else {
            return "";
        }
    }

    public String getRelationWith() {
        if (relationWith != null) {
            return relationWith;
        } else {
            return "";
        }
    }

    public int getSlotID() {
        return slotID;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAutoAnimate(int autoAnimate) {
        this.autoAnimate = autoAnimate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPriorityID(int priorityID) {
        this.priorityID = priorityID;
    }

    public void setRelationID(int relationID) {
        this.relationID = relationID;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setRelationWith(String relationWith) {
        this.relationWith = relationWith;
    }

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }
}
