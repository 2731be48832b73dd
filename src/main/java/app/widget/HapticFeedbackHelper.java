/*
 * Plays a 50 ms vibration as haptic feedback, only when the app holds the VIBRATE permission and
 * the system haptic setting is on. start() fetches the vibrator, reads the setting and registers
 * an observer that keeps the cached flag in step with later changes. stop() drops the vibrator and
 * unregisters the observer, so vibrate() does nothing outside a start/stop pair.
 */
package app.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedbackHelper {
    private final Context context;
    private Vibrator vibrator;
    /**
     * Uptime in ms of the last vibration; starting at 0 lets the first call through.
     */
    private long lastVibrateTime;
    private boolean hapticEnabled;
    private final ContentObserver settingsObserver;

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = isHapticEnabled(HapticFeedbackHelper.this.context);
            }
        };
    }

    private boolean hasVibratePermission(Context context) {
        int p = context.getPackageManager().checkPermission(Manifest.permission.VIBRATE, context.getPackageName());
        return (p == PackageManager.PERMISSION_GRANTED);
    }

    public void start() {
        if(hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        hapticEnabled = isHapticEnabled(context);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, settingsObserver);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void vibrate() {
        if (vibrator != null && hapticEnabled) {
            final long now = SystemClock.uptimeMillis();
            // Throttle vibrations to at most one per 125 ms
            if (now - lastVibrateTime >= 125) {
                vibrator.vibrate(50);
                lastVibrateTime = now;
            }
        }
    }

    private static boolean isHapticEnabled(Context context) {
        // A missing setting reads as 0, so haptics then count as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }
}
