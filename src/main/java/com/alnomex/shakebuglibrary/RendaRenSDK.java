/*
 * Constructing the SDK with an activity and a key first checks a stored expiry time. If none is in
 * force, it builds the API client and shake listener, registers the accelerometer and the
 * screenshot content observer, sends the key for matching and sets isProcessing.
 * rendaRenInitializeResponse then clears isProcessing and does one of three things: it records a
 * six-hour block, it unregisters everything, or it stores the returned application type and plan
 * and calls registerAllListeners. After that, activity callbacks add or remove the shake listener
 * and observer, process lifecycle events start and end server sessions, and the crash handler
 * saves a report that the next onActivityCreated uploads. Shake and screenshot triggers both end
 * in RendaRenTakeScreenshot, which stores the capture in preferences and opens
 * RendaRenDisplayScreenActivity.
 */
package com.alnomex.shakebuglibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.api.response.ApiResponse;
import app.api.response.ApiStatus;
import app.api.response.EndSessionResponse;
import app.api.response.EventResponse;
import app.api.response.ResponseHolder;
import app.rendaren.BugReportClient;
import app.rendaren.BugReportListener;
import com.android.volley.VolleyError;
import ui.RendaRenAppPreference;
import config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/**
 * Bug-report SDK. Registers itself for activity callbacks, process lifecycle and the API client,
 * and turns a shake or a new screenshot into a capture of the current activity. Feature flags come
 * from rendaRenApplicationType, tested by digit: "1" enables everything, "2" shake/screenshot, "3"
 * sessions, "4" crash capture, "5" events.
 */
@Keep
public class RendaRenSDK implements Application.ActivityLifecycleCallbacks, LifecycleObserver, BugReportListener {

    /**
     * Set true only by a successful key response whose code isn't 10; event logging, crash handler
     * installation and listener registration in the activity callbacks all require it.
     */
    protected boolean mRendaRenIsValidApplication = false;
    /**
     * True from the end of the key-sending constructor until rendaRenInitializeResponse runs;
     * while it is true, start and resume unregister the accelerometer and pause does nothing.
     */
    protected boolean isProcessing = false;
    /**
     * rendaRenApplicationType is assigned only in rendaRenInitializeResponse, from the server
     * result; every feature check in this class reads it with contains or equals.
     */
    protected String rendaRenApplicationKey, rendaRenApplicationType;
    private SensorManager mSensorManager;
    protected Context rendaRenContext;
    protected RendaRenAppPreference rendaRenAppPreference;
    protected BugReportClient rendaRenPresenter;
    private RendaRenShakeEventListener mSensorListener;
    /**
     * Holds the default handler that was in place when handleAppCrash first replaced it;
     * handleAppCrash forwards crashes to it and restoreCrashHandler puts it back.
     */
    private Thread.UncaughtExceptionHandler previousCrashHandler;
    /**
     * Tracks the most recently created or resumed activity, or the one passed to RendaRenLogEvent;
     * screenshots and the display screen intent both use it.
     */
    Activity rendaRenActivity;
    /**
     * Read only in a successful key response, so showSplashScreen has effect only if it is called
     * before that response arrives.
     */
    protected boolean isShowSplashScreen = true;

