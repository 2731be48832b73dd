/*
 * Holds the four location lists Gson reads from the "Zone", "Rack", "Bay" and "Bin" arrays, as
 * StockRecord, StockEntry, Product and CatalogItem objects. Each list has two getters, and both
 * return the same list. When the key was absent they return a new empty list that is not stored,
 * so adding to it changes nothing here.
 */
package app.warehouse.data;

import app.stock.model.CatalogItem;
import app.stock.model.Product;
import app.stock.model.StockEntry;
import app.stock.model.StockRecord;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WarehouseLocations {

    @SerializedName("Zone")
    private List<StockRecord> zones;

    @SerializedName("Rack")
    private List<StockEntry> racks;

    @SerializedName("Bay")
    private List<Product> bays;

    @SerializedName("Bin")
    private List<CatalogItem> bins;

    public List<Product> getBays() {
        return bays != null ? bays : new ArrayList<>();
    }

    public List<CatalogItem> getBins() {
        return bins != null ? bins : new ArrayList<>();
    }

    public List<StockEntry> getRacks() {
        return racks != null ? racks : new ArrayList<>();
    }

    public List<StockRecord> getZones() {
        return zones != null ? zones : new ArrayList<>();
    }

    public List<StockRecord> getStockRecords() { return getZones(); }
    public List<StockEntry> getStockEntries() { return getRacks(); }
    public List<Product> getProducts() { return getBays(); }
    public List<CatalogItem> getCatalogItems() { return getBins(); }
}
