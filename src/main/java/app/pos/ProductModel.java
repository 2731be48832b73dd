/*
 * Represents one product. Gson fills the annotated catalog fields, and setters fill the local ones
 * such as price, base price, stock, cart and favorite flags, brand and unit names, and product
 * kind. Variant groups hang off the product as LineGroup lists whose ProductOption entries carry
 * prices, and selectedAddOnPrice walks them to total the options marked available. Getters return
 * "" for unset strings and an empty list for unset variants, while toString prints the raw fields.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductModel implements java.io.Serializable {
    @SerializedName("RowNumber")
    private int rowNumber;
    @SerializedName("StoreItemID")
    private int storeItemId;
    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("UnitOfMeasurementID")
    private int unitOfMeasurementId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("VATCodeID")
    private int vatCodeId;

    @SerializedName("ImageURL")
    private String imageUrl;
    @SerializedName("ProductCategoryID")
    private int productCategoryId;
    @SerializedName("IsDeleted")
    private boolean deleted;
    @SerializedName("UserCode")
    private String userCode;
    @SerializedName("ERPReferenceCode")
    private String erpReferenceCode;
    /**
     * Has no setter here; it comes only from Gson or the long constructor.
     */
    @SerializedName("IsVShop")
    private boolean vShop;
    /**
     * Set from JSON or through setVariablePrice. Nothing in this class treats price differently
     * when it is true.
     */
    @SerializedName("IsVariablePrice")
    private boolean variablePrice;
    @SerializedName("BrandID")
    private int brandId;
    /**
     * price and basePrice are set separately and never derived from each other or from the
     * add-ons; no setter checks their sign.
     */
    private double price;
    private double basePrice;
    private boolean inCart;
    /**
     * Set only by setStockQuantity; nothing here lowers it when the product goes into the cart.
     */
    private int stockQuantity;
    private boolean favorite;
    private boolean active;
    private String brandName;
    /**
     * Stored as given through setVatAmount; vatCodeId is not used to compute it here.
     */
    private double vatAmount;

    /**
     * No method here assigns categoryName or productType. toString prints them, showing null for
     * an object filled through this class.
     */
    private String categoryName;
    private String productKind;
    private String productType;
    private String unitName;

    /**
     * May be null. getVariants then returns a new empty list without storing it, so variants added
     * to that list are lost; attach them with setVariants.
     */
    private ArrayList<LineGroup> variants;

    public ArrayList<LineGroup> getVariants() {
        return variants != null ? variants : new ArrayList<>();
    }

    /** The summed price of the chosen add-ons, the options of the variant groups that are set available. */
    public double selectedAddOnPrice() {
        // The local price hides the price field, which this method neither reads nor changes.
        // Example: groups [{1.50 available, 0.75 not}] and [{0.50 available}] give 1.50 + 0.50 =
        // 2.00, and no variants give 0.0.
        double price = 0.0;
        // Goes through getVariants, so a null variant list counts as empty instead of throwing.
        for (LineGroup group : getVariants()) {
            for (ProductOption option : group.getItems()) {
                if (option.isAvailable()) price += option.getPrice();
            }
        }
        return price;
    }

    /**
     * Leaves every field at its default: numbers 0, flags false, strings and variants null, which
     * the getters turn into "" or an empty list.
     */
    public ProductModel() {
    }

    /**
     * Sets only the catalog fields that Gson also fills. price, basePrice, stock, the cart and
     * favorite flags, names and variants keep their defaults.
     */
    public ProductModel(int rowNumber, int storeItemId, String barcode, int unitOfMeasurementId, String name, String description, int vatCodeId, String imageUrl, int productCategoryId, boolean deleted, String userCode, String erpReferenceCode, boolean vShop, boolean variablePrice, int brandId) {
        this.rowNumber = rowNumber;
        this.storeItemId = storeItemId;
        this.barcode = barcode;
        this.unitOfMeasurementId = unitOfMeasurementId;
        this.name = name;
        this.description = description;
        this.vatCodeId = vatCodeId;
        this.imageUrl = imageUrl;
        this.productCategoryId = productCategoryId;
        this.deleted = deleted;
        this.userCode = userCode;
        this.erpReferenceCode = erpReferenceCode;
        this.vShop = vShop;
        this.variablePrice = variablePrice;
        this.brandId = brandId;
    }

    /**
     * Stores the caller's list itself, so later edits to it change what getVariants and
     * selectedAddOnPrice see.
     */
    public void setVariants(ArrayList<LineGroup> variants) {
        this.variants = variants;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setPrice(double price) {
        this.price = price;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }


    public void setProductKind(String productKind) {
        this.productKind = productKind;
    }


    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStoreItemId(int storeItemId) {
        this.storeItemId = storeItemId;
    }

    public void setVariablePrice(boolean variablePrice) {
        this.variablePrice = variablePrice;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName != null ? brandName : "";
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public String getUnitName() {
        return unitName != null ? unitName : "";
    }

    public String getErpReferenceCode() {
        return erpReferenceCode != null ? erpReferenceCode : "";
    }

    public double getBasePrice() {
        return basePrice;
    }

    public String getBarcode() {
        return barcode != null ? barcode : "";
    }


    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public String getName() {
        return name != null ? name : "";
    }


    public double getPrice() {
        return price;
    }


    public int getStockQuantity() {
        return stockQuantity;
    }

    public int getVatCodeId() {
        return vatCodeId;
    }


    public String getProductKind() {
        return productKind != null ? productKind : "";
    }


    public int getStoreItemId() {
        return storeItemId;
    }

    public int getUnitOfMeasurementId() {
        return unitOfMeasurementId;
    }

    public String getUserCode() {
        return userCode != null ? userCode : "";
    }


    @Override
    public String toString() {
        // Prints raw fields, so unset strings read "null" rather than "". rowNumber appears under
        // the productID label, and stock, VAT amount, unit, kind, variants and several flags are
        // left out.
        return "ProductModel{" +
                "productID=" + rowNumber +
                ", storeItemID=" + storeItemId +
                ", productBarcode='" + barcode + '\'' +
                ", unitOfMeasurementID=" + unitOfMeasurementId +
                ", productName='" + name + '\'' +
                ", productDescription='" + description + '\'' +
                ", productVatCodeID=" + vatCodeId +
                ", productImage='" + imageUrl + '\'' +
                ", productCategoryID=" + productCategoryId +
                ", productDeleted=" + deleted +
                ", userCode='" + userCode + '\'' +
                ", erpReferenceCode='" + erpReferenceCode + '\'' +
                ", isVShop=" + vShop +
                ", isVariablePrice=" + variablePrice +
                ", brandID=" + brandId +
                ", productPrice=" + price +
                ", isInCart=" + inCart +
                ", brandName='" + brandName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", product_type='" + productType + '\'' +
                '}';
    }


    public boolean isInCart() {
        return inCart;
    }

    public boolean isDeleted() {
        return deleted;
    }


    public boolean isFavorite() {
        return favorite;
    }


    public boolean isActive() {
        return active;
    }

    public boolean isVShop() {
        return vShop;
    }

    public boolean isVariablePrice() {
        return variablePrice;
    }

    /**
     * Whether the product has a pinned button on the shortcut pages.
     */
    private boolean selectionButton;

    public void setSelectionButton(boolean selectionButton) {
        this.selectionButton = selectionButton;
    }
}
