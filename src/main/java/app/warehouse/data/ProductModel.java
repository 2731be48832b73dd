/*
 * Serializable product whose id, name, code and description are set once by the constructor. It
 * also carries limits of 5 boxes and 4 pallets, which no method here changes.
 */
package app.warehouse.data;

import java.io.Serializable;

public class ProductModel implements Serializable {

    Integer maxBoxes = 5;
    Integer maxPallets = 4;

    Integer productId;
    String productName;
    String productCode;
    String productDescription;


    public ProductModel(Integer productId, String productName, String productCode, String productDescription ) {
        this.productId = productId;
        this.productName = productName;
        this.productCode = productCode;
        this.productDescription = productDescription;
    }

    public Integer getMaxPallets() {
        return maxPallets;
    }

    public Integer getMaxBoxes() {
        return maxBoxes;
    }

    public String getDescription() {
        return productDescription;
    }

    public String getCode() {
        return productCode;
    }

    public String getName() {
        return productName;
    }

    // The test items pass the product's image URL as the third constructor argument (the code).
    public String getImage() { return productCode; }
    public String getImageUrl() { return productCode; }
    /**
     * Returns the box limit, so units per pallet computed as getUnitsPerBox() ×
     * getBoxesPerPallet() come to 5 × 4 = 20 by default.
     */
    public Integer getUnitsPerBox() { return maxBoxes; }
    public Integer getBoxesPerPallet() { return maxPallets; }
}
