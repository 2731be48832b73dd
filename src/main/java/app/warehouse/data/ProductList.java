/*
 * Wraps the "Product" JSON array as StockItem objects; both getters return that list, or a new
 * empty list when it is absent.
 */
package app.warehouse.data;

import app.stock.model.StockItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductList {

    @SerializedName("Product")
    private List<StockItem> products;

    public List<StockItem> getProducts() {
        return products != null ? products : new ArrayList<>();
    }

    public List<StockItem> getItems() { return getProducts(); }
}
