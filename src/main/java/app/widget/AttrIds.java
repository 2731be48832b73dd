package app.widget;

/**
 * Holds an attribute resource id.
 */
public final class AttrIds {
    /**
     * A fixed literal, so it does not follow regenerated R values.
     */
    public static final int attrValue = 2130969445;
}
