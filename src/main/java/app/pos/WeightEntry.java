package app.pos;

/**
 * A table's cart extra: a discount percentage and a remark; tableId has no getter here.
 */
public class WeightEntry {

    private int tableId;

    private double discount;

    private String remark;

    public WeightEntry() {
    }

    public double getDiscount() {
        return discount;
    }

    public String getRemark() {
        // A missing remark reads as an empty string.
        return remark != null ? remark : "";
    }

    public void setDiscount(double discount) {
        // Stored as given, with no range check.
        this.discount = discount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}
