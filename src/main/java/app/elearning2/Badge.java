/*
 * Holds one badge record mapped by Gson, which fills each annotated field from the JSON key in its
 * @SerializedName when that key is present. Most String getters swap null for an empty string, so
 * callers can compare or display values without null checks, but getImage and getBadgeCategoryName
 * return the raw value. Numeric fields default to 0 and achieved to false when a key is absent.
 * The setters let code build or adjust a badge by hand.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Badge {

    @SerializedName("BadgeCategoryID")
    private int badgeCategoryId;
    @SerializedName("BadgeCategoryName")
    private String badgeCategoryName;
    @SerializedName("BadgeID")
    private int badgeId;
    @SerializedName("BadgeImage")
    private String badgeImage;
    @SerializedName("BadgeName")
    private String badgeName;
    @SerializedName("BadgeNature")
    private String badgeNature;
    @SerializedName("BadgeScoreRequired")
    private int badgeScoreRequired;
    @SerializedName("BadgeType")
    private String badgeType;
    @SerializedName("BadgeValidity")
    private String badgeValidity;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("Image")
    private String image;
    /**
     * Gson matches the key text exactly, so the key must stay IsAcheived for JSON that uses that
     * spelling; any other spelling leaves achieved false on every parsed badge.
     */
    @SerializedName("IsAcheived")
    private boolean achieved;
    
    private boolean selected;

    public int getBadgeCategoryId() {
        return badgeCategoryId;
    }

    /**
     * Unlike most String getters here, this returns null when the Image key was absent.
     */
    public String getImage() {
        return image;
    }

    /**
     * May return null when BadgeCategoryName was absent; there is no empty-string fallback.
     */
    public String getBadgeCategoryName() {
        return badgeCategoryName;
    }

    /**
     * Returns an empty string rather than null, for example when the JSON had no BadgeImage key or
     * sent null.
     */
    public String getBadgeImage() {
        if (badgeImage != null) {
            return badgeImage;
        } else {
            return "";
        }
    }

    public String getBadgeName() {
        if (badgeName != null) {
            return badgeName;
        } else {
            return "";
        }
    }

    public String getBadgeNature() {
        if (badgeNature != null) {
            return badgeNature;
        } else {
            return "";
        }
    }

    public int getBadgeScoreRequired() {
        return badgeScoreRequired;
    }

    public String getBadgeType() {
        if (badgeType != null) {
            return badgeType;
        } else {
            return "";
        }
    }

    public String getBadgeValidity() {
        if (badgeValidity != null) {
            return badgeValidity;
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

    public int getBadgeId() {
        return badgeId;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setBadgeCategoryId(int badgeCategoryId) {
        this.badgeCategoryId = badgeCategoryId;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBadgeCategoryName(String badgeCategoryName) {
        this.badgeCategoryName = badgeCategoryName;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setBadgeNature(String badgeNature) {
        this.badgeNature = badgeNature;
    }

    public void setBadgeScoreRequired(int badgeScoreRequired) {
        this.badgeScoreRequired = badgeScoreRequired;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public void setBadgeValidity(String badgeValidity) {
        this.badgeValidity = badgeValidity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }
}
