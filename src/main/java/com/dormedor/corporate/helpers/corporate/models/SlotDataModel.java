/*
 * Gathers the five lists that make up one slot payload, each bound by Gson to its JSON key: slots,
 * slot images, slot videos, slot texts and slot headings. Each getter turns a null list into an
 * empty one, so callers can loop over any of them without a null check, whether the key was absent
 * from the JSON or a setter stored null. The lists sit side by side with no link between them
 * here; the image, video, text and heading models each carry their own slot id.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SlotDataModel {
    @SerializedName(value = "Slots")
    private ArrayList<AppSlotModel> appSlotList;
    @SerializedName(value = "SlotImages")
    private ArrayList<SlotImageModel> slotImageList;
    @SerializedName(value = "SlotVideo")
    private ArrayList<SlotVideoModel> slotVideoList;
    @SerializedName(value = "SlotText")
    private ArrayList<SlotTextModel> slotTextList;
    @SerializedName(value = "SlotHeading")
    private ArrayList<SlotHeadingModel> slotHeadingList;

    /**
     * Stores the given lists as they are, nulls included; the getters cover nulls on read.
     */
    public SlotDataModel(ArrayList<AppSlotModel> appSlotList, ArrayList<SlotImageModel> slotImageList, ArrayList<SlotVideoModel> slotVideoList, ArrayList<SlotTextModel> slotTextList, ArrayList<SlotHeadingModel> slotHeadingList) {
        this.appSlotList = appSlotList;
        this.slotImageList = slotImageList;
        this.slotVideoList = slotVideoList;
        this.slotTextList = slotTextList;
        this.slotHeadingList = slotHeadingList;
    }

    public SlotDataModel() {
    }

    /**
     * Returns the stored list itself when present, so changes to it show in this model. On null it
     * builds a new empty list on each call and never stores it, so items added to that list are
     * lost unless passed to setAppSlotList. The other four getters follow the same rule.
     */
    public ArrayList<AppSlotModel> getAppSlotList() {
        if (appSlotList != null) {
            return appSlotList;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<SlotHeadingModel> getSlotHeadingList() {
        if (slotHeadingList != null) {
            return slotHeadingList;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<SlotImageModel> getSlotImageList() {
        if (slotImageList != null) {
            return slotImageList;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<SlotTextModel> getSlotTextList() {
        if (slotTextList != null) {
            return slotTextList;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<SlotVideoModel> getSlotVideoList() {
        if (slotVideoList != null) {
            return slotVideoList;
        } else {
            return new ArrayList<>();
        }
    }

    public void setAppSlotList(ArrayList<AppSlotModel> appSlotList) {
        this.appSlotList = appSlotList;
    }

    public void setSlotHeadingList(ArrayList<SlotHeadingModel> slotHeadingList) {
        this.slotHeadingList = slotHeadingList;
    }

    public void setSlotImageList(ArrayList<SlotImageModel> slotImageList) {
        this.slotImageList = slotImageList;
    }

    public void setSlotTextList(ArrayList<SlotTextModel> slotTextList) {
        this.slotTextList = slotTextList;
    }

    public void setSlotVideoList(ArrayList<SlotVideoModel> slotVideoList) {
        this.slotVideoList = slotVideoList;
    }
}
