/*
 * A non-instantiable static shortcut: show passes all three arguments unchanged to
 * KeyboardUtils.showToast. Its name matches android.widget.Toast, so a file using both must
 * qualify one.
 */
package utils;

import android.content.Context;

import app.utils.KeyboardUtils;

/** A toast in one call (HomeMenuFragment's name for KeyboardUtils.showToast). */
public class Toast {

    private Toast() {
    }

    public static void show(Context context, String message, int duration) {
        KeyboardUtils.showToast(context, message, duration);
    }
}
