/*
 * Receiving entry filled through setters with a priority, a document name, an ItemsModel, a
 * picking status and a list of image slots. It has no getters, and setItems keeps the caller's
 * list itself rather than a copy.
 */
package app.warehouse.data;

import java.util.ArrayList;

public class ReceivingRecord {

    Integer priority;
    String documentName;
    ItemsModel itemsModel;


    Integer pickingStatus;

    public void setPriority(Integer priority) {
        this.priority = priority;
    }


    public void setDocumentName(String title) {
        this.documentName = title;
    }


    public void setItemsModel(ItemsModel itemsModel) {
        this.itemsModel = itemsModel;
    }

    public void setPickingStatus(Integer pickingStatus) {
        this.pickingStatus = pickingStatus;
    }

    ArrayList<ImageSlotModel> items;

    public void setItems(ArrayList<ImageSlotModel> items) {
        this.items = items;
    }

}
