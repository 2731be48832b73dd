/*
 * Both callbacks receive the row's adapter position. Only the left action also receives the swipe
 * direction.
 */
package utils;

/**
 * Taps on the buttons app.swipe.SwipeActionCallback uncovers behind a swiped chat row: the left
 * one (open/close the channel) and the right one (archive/unarchive).
 */
public interface SwipeActionListener {

    void onLeftActionClicked(int position, int direction);

    void onRightActionClicked(int position);
}
