/*
 * Receives the start and target adapter positions of one drag step.
 */
package app.modules;

public interface OnItemMoveListener {
    void onItemMove(int fromPos, int toPos);
}
