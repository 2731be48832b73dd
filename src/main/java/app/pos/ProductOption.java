/*
 * A selectable option with a code, name, price and available and preferred flags, serializable
 * with Java serialization and held as a LineGroup item. Only getName substitutes a value, "" for
 * null.
 */
package app.pos;

public class ProductOption implements java.io.Serializable {

    private int code;

    private boolean available;

    private boolean preferred;

    private String name;

    /**
     * A double, 0.0 until setPrice is called.
     */
    private double price;

    public ProductOption() {
    }

    public String getName() {
        return name != null ? name : "";
    }

    public int getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public boolean isAvailable() {
        return available;
    }
}
