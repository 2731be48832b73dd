/*
 * Serializable item line held by PickUpOrderModel, PickUpOrderRef and ReceivingRecord: an item id
 * and code, a box count, a received pallet count, a receiving status, a problem flag and its
 * ProductModel. ProductModel is Serializable too, so the whole line can be passed on as one
 * Serializable value. The five-argument constructor fixes the id, code and product. Setters later
 * change the box count, pallet count, status and problem flag. toString prints each field on its
 * own line and leaves out itemCode.
 */
package app.warehouse.data;

import java.io.Serializable;

public class ItemsModel implements Serializable {

    boolean problematicItem;
    /**
     * Defaults to 0, but the five-argument constructor overwrites it, so passing null there leaves
     * it null.
     */
    Integer numberOfBoxes = 0;

    Integer itemId;

    String itemCode = null;

    /**
     * No constructor sets this; it stays 0 until setReceivedNumberOfPallets is called.
     */
    Integer receivedNumberOfPallets = 0;

    Integer itemReceivingStatus;

    ProductModel productModel;

    public ItemsModel() {

    }

    /**
     * problematicItem stays false and receivedNumberOfPallets stays 0 here.
     */
    public ItemsModel(Integer itemId,  Integer numberOfBoxes, String itemCode, Integer itemReceivingStatus, ProductModel productModel) {
        this.itemId = itemId;
        this.numberOfBoxes = numberOfBoxes;
        this.itemCode = itemCode;
        this.itemReceivingStatus = itemReceivingStatus;
        this.productModel = productModel;
    }

    // The item summary's names for the unit name and count (as warehouse.ItemInfoFragment shows them).
    public String getNotes() { return itemCode; }
    public Integer getPickUpOrderId() { return numberOfBoxes; }

    public Integer getNumberOfBoxes() {
        return numberOfBoxes;
    }

    public String getItemCode() {
        return itemCode;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getItemReceivingStatus() {
        return itemReceivingStatus;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public Integer getReceivedNumberOfPallets() {
        return receivedNumberOfPallets;
    }

    public boolean isProblematicItem() {
        return problematicItem;
    }

    public void setNumberOfBoxes(Integer numberOfBoxes) {
        this.numberOfBoxes = numberOfBoxes;
    }

    public void setProblematicItem(boolean problematicItem) {
        this.problematicItem = problematicItem;
    }

    public void setItemReceivingStatus(Integer itemReceivingStatus) {
        this.itemReceivingStatus = itemReceivingStatus;
    }

    public void setReceivedNumberOfPallets(Integer receivedNumberOfPallets) {
        this.receivedNumberOfPallets = receivedNumberOfPallets;
    }

    @Override
    public String toString() {
        return "ItemsModel{" +
                "itemId=" + itemId + "\n"+
                ", numberOfBoxes=" + numberOfBoxes + "\n"+
                ", receivedNumberOfPallets=" + receivedNumberOfPallets + "\n"+
                ", itemReceivingStatus=" + itemReceivingStatus +  "\n"+
                ", productModel=" + productModel + "\n" +
                ", isItemProblematicItem=" + problematicItem + "\n" +

                '}';
    }
}
