package parts;

/**
 * <p>Deprecated base class for parts.</p>
 */
@Deprecated
public abstract class LegacyPart extends BasePart {

    /**
     * @param mode the access mode of the part
     */
    @Deprecated
    protected LegacyPart(final AccessMode mode) {
        // The mode goes straight to BasePart, and this class adds no state of its own.
        super(mode);
    }

}
