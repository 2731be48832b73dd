/*
 * Lets a finger move a floating window. On touch-down it records the window's current offset and
 * the finger's raw screen position. On each move it adds or subtracts the finger's travel from
 * that offset, according to the window's gravity, and hands the result to positionListener. Moving
 * the window is left to the listener. The controller keeps only the start offset and the down
 * position between events.
 */
package ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 * Lets the user drag a floating overlay window by one of its views: each move reports the window's
 * new offset to positionListener. Offsets of a window placed from the right or bottom grow leftward
 * or upward, so the finger's movement is mirrored there.
 */
class RendaRenDraggableController @SuppressLint("ClickableViewAccessibility") constructor(
    context: Context,
    view: View,
    private val initialPosition: () -> Point,
    private val positionListener: (x: Int, y: Int) -> Unit,
) {
    private var start = Point()
    private var downX = 0f
    private var downY = 0f

    init {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // The offset is read fresh on every press, so each drag continues from
                    // wherever the window ended up, including moves made by other code.
                    start = initialPosition()
                    // Raw screen coordinates are used because the view moves with the window, and
                    // view-relative coordinates would shift under the finger.
                    downX = event.rawX
                    downY = event.rawY
                    // Consuming ACTION_DOWN is what makes the view receive the following MOVE
                    // events.
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Gravity is read on every move from the window's layout params. A root that
                    // is not a window falls back to NO_GRAVITY, which means plain left and top
                    // offsets.
                    val gravity = (v.rootView.layoutParams as? WindowManager.LayoutParams)?.gravity ?: Gravity.NO_GRAVITY
                    val dx = (event.rawX - downX).toInt()
                    val dy = (event.rawY - downY).toInt()
                    // Example: start (100, 50) and a finger moved 30 right and 20 down. With
                    // RIGHT|BOTTOM gravity the new offset is (70, 30); with no gravity it is (130,
                    // 70).
                    positionListener(
                        if ((gravity and Gravity.RIGHT) == Gravity.RIGHT) start.x - dx else start.x + dx,
                        if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM) start.y - dy else start.y + dy,
                    )
                    true
                }
                else -> false
            }
        }
    }
}
