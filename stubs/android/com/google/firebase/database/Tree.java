// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): the shared in-memory tree and its listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Nodes are TreeMaps (children in Firebase key order) or leaf values (String, Long, Double,
 * Boolean). Writes notify the registered listeners on the main thread, as the real client does.
 */
final class Tree {

    /** Integer keys first, in numeric order, then the other keys in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static final Map<String, Object> ROOT = new TreeMap<>(KEY_ORDER);
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static Handler handler;

    private Tree() {
    }

    static Long asIndex(String key) {
        if (key.isEmpty() || key.length() > 10) return null;
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return null;
        }
        return Long.parseLong(key);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) parts.add(part);
            }
        }
        return parts;
    }

    private static void post(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /* ---------- reading ---------- */

    static synchronized Object get(List<String> path) {
        Object node = ROOT;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node == ROOT && ROOT.isEmpty() ? null : node);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
            return copy;
        }
        return node;
    }

    /* ---------- writing ---------- */

    static void set(List<String> path, Object value) {
        synchronized (Tree.class) {
            write(path, Mapper.toTree(value, System.currentTimeMillis()));
        }
        dispatch();
    }

    static void update(List<String> path, Map<String, Object> values) {
        synchronized (Tree.class) {
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                List<String> target = new ArrayList<>(path);
                target.addAll(split(e.getKey()));
                write(target, Mapper.toTree(e.getValue(), now));
            }
        }
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private static void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            ROOT.clear();
            if (value instanceof Map) ROOT.putAll((Map<String, Object>) value);
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = ROOT;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                if (value == null) return;
                child = new TreeMap<String, Object>(KEY_ORDER);
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last);
        else node.put(last, value);
        // Firebase keeps no empty nodes: prune parents left empty.
        for (int i = path.size() - 2; i >= 0 && node.isEmpty(); i--) {
            Map<String, Object> parent = parents.get(i);
            parent.remove(path.get(i));
            node = parent;
        }
    }

    /* ---------- listeners ---------- */

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Object last;
        boolean started;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    static void register(Registration registration) {
        synchronized (Tree.class) {
            REGISTRATIONS.add(registration);
        }
        dispatch();
    }

    static synchronized void unregister(Object listener) {
        Iterator<Registration> it = REGISTRATIONS.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.valueListener == listener || r.childListener == listener) it.remove();
        }
    }

    private static synchronized boolean isRegistered(Registration registration) {
        return REGISTRATIONS.contains(registration);
    }

    /** Works out what each listener has not seen yet and posts it to the main thread. */
    private static void dispatch() {
        List<Runnable> events = new ArrayList<>();
        synchronized (Tree.class) {
            for (Registration r : new ArrayList<>(REGISTRATIONS)) {
                Object now = r.query.filter(get(r.query.ref.path));
                boolean changed = !r.started || !Objects.equals(r.last, now);
                if (!changed) continue;
                Object before = r.last;
                boolean first = !r.started;
                r.last = now;
                r.started = true;
                if (r.once) REGISTRATIONS.remove(r);
                if (r.valueListener != null) {
                    DataSnapshot snapshot = new DataSnapshot(r.query.ref, now);
                    events.add(() -> {
                        if (r.once || isRegistered(r)) r.valueListener.onDataChange(snapshot);
                    });
                } else {
                    events.addAll(childEvents(r, first ? null : before, now));
                }
            }
        }
        for (Runnable event : events) post(event);
    }

    /**
     * Never sends onChildMoved; Firebase sends it when a child's place in the query's order
     * changes.
     */
    @SuppressWarnings("unchecked")
    private static List<Runnable> childEvents(Registration r, Object before, Object now) {
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
        Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
        List<Runnable> events = new ArrayList<>();
        ChildEventListener l = r.childListener;
        String previous = null;
        for (Map.Entry<String, Object> e : cur.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(r.query.ref.child(e.getKey()), e.getValue());
            String prev = previous;
            if (!old.containsKey(e.getKey())) {
                events.add(() -> { if (isRegistered(r)) l.onChildAdded(snapshot, prev); });
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                events.add(() -> { if (isRegistered(r)) l.onChildChanged(snapshot, prev); });
            }
            previous = e.getKey();
        }
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!cur.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(r.query.ref.child(e.getKey()), e.getValue());
                events.add(() -> { if (isRegistered(r)) l.onChildRemoved(snapshot); });
            }
        }
        return events;
    }
}
