/*
 * Wraps a double and formats it as spreadsheet-style text with POI's NumberToTextConverter.
 */
package calc.value;

import org.apache.poi.ss.util.NumberToTextConverter;

public final class NumberValue {

    public static final NumberValue ZERO = new NumberValue(0.0);

    private final double value;
    private String cachedText;

    public NumberValue(double value) {
        this.value = value;
    }

    public String toText() {
        // Text is built on the first call and reused. value is final, so the cache never goes
        // stale.
        if (cachedText == null) {
            cachedText = NumberToTextConverter.toText(value);
        }
        return cachedText;
    }

    @Override
    public final String toString() {
        return new StringBuffer(64).append(NumberValue.class.getName()).append(" [").append(toText()).append("]")
                .toString();
    }
}
