package app.warehouse.data;

import java.io.Serializable;

/**
 * Read-only reference to a pick-up order; only its id (0 or 2 receiving, 1 or 3 put-away, as the
 * screens read it) and its item line are assigned, so the other getters may return null.
 */
public class PickUpOrderRef implements Serializable {

    private String customerName;
    private Integer pickUpOrderId;
    private String salesOrderNumber;


    private ItemsModel itemsModel;

    public PickUpOrderRef(Integer pickUpOrderId, ItemsModel itemsModel) {
        this.pickUpOrderId = pickUpOrderId;
        this.itemsModel = itemsModel;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }


    public ItemsModel getItemsModel() {
        return itemsModel;
    }


    public Integer getPickUpOrderId() {
        return pickUpOrderId;
    }

    public String getCustomerName() {
        return customerName;
    }

}
