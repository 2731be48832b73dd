/*
 * Extension helpers that run fade animations, build rounded, alpha-blended or circular
 * GradientDrawable backgrounds from hex color strings, size a dialog against the full display
 * width and toggle visibility; a top-level check compares a build-id constant with a fixed package
 * string.
 */
package app.hrm

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.dormedor.corporate.acc_13.app_1.R
import com.dormedor.corporate.helpers.corporate.models.Constant

fun View.fadeIn() {
    val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein)
    startAnimation(fadeIn)
}

fun View.fadeOut() {
    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout)
    startAnimation(fadeOut)
}

fun View.setRoundedBackground(cornerRadius: Float, backgroundColor: String) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and here
        // that exception reaches the caller.
        setColor(Color.parseColor(backgroundColor))
    }
    background = gradientDrawable
}

fun View.setRoundedBackgroundWithAlpha(cornerRadius: Float, backgroundColor: String, opacity: Float) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius
        try {
            val color = Color.parseColor(backgroundColor)
            // Opacity is a 0 to 1 fraction that replaces any alpha in the string; 0.5 gives alpha
            // 127.
            setColor(Color.argb((opacity * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color)))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // apply is inline, so this return leaves the whole function and the view keeps its
            // previous background.
            return
        }
    }
    this.background = gradientDrawable
}


fun View.setCircleBackground(colorHex: String) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(android.graphics.Color.parseColor(colorHex))
    }
    background = gradientDrawable
}

/**
 * Sets the width of the DialogFragment as a percentage of the screen width.
 */
fun DialogFragment.setDialogWidthPercent(percent: Int) {
    val displayMetrics = Resources.getSystem().displayMetrics
    val screenRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    // Measures the system display, not the dialog's window; 80 percent of 1080 pixels gives 864.
    val width = (screenRect.width() * (percent.toFloat() / 100)).toInt()

    // Does nothing while the dialog or its window is not yet created.
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun isCorporateBuild() : Boolean {
    // True only when Constant.CAP_BUILD_ID equals this exact package string.
    return "com.dormedor.corporate.acc_13.app_1" == Constant.CAP_BUILD_ID
}
