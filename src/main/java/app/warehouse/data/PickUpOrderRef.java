package app.warehouse.data;

/**
 * Read-only reference to a pick-up order; nothing here assigns its fields, so getters may return
 * null.
 */
public class PickUpOrderRef {

    private String customerName;
    private Integer pickUpOrderId;
    private String salesOrderNumber;


    private ItemsModel itemsModel;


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
