/*
 * Six label positions: top, bottom and four corner placements.
 */
package ui.spinner;

public enum LabelPosition {
    TOP, BOTTOM, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM;
}
