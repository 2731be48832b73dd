/*
 * Gathers device facts for the bug reporter from Android system services: network, battery,
 * memory, build, locale and location. Most getters turn a missing value into "" instead of
 * throwing. The location getters each run their own lookup, and the city and state getters also
 * run a blocking geocoder query. The class also shows a static OK dialog and one progress dialog
 * per instance, and it reads an image or video into bytes for upload. The dialogs must be shown
 * and dismissed on the main thread, as Android dialogs require.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import util.ShakeBugLogger;

/**
 * The bug reporter's device side: network state, the device facts sent with a session or a report,
 * the bytes of an image or video, and its message and progress dialogs.
 */
public class RendaRenSessionManager {

    /**
     * This is the one progress dialog of this instance. It is null whenever none is showing, so
     * showProgress and hideProgress pair up.
     */
    private Dialog progress;

    /** Shows a message; with closeScreen, OK leaves the screen as back would. */
    public static void showMessage(String message, Activity activity, boolean closeScreen) {
        // A finishing or absent activity can't host a dialog, so the message is dropped without
        // any error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so OK is the only way to close it and closeScreen always
        // takes effect when OK is tapped.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (closeScreen) {
                        activity.onBackPressed();
                    }
                })
                .show();
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean canSendRequest(Activity activity) {
        // Finishing is checked first, so a closing screen never starts a request even when it is
        // online.
        return !activity.isFinishing() && isNetworkAvailable(activity);
    }

    public void showProgress(Activity activity) {
        // A call made while the dialog is showing keeps that dialog. Only a dismissed or absent
        // dialog is replaced, and the new one is built on the given activity.
        if (progress == null || !progress.isShowing()) {
            progress = new Dialog(activity);
            progress.setCancelable(false);
            progress.setContentView(new ProgressBar(activity));
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // The field is cleared even when the dialog was already dismissed, so the next
        // showProgress builds a new dialog for its own activity.
        progress = null;
    }

    /**
     * Does exactly the same as hideProgress.
     */
    public void hideLoading() {
        hideProgress();
    }

    public void clearLogs(Context context) {
        ShakeBugLogger.clear(context);
    }

    public String getBatteryLevel(Context context) {
        // A null receiver returns the current sticky battery intent without registering anything,
        // so there is nothing to unregister later.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 with scale 50 gives 45*100/50, which is "90%", using integer division.
        // A missing extra (-1) or a scale of 0 gives "" instead of a division by zero.
        return level < 0 || scale <= 0 ? "" : (level * 100 / scale) + "%";
    }

    /** Free / total memory in MB. */
    public String getMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // 1048576 is 1024 × 1024 bytes. Example: 2147483648 free bytes shows as 2048. Both
        // divisions truncate, so sizes under 1 MB show as 0.
        return (info.availMem / 1048576L) + "/" + (info.totalMem / 1048576L) + " MB";
    }

    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsVersion(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getAppVersion(Context context) {
        try {
            // The checked exception becomes "", the same as other unavailable values. versionName
            // itself can still be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getInternetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // getTypeName gives labels such as WIFI or MOBILE. With no active network the result is
        // "".
        return info == null ? "" : info.getTypeName();
    }

    public String getUuid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public String getLatitude(Context context) {
        // Each getter calls lastLocation on its own, so latitude and longitude can come from
        // different fixes if a newer one arrives between the two calls.
        Location location = lastLocation(context);
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude(Context context) {
        Location location = lastLocation(context);
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public String getCity(Context context) {
        Address address = address(context);
        // The result is "" when there is no permission, no location, no geocoder, no match, or a
        // match without a locality.
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public String getState(Context context) {
        Address address = address(context);
        return address == null || address.getAdminArea() == null ? "" : address.getAdminArea();
    }

    /** The last known location, when the host app holds the location permission. */
    private Location lastLocation(Context context) {
        // Only the coarse permission is checked. Without it, every location, city and state getter
        // returns "".
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the newest fix by timestamp wins. Example: a
        // network fix 5 seconds old beats a GPS fix 10 minutes old.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private Address address(Context context) {
        Location location = lastLocation(context);
        // Geocoder.isPresent is false on devices without a geocoding backend, so no query is made
        // there.
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            // At most one result is requested. getFromLocation blocks while it queries, so getCity
            // and getState should not be called on the main thread.
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public byte[] drawableToBytes(BitmapDrawable drawable) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 90 whatever its source format was, so any
        // transparency is lost.
        drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public byte[] videoToBytes(Context context, Uri uri) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream. openInputStream may return null, and the loop
        // guard treats that as an empty video.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read failure, including a URI that cannot be opened, the bytes read so far are
            // returned (possibly none) and the error goes to the reporter's log.
            ShakeBugLogger.log(context, "video could not be read: " + e);
        }
        return out.toByteArray();
    }
}
