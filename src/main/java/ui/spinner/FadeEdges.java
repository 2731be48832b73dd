/*
 * Which edges get a fade: none, start, end or both.
 */
package ui.spinner;

public enum FadeEdges {
    NONE,
    START,
    END,
    BOTH
}
