/*
 * Package-private enum with three constants, GONE, LEFT_VISIBLE and RIGHT_VISIBLE, the same names
 * as in SwipeState.
 */
package app.utils;

enum SwipeVisibility {

    GONE,

    LEFT_VISIBLE,

    RIGHT_VISIBLE
}
