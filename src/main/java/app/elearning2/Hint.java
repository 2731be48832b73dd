package app.elearning2;

/**
 * A text with an order value. Nothing in this class sorts by order.
 */
public class Hint {

    private String text;
    private int order;

    public String getText() {
        if (text != null) {
            return text;
        }
        return "";
    }

    public int getOrder() {
        return order;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
