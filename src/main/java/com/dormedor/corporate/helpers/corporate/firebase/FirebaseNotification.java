/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification.
 * onMessageReceived passes the message to showNotification. That method reads title, body,
 * ImageUrl, type, ActionID and NotificationID from the data map and downloads the optional image
 * through downloadBitmap. Tapping the notification opens MainView with the whole map as a string
 * extra. Messages of type Action that carry an ActionID also get Accept and Reject buttons from
 * buildAction. On Android O and later the notification is posted on a high-importance channel,
 * which is created before every post.
 */
package com.dormedor.corporate.helpers.corporate.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.common.broadcasts.NotificationActionReceiver;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.view.activity.MainView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import app.utils.DateUtils;

public class FirebaseNotification extends FirebaseMessagingService {

    private Bitmap notificationImage;

    public void showNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = "";
        String body = "";
        String imageUrl = "";
        String type = "";

        Log.d("hula","FCM: "+data.toString());
        if (data.containsKey("title")) {
            title = data.get("title");
        }
        if (data.containsKey("body")) {
            body = data.get("body");
        }
        // Reset for each message, so a previous message's picture never carries over when this one
        // has no ImageUrl or its download fails.
        notificationImage = null;
        if (data.containsKey("ImageUrl")) {
            imageUrl = data.get("ImageUrl");
            // The download runs synchronously, so posting waits for it, up to the timeouts in
            // downloadBitmap. A null result only leaves out the picture.
            notificationImage = downloadBitmap(imageUrl);
        }

        if (data.containsKey("type")) {
            type = data.get("type");
        }

        // Action messages get no separate handling
        if ("Action".equalsIgnoreCase(type)) {
        }

        Intent intent = new Intent(BaseApplication.getAppContext(), MainView.class);
        intent.setAction("-");
        // The whole data map travels as one string, so MainView receives every key of the tapped
        // message.
        intent.putExtra("data_map", DateUtils.mapToString(data));

        // A random request code keeps each PendingIntent distinct, so a later message does not
        // reuse an earlier intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getAppContext(), new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder notificationBuilder = new Notification.Builder(BaseApplication.getAppContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(2131231468);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary, null));
        } else {
            notificationBuilder.setSmallIcon(2131231468);
        }

        notificationBuilder.setContentTitle(title)
                .setDefaults(0)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().setBigContentTitle(title))
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setShowWhen(true)
                .setVibrate(new long[]{})
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        // An actionable message gets accept and reject buttons, answered by NotificationActionReceiver.
        if ("Action".equalsIgnoreCase(type) && data.containsKey("ActionID")) {
            notificationBuilder.addAction(buildAction(Constant.ACCEPT, "Accept", data));
            notificationBuilder.addAction(buildAction(Constant.REJECT, "Reject", data));
        }

        if (null != notificationImage) {
            notificationBuilder.setLargeIcon(notificationImage);
            // BigPictureStyle replaces the BigTextStyle set above whenever an image was fetched.
            notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(notificationImage));
        }

        NotificationManager manager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On these versions the channel's sound, lights and vibration apply rather than the
            // builder's, and the id must match setChannelId.
            NotificationChannel channel = new NotificationChannel("important_msg", "important_msg", NotificationManager.IMPORTANCE_HIGH);
            notificationBuilder.setChannelId("important_msg");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
            manager.createNotificationChannel(channel);
        }
        // By default a random id keeps notifications from replacing each other. A numeric
        // NotificationID overrides it, so a repeated id replaces the earlier notification. A
        // non-numeric NotificationID keeps the random id.
        int i = new Random().nextInt();

        if (data.containsKey("NotificationID")) {
            try {
                i = Integer.parseInt(data.get("NotificationID"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        manager.notify(i, notificationBuilder.build());
    }

    /**
     * Builds one button whose broadcast carries the given action string plus ActionID and
     * NotificationID. NotificationID is null when the data lacks that key.
     */
    private Notification.Action buildAction(String action, String title, Map<String, String> data) {
        Intent intent = new Intent(BaseApplication.getAppContext(), NotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra(Constant.ACTION_ID, data.get("ActionID"));
        intent.putExtra(Constant.NOTIFICATION_ID, data.get("NotificationID"));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.getAppContext(), new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(null, title, pendingIntent).build();
    }

    /**
     * Returns null on any IOException, including a malformed URL or a 30-second connect or read
     * timeout. decodeStream also yields null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection httpurlconnection = (HttpURLConnection) imageUrl.openConnection();
            httpurlconnection.setConnectTimeout(30000);
            httpurlconnection.setReadTimeout(30000);
            httpurlconnection.setDoInput(true);
            httpurlconnection.connect();
            InputStream input = httpurlconnection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        showNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {

    }
}
