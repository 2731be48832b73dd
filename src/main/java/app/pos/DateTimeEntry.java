/*
 * Holds one date or time input: a start/end pair plus two further start/end pairs, a range value,
 * a value type and a label, all in package-private fields with no Gson mapping. Only getLabel
 * substitutes "" for null; the other getters return the stored value, which may be null. entryId
 * and viewId can be set but not read back here, and the two layout flags have no accessors at all,
 * so they show only in toString.
 */
package app.pos;

public class DateTimeEntry implements java.io.Serializable {

    int entryId;

    int viewId;

    /**
     * An int, not a boolean, although toString labels it isRangeValue; any int is accepted.
     */
    int rangeValue;

    int valueType;

    String startValue;

    String endValue;

    /**
     * The part 2 and part 3 values are stored independently of the visibility flags; nothing ties
     * a pair to its flag.
     */
    String part2StartValue;

    String part2EndValue;

    String part3StartValue;

    String part3EndValue;

    String label;

    boolean secondLayoutVisible;

    boolean thirdLayoutVisible;

    public String getEndValue() {
        return endValue;
    }

    public int getRangeValue() {
        return rangeValue;
    }

    public String getPart2EndValue() {
        return part2EndValue;
    }

    public String getPart2StartValue() {
        return part2StartValue;
    }

    public String getPart3EndValue() {
        return part3EndValue;
    }

    public String getPart3StartValue() {
        return part3StartValue;
    }

    public String getStartValue() {
        return startValue;
    }

    /**
     * A null label reads as "", unlike the start and end getters.
     */
    public String getLabel() {
        return label != null ? label : "";
    }

    public int getValueType() {
        return valueType;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setRangeValue(int rangeValue) {
        this.rangeValue = rangeValue;
    }

    public void setPart2EndValue(String part2EndValue) {
        this.part2EndValue = part2EndValue;
    }

    public void setPart2StartValue(String part2StartValue) {
        this.part2StartValue = part2StartValue;
    }

    public void setPart3EndValue(String part3EndValue) {
        this.part3EndValue = part3EndValue;
    }

    public void setPart3StartValue(String part3StartValue) {
        this.part3StartValue = part3StartValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public String toString() {
        // Uses the label DateTimeEntity and leaves out the label field.
        return "DateTimeEntity{" +
                "Id=" + entryId +
                ", viewId=" + viewId +
                ", isRangeValue=" + rangeValue +
                ", startValue='" + startValue + '\'' +
                ", endValue='" + endValue + '\'' +
                ", part2StartValue='" + part2StartValue + '\'' +
                ", part2EndValue='" + part2EndValue + '\'' +
                ", part3StartValue='" + part3StartValue + '\'' +
                ", part3EndValue='" + part3EndValue + '\'' +
                ", isSecondLayoutVisible=" + secondLayoutVisible +
                ", isThirdLayoutVisible=" + thirdLayoutVisible +
                ", valueType=" + valueType +
                '}';
    }
}
