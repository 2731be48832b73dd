package app.pos;

/**
 * One product in a cart with its quantity, discount and variable price. No getter here substitutes
 * defaults, so status, remark and product may come back null.
 */
public class CartProduct {

    private int cartId;

    /**
     * No setter compares quantity against this limit; callers must enforce it.
     */
    private int maxLimit;

    private ProductModel product;

    private double discount;

    /**
     * The line's own unit price, used for products with a variable price; never recomputed from
     * quantity, price or discount.
     */
    private double variablePrice;

    private int quantity;

    private String status;

    private String remark;

    private boolean active;

    private boolean ready;

    private boolean locked;

    public CartProduct() {
    }

    public int getCartId() {
        return cartId;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public String getStatus() {
        return status;
    }

    public double getDiscount() {
        return discount;
    }

    public ProductModel getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public double getVariablePrice() {
        return variablePrice;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isReady() {
        return ready;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVariablePrice(double variablePrice) {
        this.variablePrice = variablePrice;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        // Omits variablePrice and the three flags; the label and key names differ from the field names.
        return "CartProductModel{" +
                "cartID=" + cartId +
                ", productModel=" + product +
                ", productQuantity=" + quantity +
                ", productDiscount=" + discount +
                ", productRemark='" + remark + '\'' +
                ", cartStatus='" + status + '\'' +
                ", cartMaxLimit=" + maxLimit +
                '}';
    }

    /** The remark of the cart line, sent with the sale as its notes. */
    public String getNotes() {
        return getRemark();
    }

    public void setNotes(String notes) {
        setRemark(notes);
    }
}
