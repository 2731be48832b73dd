package app.warehouse.data;

/**
 * A quantity for a code, with optional total, description, unit and active flag.
 */
public class QuantityRecord {

    /**
     * Numbers default to 0 and text to null. Each constructor fills only some fields.
     */
    private int quantity;
    private int total;
    private String code;
    private String description;
    private String unit;
    private boolean active;

    public QuantityRecord() {

    }

    /**
     * total stays 0 and description and unit stay null here.
     */
    public QuantityRecord(int quantity, String code, boolean active) {
        this.quantity = quantity;
        this.code = code;
        this.active = active;
    }

    /**
     * active stays false here, and description and unit have no getters.
     */
    public QuantityRecord(int quantity, String code, String description, String unit, int total) {

        this.quantity = quantity;
        this.code = code;
        this.description = description;
        this.unit = unit;
        this.total = total;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // A location (zone, rack, bay or bin) as the location lists show it: id and name.
    public int getId() { return quantity; }
    public boolean getUnit() { return active; }
    public void setSelected(boolean selected) { setActive(selected); }
}
