// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): files kept under the app's files dir.
package com.google.firebase.storage;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            // Firebase Storage points at a cloud bucket of the default FirebaseApp, but here
            // objects are files under the app's files dir.
            instance = new FirebaseStorage(new File(applicationContext().getFilesDir(), "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }

    /** The running application, as the real SDK finds it through FirebaseApp. */
    private static Context applicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application context for storage", e);
        }
    }
}
