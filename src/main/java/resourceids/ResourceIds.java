/*
 * Holds two integer constants, each set once in a static initializer.
 */
package resourceids;

public final class ResourceIds {
    public static final int resourceIdFirst;
    public static final int resourceIdSecond;

    static {
        resourceIdFirst = 2131558432;
        resourceIdSecond = 2131558445;
    }
}
