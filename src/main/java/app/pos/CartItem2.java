package app.pos;

/**
 * One cart line: the product, quantity, unit price and discount. Nothing here derives a line total
 * from these values.
 */
public class CartItem2 {
    private ProductModel product;
    private int id;
    private int storeItemId;
    private int catalogPriceTypeId;
    private int vatCodeId;
    private int quantity;
    private double unitPrice;
    private String discountType;
    private double discountAmount;
    /**
     * productCode, comment and note are independent strings. Each getter returns "" when its field
     * is unset.
     */
    private String productCode;
    private String comment;
    private String note;

    public ProductModel getProduct() {
        // With no product set, each call returns a fresh blank ProductModel with id 0 and empty
        // strings. Changes made to it are not kept on the line.
        return product != null ? product : new ProductModel();
    }

    public String getNote() {
        return note != null ? note : "";
    }

    /**
     * The field is named id but is read and written as the line id. It is separate from
     * storeItemId.
     */
    public int getLineId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDiscountType() {
        return discountType != null ? discountType : "";
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getStoreItemId() {
        return storeItemId;
    }


    public int getCatalogPriceTypeId() {
        return catalogPriceTypeId;
    }

    public String getProductCode() {
        return productCode != null ? productCode : "";
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getComment() {
        return comment != null ? comment : "";
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLineId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setStoreItemId(int storeItemId) {
        this.storeItemId = storeItemId;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public void setCatalogPriceTypeId(int catalogPriceTypeId) {
        this.catalogPriceTypeId = catalogPriceTypeId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setVatCodeId(int vatCodeId) {
        this.vatCodeId = vatCodeId;
    }

    // A saved-order item as PosDatabase.getSavedOrderItems fills it: the setters receive the
    // tbl_saved_order_item columns in order (item id, order id, product, quantity, price, remark,
    // cart status, item status, table, add-ons, variable price). The accessors below read them
    // back by the column's meaning.

    /** saved_order_item_id */
    public int getId() {
        return quantity;
    }

    /** saved_order_id */
    public int getOrderId() {
        return id;
    }

    /** saved_order_item_status ("Paid" once paid) */
    public String getStatus() {
        return discountType;
    }

    /** product_remark */
    public String getNotes() {
        return productCode;
    }

    /** the unit price stored with the item */
    public double getPrice() {
        return unitPrice;
    }

    /** product_variable_price */
    public double getDiscount() {
        return discountAmount;
    }
}
