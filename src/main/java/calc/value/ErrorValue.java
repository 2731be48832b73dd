/*
 * Gives shared ErrorValue constants for a set of POI FormulaError kinds and turns numeric error
 * codes into their display text.
 */
package calc.value;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.FormulaError;

public final class ErrorValue {

    /**
     * It is declared before the constants because static fields start in source order, and each
     * constructor call below puts itself into this map. If it were declared later, the map would
     * still be null and put would throw.
     */
    private static final Map<FormulaError, ErrorValue> instances = new HashMap<>();
    public static final ErrorValue NULL_ERROR = new ErrorValue(FormulaError.NULL);
    public static final ErrorValue DIV0_ERROR = new ErrorValue(FormulaError.DIV0);
    public static final ErrorValue VALUE_ERROR = new ErrorValue(FormulaError.VALUE);
    public static final ErrorValue REF_ERROR = new ErrorValue(FormulaError.REF);
    public static final ErrorValue NAME_ERROR = new ErrorValue(FormulaError.NAME);
    public static final ErrorValue NUM_ERROR = new ErrorValue(FormulaError.NUM);
    public static final ErrorValue NA_ERROR = new ErrorValue(FormulaError.NA);
    public static final ErrorValue NOT_IMPLEMENTED_ERROR = new ErrorValue(FormulaError.FUNCTION_NOT_IMPLEMENTED);
    public static final ErrorValue CIRCULAR_REF_ERROR = new ErrorValue(FormulaError.CIRCULAR_REF);

    private FormulaError type;

    private ErrorValue(FormulaError type) {
        this.type = type;
        instances.put(type, this);
    }

    /**
     * Returns the text of the error with the given code, or a placeholder text for a non-standard code.
     */
    public static String describe(int exceptionCode) {
        if (FormulaError.isValidCode(exceptionCode)) {
            return FormulaError.forInt(exceptionCode).getString();
        }
        // FormulaError doesn't recognise code n, so the text becomes ~non~std~err(n)~ and no
        // exception is thrown.
        return "~non~std~err(" + exceptionCode + ")~";
    }


    @Override
    public String toString() {
        return new StringBuffer(64).append(ErrorValue.class.getName()).append(" [").append(type.getString()).append("]")
                .toString();
    }
}
