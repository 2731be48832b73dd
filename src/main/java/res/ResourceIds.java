package res;

/**
 * Holds a single resource id value as a compile-time constant.
 */
public final class ResourceIds {
    // Generated Android resource id value
    public static final int pageTitleId = 2131364860;
}
