/*
 * A mutable holder for the draw layer's window parameters; the field is null until assigned.
 */
package editor;

import android.view.WindowManager;

/**
 * The window parameters of the recording overlay's draw layer.
 */
public final class ShakeBugToolState {
    public WindowManager.LayoutParams params;
}
