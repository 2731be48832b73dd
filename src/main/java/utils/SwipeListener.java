/*
 * Turns SwipeActionListener into two empty, overridable hooks. The final interface methods send
 * left-button taps to onSwipe and right-button taps to onSwipeCancelled, so a subclass cannot
 * change that mapping. A subclass only overrides the hooks it needs.
 */
package utils;

/**
 * The chat list's swipe listener: onSwipe for the left (open/close) button, onSwipeCancelled for
 * the right (archive) button. Subclasses override what they handle and may call super.
 */
public abstract class SwipeListener implements SwipeActionListener {

    public void onSwipe(int position, int direction) {
    }

    public void onSwipeCancelled(int position) {
    }

    @Override
    public final void onLeftActionClicked(int position, int direction) {
        onSwipe(position, direction);
    }

    @Override
    public final void onRightActionClicked(int position) {
        onSwipeCancelled(position);
    }
}
