/*
 * Wraps a list of NewsFeedImageModel entries as one news feed item.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

public class NewsFeedImageListModel extends NewsFeedBaseModel {
    private ArrayList<NewsFeedImageModel> newsFeedImageList;

    public ArrayList<NewsFeedImageModel> getNewsFeedImageList() {
        // When the field is null, each call returns a new empty list, so items added to that
        // result are not kept; store a list with the setter first.
        return newsFeedImageList != null ? newsFeedImageList : new ArrayList<>();
    }

    public void setNewsFeedImageList(ArrayList<NewsFeedImageModel> newsFeedImageList) {
        this.newsFeedImageList = newsFeedImageList;
    }

    public NewsFeedImageListModel(ArrayList<NewsFeedImageModel> newsFeedImageList) {
        this.newsFeedImageList = newsFeedImageList;
    }

    public NewsFeedImageListModel() {
    }
}
