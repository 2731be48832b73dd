// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): listening to a location, optionally filtered.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {
    final DatabaseReference ref;
    private final String orderByChild;
    private final boolean hasEqualTo;
    private final Object equalTo;

    Query(DatabaseReference ref, String orderByChild, boolean hasEqualTo, Object equalTo) {
        this.ref = ref == null ? (DatabaseReference) this : ref;
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Query orderByChild(String path) {
        return new Query(ref, path, hasEqualTo, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(ref, orderByChild, true, value);
    }

    public Query equalTo(double value) {
        return new Query(ref, orderByChild, true, value);
    }

    public Query equalTo(boolean value) {
        return new Query(ref, orderByChild, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.register(new Tree.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.register(new Tree.Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Tree.register(new Tree.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Tree.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Tree.unregister(listener);
    }

    /** The node as this query sees it: only the children whose orderByChild value equals equalTo. */
    @SuppressWarnings("unchecked")
    Object filter(Object node) {
        // Only equalTo filters here, and orderByChild on its own leaves the children in key order;
        // Firebase sorts them by that child's value.
        if (!hasEqualTo || !(node instanceof Map)) return node;
        Map<String, Object> kept = new TreeMap<>(Tree.KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            Object value = e.getValue();
            for (String key : Tree.split(orderByChild)) {
                value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
            }
            if (matches(value)) kept.put(e.getKey(), e.getValue());
        }
        return kept.isEmpty() ? null : kept;
    }

    private boolean matches(Object value) {
        if (value instanceof Number && equalTo instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) equalTo).doubleValue();
        }
        return value != null && value.equals(equalTo);
    }
}
