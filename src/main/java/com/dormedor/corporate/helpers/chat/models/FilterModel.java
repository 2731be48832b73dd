/*
 * Holds one filter entry: a numeric id, a display name, a type string and a selected flag toggled
 * through setSelected.
 */
package com.dormedor.corporate.helpers.chat.models;

public class FilterModel {
    private int filterID;
    private String filterName;
    /**
     * filterType is a free string; nothing here limits it to the CONTACT_FILTER_TYPE values of
     * ConstantChat. A null name or type reads back as an empty string.
     */
    private String filterType;
    private boolean isSelected;

    public FilterModel() {
    }

    public FilterModel(int filterID, String filterName, String filterType, boolean isSelected) {
        this.filterID = filterID;
        this.filterName = filterName;
        this.filterType = filterType;
        this.isSelected = isSelected;
    }

    public int getFilterID() {
        return filterID;
    }

    public String getFilterName() {
        return (filterName != null) ? filterName:"";
    }

    public String getFilterType() {
        return (filterType != null) ? filterType:"";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFilterID(int filterID) {
        this.filterID = filterID;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
