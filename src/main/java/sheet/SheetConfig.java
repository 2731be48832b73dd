/*
 * Answers one fixed display question through a single shared INSTANCE; nothing can change the
 * value, so isExpanded always returns true.
 */
package sheet;

/**
 * Display settings shared by the e-learning bottom sheets: they open fully expanded.
 */
public final class SheetConfig {
    public static final SheetConfig INSTANCE = new SheetConfig();

    private final boolean expanded = true;

    private SheetConfig() {
    }

    public boolean isExpanded() {
        return expanded;
    }
}
