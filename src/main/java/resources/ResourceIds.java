package resources;

/**
 * <p>Holds a resource id.</p>
 */
public final class ResourceIds {

    /**
     * Compile-time constant, so classes that use it keep the old value until they are recompiled.
     */
    public static final int resourceId = 2131364847;

}
