/*
 * Keeps itself in a static field when created, so any code can reach the application, its Firebase
 * services and a shared Volley queue. The Firebase getters look up the default instances on every
 * call. The Volley queue is built on first use, with every connection opened by ApiHost.
 */
package com.dormedor.corporate.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.http.ApiHost;

/**
 * The application: one instance reachable from everywhere (getInstance and its Context aliases),
 * the Firebase entry points, the Volley queue (its connections go through ApiHost like every
 * other HTTP client) and the account picked at login.
 */
public class BaseApplication extends Application {

    /** Numbers listed in LoginView.isTestNumber skip the SMS code while this is on. */
    public static boolean testMode = false;

    /**
     * Null until onCreate runs; every static getter returns this same object.
     */
    private static BaseApplication instance;

    private RequestQueue requestQueue;
    private AccountModel selectedAccount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public FirebaseAuth getFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public FirebaseMessaging getFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    /** Root of the realtime database. */
    public DatabaseReference getDatabaseReference() {
        // Asks the default database on every call and returns its root; callers build paths from
        // it with child.
        return FirebaseDatabase.getInstance().getReference();
    }

    public DatabaseReference getDatabase() {
        return getDatabaseReference();
    }

    /** Root of the file storage. */
    public StorageReference getStorageReference() {
        return FirebaseStorage.getInstance().getReference();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Replacing createConnection makes Volley open every URL through ApiHost.open rather
            // than directly.
            requestQueue = Volley.newRequestQueue(this, new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    return ApiHost.open(url);
                }
            });
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets requests be found by tag later, for example to cancel them together in
        // Volley.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void setSelectedAccount(AccountModel account) {
        selectedAccount = account;
    }
}
