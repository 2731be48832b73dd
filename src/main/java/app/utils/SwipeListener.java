/*
 * Maps the two button clicks of SwipeActionListener onto overridable no-op hooks: a left-action
 * click reaches onSwiped with its direction, and a right-action click reaches onSwipeReset. Both
 * bridges are final, so subclasses change behaviour only through the hooks.
 */
package app.utils;

import utils.SwipeActionListener;

/**
 * The project row's swipe listener for its child channels: onSwiped for the left (open/close)
 * button, onSwipeReset for the right (archive) button. Subclasses override what they handle and
 * may call super.
 */
public abstract class SwipeListener implements SwipeActionListener {

    public void onSwiped(int position, int direction) {
    }

    public void onSwipeReset(int position) {
    }

    @Override
    public final void onLeftActionClicked(int position, int direction) {
        onSwiped(position, direction);
    }

    @Override
    public final void onRightActionClicked(int position) {
        onSwipeReset(position);
    }
}
