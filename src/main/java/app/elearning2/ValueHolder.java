/*
 * Holds one string value with no setter; getValue may return null.
 */
package app.elearning2;

public class ValueHolder {
    
    private String value;

    public String getValue() {
        return value;
    }
}
