/*
 * Describes one feature of a module: ids, a name and a second name under feature_name_el, an
 * on/off status, a sequence number and a type, all read through Gson keys. It is Serializable, so
 * Java serialization carries every field, including the unkeyed isSelected, screenDataStatus and
 * deletedDate. getFeatureName maps null to "", while the other string getters return raw values.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

/**
 * A feature entry. isSelected, screenDataStatus and deletedDate have no SerializedName key and are only set
 * through setters.
 */
public class FeaturesModel implements java.io.Serializable {

    @SerializedName("module_id")
    private int moduleID;
    @SerializedName("feature_id")
    private int featureID;
    @SerializedName("feature_name")
    private String featureName;
    /**
     * greekName has its own key, "feature_name_el" (one key on two fields stops Gson).
     * getGreekName has no null guard, unlike getFeatureName.
     */
    @SerializedName("feature_name_el")
    private String greekName;
    @SerializedName("feature_status")
    private boolean featureStatus;
    @SerializedName("feature_sequence")
    private int featureSequence;
    /**
     * The field is capitalised Type and written through setType; Gson matches it by the key
     * "Type", whatever the field is called.
     */
    @SerializedName("Type")
    private int Type;
    private boolean isSelected;
    private int screenDataStatus;
    private String deletedDate;

    public FeaturesModel() {
    }

    /**
     * The arguments take featureID before moduleID, the reverse of the field order, and both are
     * ints, so the compiler will not catch a swap. greekName, Type and the unkeyed fields stay at
     * their defaults.
     */
    public FeaturesModel(int featureID, int moduleID, String featureName, boolean featureStatus, int featureSequence) {
        this.moduleID = moduleID;
        this.featureID = featureID;
        this.featureName = featureName;
        this.featureStatus = featureStatus;
        this.featureSequence = featureSequence;

    }

    /**
     * Unlike getFeatureName, this has no null guard; deletedDate stays null until setDeletedDate
     * is called.
     */
    public String getDeletedDate() {
        return deletedDate;
    }

    public int getFeatureID() {
        return featureID;
    }

    public String getFeatureName() {
        if (featureName!=null){
            return featureName;
        }
        return "";
    }

    public int getFeatureSequence() {
        return featureSequence;
    }

    public String getGreekName() {
        return greekName;
    }

    public int getModuleID() {
        return moduleID;
    }

    public int getScreenDataStatus() {
        return screenDataStatus;
    }

    public int getType() {
        return Type;
    }

    public boolean isFeatureStatus() {
        return featureStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setFeatureID(int featureID) {
        this.featureID = featureID;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setFeatureSequence(int featureSequence) {
        this.featureSequence = featureSequence;
    }

    public void setFeatureStatus(boolean featureStatus) {
        this.featureStatus = featureStatus;
    }

    public void setGreekName(String greekName) {
        this.greekName = greekName;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setScreenDataStatus(int screenDataStatus) {
        this.screenDataStatus = screenDataStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        Type = type;
    }
}
