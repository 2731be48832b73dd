/*
 * Reads the device display width in pixels and scales it by a percentage.
 */
package app.hrm

import android.content.res.Resources

class ScreenUtils {
    companion object {
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        fun percentOfScreenWidth(percent: Float): Int {
            // Percent is out of 100 and the result is truncated: 25 on a 1080-pixel screen gives
            // 270.
            return ((percent.div(100) * getScreenWidth()).toInt())
        }
    }
}
