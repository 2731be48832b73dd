package app.pos;

/**
 * Weight reading with a unit; code can be set but has no getter here.
 */
public class WeightEntry {

    private int code;

    private double weight;

    private String unit;

    public WeightEntry() {
    }

    public double getWeight() {
        return weight;
    }

    public String getUnit() {
        // A missing unit reads as an empty string.
        return unit != null ? unit : "";
    }

    public void setWeight(double weight) {
        // Stored as given, with no range or unit check.
        this.weight = weight;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
