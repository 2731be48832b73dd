/*
 * Which action button, if any, is revealed behind a swiped item.
 */
package app.swipe;

enum SwipeState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
