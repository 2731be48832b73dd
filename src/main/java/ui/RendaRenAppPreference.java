/*
 * Wraps one private SharedPreferences file so that every part of the bug reporter reads and writes
 * the same values under fixed key names. setApplication stores a key-check result in one edit, and
 * each other setter writes a single key. Getters fall back to "", 0 or false when a key was never
 * written, so app id, session and screenshot read as "" until they are set. Every write uses
 * apply, which returns at once and writes to disk in the background. setCrashReport is the one
 * exception.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.response.ApiStatus;

/**
 * The bug reporter's stored state: the application and session the server gave it, its video
 * quota, the capture flags that keep two captures from stacking, and the screenshot (Base64 PNG)
 * passed between its screens.
 */
public class RendaRenAppPreference {

    /**
     * Any instance opens the file by this name, so two instances built from different contexts
     * still see the same values.
     */
    private static final String FILE = "rendaren_preferences";

    private final SharedPreferences preferences;

    public RendaRenAppPreference(Context context) {
        // The application context is used, so holding this object does not keep the passed-in
        // activity alive. MODE_PRIVATE limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Keeps what a successful key check returned for this application. */
    public void setApplication(ApiStatus.Result result) {
        // The six values go into one editor and are applied together, so a reader never sees the
        // id of one key check with the quota or flags of another.
        preferences.edit()
                .putString("app_id", result.getApplicationsId())
                .putInt("allowed_videos", result.getAllowedVideos())
                .putInt("used_videos", result.getUsedVideos())
                .putInt("max_recording_seconds", result.getRecordingSeconds())
                .putBoolean("splash", result.isSplash())
                .putBoolean("shake", result.isShake())
                .apply();
    }

    public String getAppId() {
        return preferences.getString("app_id", "");
    }

    public String getSessionId() {
        return preferences.getString("session_id", "");
    }

    public void setSessionId(String sessionId) {
        preferences.edit().putString("session_id", sessionId).apply();
    }

    public int getAllowedVideos() {
        return preferences.getInt("allowed_videos", 0);
    }

    public int getUsedVideos() {
        return preferences.getInt("used_videos", 0);
    }

    public int getMaxRecordingSeconds() {
        return preferences.getInt("max_recording_seconds", 0);
    }

    public boolean isSplashEnabled() {
        return preferences.getBoolean("splash", false);
    }

    /** Once the splash has been closed it is not shown again until a key check enables it. */
    public void setSplashVisible(boolean visible) {
        preferences.edit().putBoolean("splash", visible).apply();
    }

    public boolean isShakeEnabled() {
        return preferences.getBoolean("shake", false);
    }

    public boolean isScreenshotInProgress() {
        // The flag is kept in the file, so a true left behind survives a process restart until
        // setScreenshotInProgress(false) is called.
        return preferences.getBoolean("screenshot_in_progress", false);
    }

    public void setScreenshotInProgress(boolean inProgress) {
        preferences.edit().putBoolean("screenshot_in_progress", inProgress).apply();
    }

    /**
     * The time is stored as a string of milliseconds, not a long, like the expiry time below.
     */
    public void setLastShakeTime(String millis) {
        preferences.edit().putString("last_shake_time", millis).apply();
    }

    public String getScreenshotBase64() {
        return preferences.getString("screenshot", "");
    }

    public void setScreenshotBase64(String base64) {
        preferences.edit().putString("screenshot", base64).apply();
    }

    public String getCrashReport() {
        return preferences.getString("crash_report", "");
    }

    public void setCrashReport(String report) {
        // commit, unlike apply in the other setters, writes to disk before it returns, so the
        // report is stored even if the process ends right after this call.
        preferences.edit().putString("crash_report", report).commit();
    }

    public void setLastDescription(String description) {
        preferences.edit().putString("last_description", description).apply();
    }

    public void setSending(boolean sending) {
        preferences.edit().putBoolean("sending", sending).apply();
    }

    public void setReportActive(boolean active) {
        preferences.edit().putBoolean("report_active", active).apply();
    }

    public boolean isForeground() {
        return preferences.getBoolean("foreground", false);
    }

    public void setForeground(boolean foreground) {
        preferences.edit().putBoolean("foreground", foreground).apply();
    }

    /** Millis until which the SDK stays off, or "" when it is not paused. */
    public String getExpiryTime() {
        return preferences.getString("expiry_time", "");
    }

    public void setExpiryTime(String millis) {
        preferences.edit().putString("expiry_time", millis).apply();
    }
}
