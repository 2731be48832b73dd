/*
 * Requests fused location updates when the service is created and hands each fix to onNewLocation
 * on the main looper. onNewLocation stores the fix in currentLocation and sends it as a local
 * broadcast, and it refreshes an ongoing notification only while the service runs in the
 * foreground. A last known location is also fetched once at creation, so the notification ticker
 * can show an update time before the first callback arrives. onBind and onRebind leave the
 * foreground and clear changingConfiguration, onConfigurationChanged sets it, and onUnbind reads
 * it together with a stored preference. A start intent carrying either stop extra removes the
 * updates and stops the service.
 */
package com.dormedor.corporate.helpers.corporate.utility.fusedlocationservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.view.activity.MainView;

import app.prefs2.AppPreferences;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationUpdatesService extends Service {

    private static final String PACKAGE_NAME = "com.system2.solutions.healthpotli.healthpotlipurchase.utilities.fusedlocationservice";
    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * Extra key whose true value turns a start request into a stop request; getNotification puts
     * it on a service intent and onStartCommand reads it.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
    private final IBinder binder = new LocalBinder();
    /**
     * Runs on a HandlerThread created in onCreate; onDestroy drops its pending callbacks and
     * messages.
     */
    private Handler handler;
    /**
     * 获取Fused Location Provider.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * 定位回调动作。
     */
    private LocationCallback locationCallback;
    private NotificationManager notificationManager;
    /**
     * Latest fix from getLastLocation or the update callback; it stays null until one arrives, and
     * getLocationText then returns "Unknown location".
     */
    private Location currentLocation;
    private AppPreferences preferences;
    private boolean changingConfiguration = false;

    /**
     * Preferences come from the application instance at construction, so removeLocationUpdates and
     * onUnbind can read them without any setup in onCreate.
     */
    public LocationUpdatesService() {
        preferences = AppPreferences.getInstance(BaseApplication.getInstance());
    }

    /**
     * The request is built here and passed to the location client in onCreate.
     */
    private void createLocationRequest() {
        // Asks for a fix about every 10000 ms (10 s) and accepts updates as often as every 5000 ms
        // when other requests produce them, using balanced power accuracy rather than the highest.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    }


    /**
     * The result arrives asynchronously on the completion listener; only a successful, non-null
     * result replaces currentLocation, so a device with no cached fix leaves it unchanged.
     */
    private void getLastLocation() {
        try {
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                currentLocation = task.getResult();
                            } else {
                                Log.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission." + unlikely);
        }
    }

    /**
     * 构建位置更新通知
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, LocationUpdatesService.class);

        // The ticker text depends on currentLocation: null gives "Unknown location", and any fix
        // gives "Last updated on:" plus the current time.
        String text = getLocationText(currentLocation);

        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        // These PendingIntents are created but not attached to the notification.
        PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        PendingIntent.getActivity(this, 0,
                new Intent(this, MainView.class), PendingIntent.FLAG_IMMUTABLE);

        // The channel id must match the one created in onCreate on Android O and later; setOngoing
        // keeps the user from swiping the notification away.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "channel_01")
                        .setDefaults(5)
                        .setContentText(getNotificationText())
                        .setOngoing(true)
                        .setVibrate(new long[]{0})
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(com.dormedor.corporate.acc_13.app_1.R.mipmap.ic_launcher)
                        .setTicker(text)
                        .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("channel_01");
        }

        return builder.build();
    }

    private void onNewLocation(Location location) {
        Log.i(TAG, "New location: " + location);
        currentLocation = location;
        // Notify anyone listening for broadcasts about the new location.
        Intent intent = new Intent("com.system2.solutions.healthpotli.healthpotlipurchase.utilities.fusedlocationservice.broadcast");
        intent.putExtra("com.system2.solutions.healthpotli.healthpotlipurchase.utilities.fusedlocationservice.location", location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // 如果前台服务才会来通知。
        if (isServiceRunningInForeground(this)) {
            // Reusing one fixed id replaces the earlier notification in place instead of adding
            // one per fix.
            notificationManager.notify(12345678, getNotification());
        }
    }

    /**
     * On success the stored flag becomes false and the service stops itself; on a
     * SecurityException the flag is set to true and the service keeps running.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            preferences.setBoolean("requesting_locaction_updates", false);
            stopSelf();
        } catch (SecurityException unlikely) {
            preferences.setBoolean("requesting_locaction_updates", true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }


    /**
     * 判断本服务是否作为前台服务运行。
     */
    public boolean isServiceRunningInForeground(Context context) {
        // Scans the services the ActivityManager reports and returns true only for an entry that
        // has this class's name and is flagged foreground; with no match it returns false.
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * stopForeground(true) also removes the notification, and clearing changingConfiguration means
     * a later onUnbind sees false unless another configuration change happens first.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A client bound to this service, so it stops being a foreground service.
        Log.i(TAG, "in onBind()");
        stopForeground(true);
        changingConfiguration = false;
        return binder;
    }

    /**
     * 记录配置发生了变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changingConfiguration = true;
    }

    /**
     * The callback and the request are assigned before requestLocationUpdates uses them, and
     * updates are delivered on the main looper, so onNewLocation runs on the UI thread.
     */
    @Override
    public void onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation on the result picks the newest fix in the batch; earlier fixes
                // in the same batch are not passed on.
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        getLastLocation();
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; this channel id matches
        // getNotification, and vibration is enabled with the pattern {0}.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel
                    = new NotificationChannel("channel_01", name, importance);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);

        }
    }

    @Override
    public void onRebind(Intent intent) {
        // A client bound again, so the service stops being a foreground service.
        Log.i(TAG, "in onRebind()");
        stopForeground(true);
        changingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");
        // The intent is read without a null check, so a non-null intent is required here;
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // killing it.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
                false);
        boolean fromService = intent.getBooleanExtra(".stop_service",false);

        if (startedFromNotification||fromService) {
            // removeLocationUpdates stops the service only when removal succeeds, so this stopSelf
            // also covers the SecurityException path.
            removeLocationUpdates();
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "Last client unbound from service");
        if (!changingConfiguration && preferences.getBoolean("requesting_locaction_updates")) {
            Log.i(TAG, "Starting foreground service");
        }
        return true; // 再次绑定时调用onRebind
    }

    public class LocalBinder extends Binder {

    }

    private String getLocationText(Location location) {
        if (location == null) {
            return "Unknown location";
        } else {
            // The time shown comes from new Date() at the moment of the call, formatted in the
            // default date-time style, not from the fix itself.
            return "Last updated on:" + DateFormat.getDateTimeInstance().format(new Date());
        }
    }

    private String getNotificationText() {
        return "Location sharing is on";
    }

    @Override
    public void onDestroy() {
        // Clears the handler queue and removes the location callback, so no further fixes reach
        // onNewLocation after destruction.
        handler.removeCallbacksAndMessages(null);
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
