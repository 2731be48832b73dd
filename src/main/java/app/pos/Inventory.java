/*
 * Groups one order's cart lines and client entries with its bill slip id, timestamp and status,
 * the last three as strings. The fields are public, so code can read and write them directly as
 * well as through the setters, and inventoryId has a setter but no getter. Both lists are held by
 * reference: a setter keeps the list it is passed and the getter returns that same list, so a
 * change through either is visible to both. Everything is null until set, except finalized.
 */
package app.pos;

import java.util.ArrayList;

public class Inventory {

    public int inventoryId;
    public String billSlipId;
    public String inventoryDateTime, orderStatus;
    public ArrayList<ClientModel> storeEntities;
    public ArrayList<CartProduct> cartProducts;
    /**
     * Package-private and false by default; toString leaves it out.
     */
    boolean finalized = false;

    public Inventory() {
    }

    public String getBillSlipId() {
        return billSlipId;
    }

    public ArrayList<CartProduct> getCartProducts() {
        return cartProducts;
    }

    public String getInventoryDateTime() {
        return inventoryDateTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public ArrayList<ClientModel> getStoreEntities() {
        return storeEntities;
    }

    public boolean isFinalized() {
        return finalized;
    }

    public void setBillSlipId(String billSlipId) {
        this.billSlipId = billSlipId;
    }

    public void setCartProducts(ArrayList<CartProduct> cartProducts) {
        this.cartProducts = cartProducts;
    }

    public void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }

    public void setInventoryDateTime(String inventoryDateTime) {
        this.inventoryDateTime = inventoryDateTime;
    }

    public void setInventoryId(int inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStoreEntities(ArrayList<ClientModel> storeEntities) {
        this.storeEntities = storeEntities;
    }

    @Override
    public String toString() {
        // Prints each list through its elements' toString, so a CartProduct also prints its
        // product.
        return "InventoryModel{" +
                "inventoryId=" + inventoryId +
                ", storeEntityArrayList=" + storeEntities +
                ", BillSlipId='" + billSlipId + '\'' +
                ", cartProductModelArrayList=" + cartProducts +
                ", inventoryDateTime='" + inventoryDateTime + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                '}';
    }
}
