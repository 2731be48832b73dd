// Stand-in for FirebaseMessaging (firebase-messaging 22.0.0 is served, but its getToken() needs
// Google's Installations servers, which cannot be reached): a per-install token made on the device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        // FirebaseMessaging gets its token from Firebase servers and keeps it across launches, but
        // this random token lives only in memory, so each process start makes a new one.
        if (token == null) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            for (int i = 0; i < 152; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            token = sb.toString();
        }
        return Tasks.forResult(token);
    }
}
