package calc.value;

import java.util.HashMap;
import java.util.Map;

import app.fonts.ErrorCode;

public final class ErrorValue {

    /**
     * Declared before the constants so the map exists when their constructors run. Moving it below
     * them would make put fail with a NullPointerException.
     */
    private static final Map<ErrorCode, ErrorValue> instances = new HashMap<>();
    public static final ErrorValue NULL_ERROR = new ErrorValue(ErrorCode.NULL);
    public static final ErrorValue DIV0_ERROR = new ErrorValue(ErrorCode.DIV0);
    public static final ErrorValue VALUE_ERROR = new ErrorValue(ErrorCode.VALUE);
    public static final ErrorValue REF_ERROR = new ErrorValue(ErrorCode.REF);
    public static final ErrorValue NAME_ERROR = new ErrorValue(ErrorCode.NAME);
    public static final ErrorValue NUM_ERROR = new ErrorValue(ErrorCode.NUM);
    public static final ErrorValue NA_ERROR = new ErrorValue(ErrorCode.NA);
    public static final ErrorValue NOT_IMPLEMENTED_ERROR = new ErrorValue(ErrorCode.FUNCTION_NOT_IMPLEMENTED);
    public static final ErrorValue CIRCULAR_REF_ERROR = new ErrorValue(ErrorCode.CIRCULAR_REF);

    private ErrorCode type;

    /**
     * Private, so the constants below are the only instances. Each one registers itself under its
     * code.
     */
    private ErrorValue(ErrorCode type) {
        this.type = type;
        instances.put(type, this);
    }

    /**
     * Returns the text of the error with the given code, or a placeholder text for a non-standard code.
     */
    public static String describe(int exceptionCode) {
        // A non-standard code n yields the text ~non~std~err(n)~ instead of a lookup.
        if (ErrorCode.isStandardCode(exceptionCode)) {
            return ErrorCode.forCode(exceptionCode).getText();
        }
        return "~non~std~err(" + exceptionCode + ")~";
    }


    @Override
    public String toString() {
        return new StringBuffer(64).append(ErrorValue.class.getName()).append(" [").append(type.getText()).append("]")
                .toString();
    }
}
