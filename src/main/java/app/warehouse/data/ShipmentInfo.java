/*
 * A sales order's group of ShipmentBundle packages, with an id, a name and a complete flag that
 * setSelected also sets. getItems, getBundles and getName never return null. A missing list gives
 * a new empty list that is not stored, and a missing name gives an empty string.
 */
package app.warehouse.data;

import app.stock.model.ShipmentBundle;

import java.util.ArrayList;
import java.util.List;

public class ShipmentInfo {


    private List<ShipmentBundle> items;
    private boolean complete;

    public List<ShipmentBundle> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public ShipmentInfo() {
    }

    /**
     * Leaves items null and complete false until the setters run.
     */
    public ShipmentInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }


    private int id;

    public int getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name != null ? name : "";
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setItems(List<ShipmentBundle> items) {
        this.items = items;
    }

    // The sales order a group of packages belongs to, and its packages.
    public int getOrderId() { return getId(); }
    public List<ShipmentBundle> getBundles() { return getItems(); }
    public void setBundles(List<ShipmentBundle> bundles) { setItems(bundles); }
    public void setSelected(boolean selected) { setComplete(selected); }
}
