/*
 * Serializable pick-up order wrapping one ItemsModel, which is Serializable too, so the whole
 * order can travel as one value. Only pickingStatus and itemsModel are set by the constructor. The
 * other fields are package-private with no setters, so outside this package they stay null.
 */
package app.warehouse.data;

/**
 * Pick-up order fields. Only notes, itemsModel and pickingStatus have getters; the constructor
 * sets pickingStatus (0 or 2 picking, 1 or 3 packing, as the screens read it) and itemsModel.
 */
public class PickUpOrderModel implements java.io.Serializable {

    Integer pickUpOrderId;
    String packagingOrderNumber;
    Integer pickingStatus;
    Integer priority;

    String salesOrderNumber;

    String documentName;
    String customerCode;
    String customerName;

    String salesPerson;

    String brand;

    String notes;

    ItemsModel itemsModel;

    public PickUpOrderModel(Integer pickingStatus, ItemsModel itemsModel) {
        this.pickingStatus = pickingStatus;
        this.itemsModel = itemsModel;
    }

    public String getNotes() {
        return notes;
    }

    public ItemsModel getItemsModel() {
        return itemsModel;
    }

    public Integer getPickingStatus() {
        return pickingStatus;
    }

    /**
     * Puts each field on its own line and nests itemsModel's own multi-line toString; notes does
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "PickUpOrderModel{" + "\n" +
                "pickUpOrderId=" + pickUpOrderId + "\n"+
                ", packagingOrderNumber='" + packagingOrderNumber + "\n"+
                ", pickingStatus=" + pickingStatus + "\n"+
                ", priority=" + priority + "\n"+
                ", salesOrderNumber='" + salesOrderNumber +  "\n"+
                ", documentName='" + documentName + "\n"+
                ", customerCode='" + customerCode + "\n"+
                ", customerName='" + customerName + "\n"+
                ", salesPerson='" + salesPerson +  "\n"+
                ", brand='" + brand + "\n" +
                ", itemsModel=" + itemsModel + "\n"+

                '}';
    }
}
