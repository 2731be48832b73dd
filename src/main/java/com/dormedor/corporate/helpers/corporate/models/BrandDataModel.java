/*
 * Groups the two lists of a brand response read by Gson: appData into BrandDetailModel entries and
 * appColorData into ColorSetModel entries.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BrandDataModel {

    @SerializedName(value = "appData")
    private ArrayList<BrandDetailModel> brandDetailList;

    @SerializedName(value = "appColorData")
    private ArrayList<ColorSetModel> colorDetailList;

    public BrandDataModel() {
    }

    public ArrayList<BrandDetailModel> getBrandDetailList() {
        // A missing list yields a new empty list on each call, so adding to that result does not
        // change this model. getColorDetailList behaves the same way.
        return brandDetailList != null ? brandDetailList : new ArrayList<>();
    }

    public ArrayList<ColorSetModel> getColorDetailList() {
        return colorDetailList != null ? colorDetailList : new ArrayList<>();
    }

    public BrandDataModel(ArrayList<BrandDetailModel> brandDetailList, ArrayList<ColorSetModel> colorDetailList) {
        this.brandDetailList = brandDetailList;
        this.colorDetailList = colorDetailList;
    }

    public void setBrandDetailList(ArrayList<BrandDetailModel> brandDetailList) {
        this.brandDetailList = brandDetailList;
    }

    public void setColorDetailList(ArrayList<ColorSetModel> colorDetailList) {
        this.colorDetailList = colorDetailList;
    }
}
