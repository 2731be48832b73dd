// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one in-memory tree shared by the whole process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Tree.split(""));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Tree.split(path));
    }
}
