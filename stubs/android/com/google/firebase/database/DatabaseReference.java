// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): a location in the shared tree.
package com.google.firebase.database;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;

    final List<String> path;

    DatabaseReference(List<String> path) {
        super(null, null, false, null);
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    /**
     * Keys are not checked here; Firebase throws DatabaseException for a path containing '.', '#',
     * '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Tree.split(pathString));
        return new DatabaseReference(childPath);
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        long now;
        synchronized (DatabaseReference.class) {
            now = Math.max(System.currentTimeMillis(), lastPushTime + 1);
            lastPushTime = now;
        }
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 8; i < 20; i++) {
            id[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return child(new String(id));
    }

    /**
     * Returns an already completed task; Firebase's task completes only once the server has
     * accepted the write.
     */
    public Task<Void> setValue(Object value) {
        Tree.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Tree.update(path, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Everything is in memory already. */
    public void keepSynced(boolean keepSynced) {
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(Collections.emptyList());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    /** The location as a URL, like the real client's. */
    @Override
    public String toString() {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("stand-in.firebaseio.local");
        for (String key : path) builder.appendPath(key);
        return builder.build().toString();
    }
}
