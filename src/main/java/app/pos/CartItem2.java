/*
 * Holds one saved-order line as plain fields: the product and its id, quantity, discount, variable
 * price, two status strings, notes and chosen add-ons, plus the order, table and row ids. Nothing
 * is computed. Each getter hands back its field, with "" for an unset string and a fresh
 * ProductModel for an unset product.
 */
package app.pos;

/**
 * One saved-order item, as PosDatabase.getSavedOrderItems fills it from tbl_saved_order_item.
 * Nothing here derives a line total from these values.
 */
public class CartItem2 implements java.io.Serializable {
    /**
     * May be null. getProduct then builds a new empty ProductModel on each call and keeps none, so
     * edits to that returned object are lost unless they are passed back through setProduct.
     */
    private ProductModel product;
    private int orderId;
    /**
     * A separate int that is not kept in step with the product field's own storeItemId; setProduct
     * and setProductId each change only their own field.
     */
    private int productId;
    private int quantity;
    private int tableId;
    private int id;
    /**
     * Stored as given with no range check, and this class does not fix whether it is an amount or
     * a rate.
     */
    private double discount;
    private String status;
    /**
     * Kept apart from the product's own price; nothing here picks between the two.
     */
    private double variablePrice;
    /**
     * notes, selectedAddons and cartStatus are independent strings. Each getter returns "" when its
     * field is unset.
     */
    private String notes;
    private String selectedAddons;
    private String cartStatus;

    public ProductModel getProduct() {
        return product != null ? product : new ProductModel();
    }

    public String getCartStatus() {
        return cartStatus != null ? cartStatus : "";
    }

    public int getOrderId() {
        return orderId;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public double getDiscount() {
        return discount;
    }

    public int getProductId() {
        return productId;
    }


    public int getQuantity() {
        return quantity;
    }

    public String getNotes() {
        return notes != null ? notes : "";
    }

    public double getVariablePrice() {
        return variablePrice;
    }

    public String getSelectedAddons() {
        return selectedAddons != null ? selectedAddons : "";
    }

    public void setCartStatus(String cartStatus) {
        this.cartStatus = cartStatus;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setVariablePrice(double variablePrice) {
        this.variablePrice = variablePrice;
    }

    public void setSelectedAddons(String selectedAddons) {
        this.selectedAddons = selectedAddons;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

}
