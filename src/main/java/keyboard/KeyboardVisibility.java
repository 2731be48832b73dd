/*
 * Turns the global layout passes of the activity's content view into open and closed keyboard
 * events. Each call to observe adds its own layout listener with its own remembered state. Nothing
 * in this class removes that listener, so it stays attached for as long as the view tree lives.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard opens or closes: the activity's content is laid out again, and
 * the keyboard counts as open while it covers more than 15% of the root view.
 */
public final class KeyboardVisibility {

    public interface Listener {
        void onVisibilityChanged(boolean open);
    }

    private KeyboardVisibility() {
    }

    /** Reports only changes, starting from closed. */
    public static void observe(Activity activity, Listener listener) {
        View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with the keyboard already up is reported as open.
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // For example, with a root height of 2000 px and a visible frame of 1500 px, the
                // covered 500 px exceeds 300 px, so the keyboard counts as open. A height of 0
                // (not yet laid out) counts as closed.
                boolean nowOpen = height > 0 && height - visible.height() > height * 0.15;
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.onVisibilityChanged(nowOpen);
                }
            }
        });
    }
}