    /**
     * Does nothing unless preferences report the splash as enabled; the SDK context starts the
     * activity with the custom enter and exit animations.
     */
    private void RendaRenSplashScreen() {
        if (rendaRenAppPreference.isSplashEnabled()) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(rendaRenContext, SplashAnimResources.enterAnim, SplashAnimResources.exitAnim);
            Bundle bndlanimation = options.toBundle();
            Intent i = new Intent(rendaRenContext, RendaRenSplashScreenActivity.class);
            rendaRenContext.startActivity(i, bndlanimation);
        }
    }

    /**
     * Exact "1" adds the accelerometer and crash handler on top of the lifecycle registrations,
     * and "0" removes everything. Any other string unregisters everything, re-adds the lifecycle
     * registrations, then enables shake and screenshot if it contains 2 or 1, and crash capture if
     * it contains 4 or 1. Example: "24" gets the accelerometer, the image observer and the crash
     * handler, while "3" keeps only the lifecycle registrations, so sessions still run.
     */
    private void registerAllListeners(String rendaRenApplicationType) {
        ((Activity) rendaRenContext).getApplication().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (rendaRenApplicationType.equals("1")) {
            mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            installCrashHandler();
        } else if (rendaRenApplicationType.equals("0")) {
            unregisterAllListeners();
        } else {
            // Clearing first drops the accelerometer and observer that the constructor registered,
            // so only what the type grants is active afterwards.
            unregisterAllListeners();
            ((Activity) rendaRenContext).getApplication().registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            if (rendaRenApplicationType.contains("2") || rendaRenApplicationType.contains("1")) {
                mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
                rendaRenContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
            }
            if (rendaRenApplicationType.contains("4") || rendaRenApplicationType.contains("1")) {
                installCrashHandler();
            }

        }

    }

    /**
     * Assumes rendaRenContext is an Activity and mSensorManager is non-null; otherwise the casts
     * or calls throw.
     */
    private void unregisterAllListeners() {
        mSensorManager.unregisterListener(mSensorListener);
        rendaRenContext.getContentResolver().unregisterContentObserver(contentObserver);
        ((Activity) rendaRenContext).getApplication().unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Restoring the default handler puts back any handler the host app installed before this
        // one.
        restoreCrashHandler();
        Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Stopeed unregister");
    }

    /**
     * The current handler is remembered only when it isn't already ours, so calling this again
     * never makes handleAppCrash forward crashes to itself.
     */
    private void installCrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != handleAppCrash) {
            previousCrashHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(handleAppCrash);
    }

    /**
     * Swaps back only when handleAppCrash is still the default; a handler installed after ours is
     * left in place.
     */
    private void restoreCrashHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() == handleAppCrash) {
            Thread.setDefaultUncaughtExceptionHandler(previousCrashHandler);
        }
    }

    /**
     * Ignored until the key is validated, and only for types containing 1 or 5; it also makes the
     * given context the SDK's current context and activity, so that context must be an Activity.
     */
    public void RendaRenLogEvent(Context context, String action_type, String data) {
        if (mRendaRenIsValidApplication && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("5"))) {
            rendaRenContext = context;
            rendaRenActivity = (Activity) context;
            rendaRenPresenter.sendEvent(context, action_type, data);
        }
    }

    /**
     * The Handler is created on the thread that constructs the SDK, so onChange is delivered on
     * that thread's looper.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Only single-image URIs match: the external images URI followed by a slash and
            // digits, such as that URI plus "/42"; a change reported on the collection URI itself
            // is ignored.
            if (null != uri && uri.toString().matches(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/[0-9]+")) {
                // Captures are skipped while the process isn't in the foreground, while shake is
                // off in preferences, or while a capture or splash has set the in-progress flag.
                if (rendaRenIsBackgrounded() || !rendaRenAppPreference.isShakeEnabled()) {
                    return;
                } else if (rendaRenAppPreference.isScreenshotInProgress()) {
                    return;
                } else {
                    // The trigger time is saved before the plan check, so it updates even when the
                    // plan then blocks the capture.
                    rendaRenAppPreference.setLastShakeTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    // Screenshots are gated by the screenshot plan, while the shake listener
                    // checks the shake plan instead.
                    if (AppConfig.get().isPlanActive() && AppConfig.get().hasScreenshotPlan()) {
                        RendaRenTakeScreenshot();
                    } else {
                        Toast.makeText(rendaRenContext, "Plan is expired!", Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    /**
     * Crops the status bar off the decor view's drawing cache and stores the result as Base64 PNG
     * in preferences for RendaRenDisplayScreenActivity to read. If frame.top is 0, nothing is
     * captured.
     */
    public void RendaRenTakeScreenshot() {
        View rootView = getRendaRenActivity().getWindow().getDecorView();
        if (getRendaRenActivity() != null) {

            rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The cached bitmap stays alive until the cropped copy below has been made; only then
            // is the cache destroyed.
            rootView.buildDrawingCache();
            Bitmap bitmap = rootView.getDrawingCache();
            android.view.Window window = getRendaRenActivity().getWindow();
            if (window != null) {
                View v = window.getDecorView();
                if (v != null) {
                    View decorView = v;
                    Rect frame = new Rect();
                    decorView.getGlobalVisibleRect(frame);
                    // getWindowVisibleDisplayFrame overwrites the rect filled on the line above,
                    // so frame.top is the top of the visible area, which is the status bar height.
                    getRendaRenActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    if (statusBarHeight > 0) {
                        // The crop starts at statusBarHeight and spans the display width by the
                        // display height minus that offset; for example, a 1080x2340 display with
                        // a 63 px bar yields a 1080x2277 image.
                        Bitmap b = Bitmap.createBitmap(bitmap, 0, statusBarHeight, getRendaRenActivity().getWindowManager().getDefaultDisplay().getWidth(), getRendaRenActivity().getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
                        rootView.destroyDrawingCache();
                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        b.compress(Bitmap.CompressFormat.PNG, 100, bs);
                        rendaRenAppPreference.setScreenshotBase64(Base64.encodeToString(bs.toByteArray(), Base64.DEFAULT));
                        // Once the flag is set, both triggers return early until something clears
                        // it, so the display screen is opened only once per capture.
                        if (!rendaRenAppPreference.isScreenshotInProgress()) {
                            rendaRenAppPreference.setScreenshotInProgress(true);
                            getRendaRenActivity().startActivity(new Intent(getRendaRenActivity(), RendaRenDisplayScreenActivity.class)
                                    .putExtra("classPackage", getRendaRenActivity().getPackageName()));
                        }
                    } else {
                        Toast.makeText(getRendaRenActivity().getApplicationContext(), "Staus bar height top Null....", Toast.LENGTH_SHORT);
                    }
                } else {
                    Toast.makeText(getRendaRenActivity().getApplicationContext(), "DecorView Null....", Toast.LENGTH_SHORT);
                }
            } else {
                Toast.makeText(getRendaRenActivity().getApplicationContext(), "window Null....", Toast.LENGTH_SHORT);
            }
        } else {
            Toast.makeText(getRendaRenActivity().getApplicationContext(), "Rendaren activity Null....", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds a text report of the exception and of its direct cause only, one level deep, with
     * each frame indented four spaces. The report is stored unless it equals the saved one or
     * crash capture is off; the crash then goes to the previous handler, or the process is killed
     * and exits with code 10.
     */
    private final Thread.UncaughtExceptionHandler handleAppCrash = (thread, ex) -> {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        String report = ex.toString() + "\n\n";
        report += "--------- Stack trace ---------\n\n";
        for (int i = 0; i < stackTrace.length; i++) {
            report += "    " + stackTrace[i].toString() + "\n";
        }
        report += "-------------------------------\n\n";

        // Append the cause and its stack trace, if present
        report += "--------- Cause ---------\n\n";
        Throwable cause = ex.getCause();
        if (cause != null) {
            report += cause.toString() + "\n\n";
            StackTraceElement[] trace = cause.getStackTrace();
            for (int i = 0; i < trace.length; i++) {
                report += "    " + trace[i].toString() + "\n";
            }
        }
        report += "-------------------------------\n\n";
        // Comparing against the stored report keeps a crash that repeats the same way from
        // rewriting the same text.
        if (!report.equals(rendaRenAppPreference.getCrashReport()) && (rendaRenApplicationType.contains("4") || rendaRenApplicationType.contains("1"))) {
            rendaRenAppPreference.setCrashReport(report);
        }
        // Forwarding lets any handler the host app installed before ours still see the crash.
        if (previousCrashHandler != null) {
            previousCrashHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        rendaRenActivity = activity;
        rendaRenAppPreference = new RendaRenAppPreference(getRendaRenActivity());
        if (mRendaRenIsValidApplication && (rendaRenApplicationType.contains("4") || rendaRenApplicationType.contains("1"))) {
            installCrashHandler();
        } else {
            restoreCrashHandler();
        }
        // A stored non-empty crash report is sent on activity creation until an upload succeeds;
        // BugReportClient clears it then.
        if (!rendaRenAppPreference.getCrashReport().isEmpty() && (rendaRenApplicationType.contains("4") || rendaRenApplicationType.contains("1"))) {
            rendaRenPresenter.sendBugReport(null, rendaRenAppPreference.getCrashReport(), "", "crashed", rendaRenActivity, false, null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // isProcessing is true while key validation is pending, so nothing registers until
        // rendaRenInitializeResponse clears it.
        if (!isProcessing && mRendaRenIsValidApplication && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("2"))) {
            rendaRenContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
            mSensorManager.registerListener(mSensorListener,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Started register");
        } else {
            // Only the accelerometer is removed on this path; the content observer is left
            // untouched.
            mSensorManager.unregisterListener(mSensorListener);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Started unregister");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The current activity is updated before the checks, so a capture always targets the
        // activity that is in front.
        rendaRenActivity = activity;
        if (!isProcessing && mRendaRenIsValidApplication && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("2"))) {
            mSensorManager.registerListener(mSensorListener,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            rendaRenContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Resumed register");
        } else {
            mSensorManager.unregisterListener(mSensorListener);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Resumed unregister");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause removes both the accelerometer and the image observer under the same condition
        // that start and resume use to add them.
        if (!isProcessing && mRendaRenIsValidApplication && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("2"))) {
            mSensorManager.unregisterListener(mSensorListener);
            rendaRenContext.getContentResolver().unregisterContentObserver(contentObserver);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Activity Paused register");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // The foreground flag in preferences makes session end and session start alternate, so a
        // second stop with no resume in between sends nothing; this needs a type containing 1 or
        // 3.
        if (rendaRenAppPreference.isForeground() && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("3"))) {
            rendaRenAppPreference.setForeground(false);
            rendaRenPresenter.endSession(rendaRenContext);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Move To background");
        }
        Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Move To background else");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground() {
        if (!rendaRenAppPreference.isForeground() && (rendaRenApplicationType.contains("1") || rendaRenApplicationType.contains("3"))) {
            // The flag is set before the request; the new session id arrives later in
            // startSessionAppResponse.
            rendaRenAppPreference.setForeground(true);
            rendaRenPresenter.startSession(rendaRenContext);
            Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Move To forground");
        }
        Log.d("Shakebug>>>>>>>", "Rendaren>>>>>>> Move To forground else");
    }

    /**
     * Creates an instance with no preferences, client or sensor manager; only the two-argument
     * constructor prepares those.
     */
    public RendaRenSDK() {
    }

    @Keep
    public RendaRenSDK(Context context, String applicationKey) {
        boolean rendarenInitialize = true;
        rendaRenContext = context;
        rendaRenActivity = (Activity) context;
        rendaRenAppPreference = new RendaRenAppPreference(getRendaRenActivity());
        if (!rendaRenAppPreference.getExpiryTime().equals("")) {
            java.util.Calendar calender = Calendar.getInstance();
            // The expiry is stored as epoch milliseconds text by rendaRenInitializeResponse;
            // Long.parseLong throws on anything else.
            calender.setTimeInMillis(Long.parseLong(rendaRenAppPreference.getExpiryTime()));
            if (Calendar.getInstance().getTime().before(calender.getTime())) {
                rendarenInitialize = false;
            }
        }
        if (rendarenInitialize) {
            // A leftover in-progress flag would block every trigger, so it is reset on each
            // initialization.
            rendaRenAppPreference.setScreenshotInProgress(false);
            rendaRenApplicationKey = applicationKey;
            AppConfig.get().setApiKey(applicationKey);
            rendaRenPresenter = new BugReportClient(context, this);
            // The sensor manager is obtained on every API level.
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mSensorListener = new RendaRenShakeEventListener();
            // Uses the same gating as the content observer, but checks the shake plan instead of
            // the screenshot plan.
            mSensorListener.setOnShakeListener(new RendaRenShakeEventListener.OnShakeListener() {

                @Override
                public void onShake() {
                    if (rendaRenIsBackgrounded() || !rendaRenAppPreference.isShakeEnabled()) {
                        return;
                    } else if (rendaRenAppPreference.isScreenshotInProgress()) {
                        return;
                    } else {
                        rendaRenAppPreference.setLastShakeTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                        if (AppConfig.get().isPlanActive() && AppConfig.get().hasShakePlan()) {
                            RendaRenTakeScreenshot();
                        } else {
                            Toast.makeText(context, "Plan is expired!", Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
            mSensorManager.registerListener(mSensorListener,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
            rendaRenPresenter.sendMatchKeys(applicationKey);
            // Setting this after the key request keeps the activity callbacks from registering
            // listeners until the response clears it.
            isProcessing = true;
        }
    }


    @Override
    public void rendaRenInitializeResponse(ApiStatus apiResponse) {
        isProcessing = false;
        if (10 == apiResponse.getCode() && apiResponse.isSuccess()) {
            mRendaRenIsValidApplication = false;
            java.util.Calendar calender = Calendar.getInstance();
            calender.add(Calendar.HOUR_OF_DAY, 6);
            rendaRenAppPreference.setExpiryTime(String.valueOf(calender.getTimeInMillis()));
            unregisterAllListeners();
        } else if (apiResponse.isSuccess()) {
            ApiStatus.Result result = apiResponse.getResult();
            rendaRenAppPreference.setApplication(result);
            AppConfig.get().setPlan(result);
            rendaRenApplicationType = result.getApplicationType();
            mRendaRenIsValidApplication = true;
            registerAllListeners(rendaRenApplicationType);
            if (isShowSplashScreen) {
                RendaRenSplashScreen();
            }
        } else {
            mRendaRenIsValidApplication = false;
            unregisterAllListeners();
        }
    }

    @Override
    public void startSessionAppResponse(ResponseHolder apiResponse) {
        // Saves the session id from the start-session reply in preferences.
        rendaRenAppPreference.setSessionId(apiResponse.getPayload().getSessionId());
    }

    @Override
    public void endSessionAppResponse(EndSessionResponse apiResponse) {
    }

    @Override
    public void addIssueResponse(ApiResponse apiResponse, String type) {

    }

    @Override
    public void onFailure(VolleyError error) {
    }

    /**
     * Reads this process's own importance; any level other than IMPORTANCE_FOREGROUND, such as
     * visible but not focused, counts as backgrounded and blocks both capture triggers.
     */
    boolean rendaRenIsBackgrounded() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private Activity getRendaRenActivity() {
        return rendaRenActivity;
    }

    @Override
    public void eventResponse(EventResponse apiResponse) {

    }

    /**
     * Returns this so the call can be chained on the constructor.
     */
    public RendaRenSDK showSplashScreen(boolean value) {
        isShowSplashScreen = value;
        return this;
    }

}
