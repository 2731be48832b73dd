package app.utils;

/**
 * Enum which defines the swipe states of a RecyclerView item
 */
enum SwipeState {

    /**
     * RecyclerView item is not swiped
     */
    GONE,

    /**
     * RecyclerView item is swiped to the right and the buttons on the left side are visible.
     */
    LEFT_VISIBLE,

    /**
     * RecyclerView item is swiped to the left and the button on the right side is visible.
     */
    RIGHT_VISIBLE
}
