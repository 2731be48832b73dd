/*
 * The four sides a value can name: all, left, right, or none.
 */
package direction;

public enum Side {
    ALL,
    LEFT,
    RIGHT,
    NONE
}
