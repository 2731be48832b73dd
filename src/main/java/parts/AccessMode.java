package parts;

/**
 * Access modes of a part.
 */
public enum AccessMode {

    /**
     * Declaration order fixes ordinal() and compareTo, so reordering the constants changes both.
     */
    READ,
    WRITE,
    READ_WRITE
}
