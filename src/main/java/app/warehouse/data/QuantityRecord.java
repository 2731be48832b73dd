package app.warehouse.data;

import java.io.Serializable;

/**
 * A location or location type: id and name, with optional index, barcode, title and active flag.
 */
public class QuantityRecord implements Serializable {

    /**
     * Numbers default to 0 and text to null. Each constructor fills only some fields.
     */
    private int id;
    private int index;
    private String name;
    private String barcode;
    private String title;
    private boolean active;

    public QuantityRecord() {

    }

    /**
     * index stays 0 and barcode and title stay null here.
     */
    public QuantityRecord(int id, String name, boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }

    /**
     * active stays false here, and barcode and title have no getters.
     */
    public QuantityRecord(int id, String name, String barcode, String title, int index) {

        this.id = id;
        this.name = name;
        this.barcode = barcode;
        this.title = title;
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setName(String name) {
        this.name = name;
    }

    // The type and location lists mark the chosen row through this.
    public void setSelected(boolean selected) { setActive(selected); }
}
