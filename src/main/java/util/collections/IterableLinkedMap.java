package util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Null when the map is empty, and tail is then null too.
     */
    Node<K, V> head;
    /**
     * Iterators are registered here so remove can adjust them. Weak keys let abandoned iterators
     * be collected.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    private int count = 0;
    private Node<K, V> tail;

    /**
     * Linear scan that calls each stored key's equals, so stored keys must be non-null.
     */
    protected Node<K, V> findNode(K key) {
        for (Node<K, V> node = head; node != null; node = node.next) {
            if (node.key.equals(key)) {
                return node;
            }
        }
        return null;
    }


    /**
     * Walks from tail to head and is registered for removal notifications.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        ReverseRangeIterator<K, V> it = new ReverseRangeIterator<>(tail, head);
        iterators.put(it, false);
        return it;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on order: the same entries in a different order are not equal.
        if (o == this) {
            return true;
        }

        if (!(o instanceof IterableLinkedMap)) {
            return false;
        }

        IterableLinkedMap that = (IterableLinkedMap) o;
        if (this.size() != that.size()) {
            return false;
        }

        Iterator<Map.Entry<K, V>> it1 = iterator();
        Iterator<Map.Entry<K, V>> it2 = that.iterator();
        while (it1.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> e1 = it1.next();
            Object e2 = it2.next();
            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals(e2))) {
                return false;
            }
        }
        return !(it1.hasNext() || it2.hasNext());
    }


    /**
     * Starts before head and, unlike the range iterators, reads next links on each step.
     */
    public ForwardIterator forwardIterator() {
        ForwardIterator it = new ForwardIterator();
        iterators.put(it, false);
        return it;
    }

    @Override
    public int hashCode() {
        // The sum ignores order, so maps that are equal under equals always get the same hash.
        int h = 0;
        for (Map.Entry<K, V> entry : this) {
            h += entry.hashCode();
        }
        return h;
    }

    /**
     * Appends a value with the given {@code key}, assuming there isn't a preexisting {@code key}
     *
     * @param key   the key for the value
     * @param value the value to store
     * @return the {@link IterableLinkedMap.Node} added
     */
    protected Node<K, V> append(K key, V value) {
        // No duplicate check: callers must ensure the key is absent, as putIfAbsent does. Live
        // iterators are not notified.
        Node<K, V> node = new Node<>(key, value);

        count++;
        Node<K, V> t = tail;
        if (t == null) {
            head = node;
            tail = node;
            return node;
        }

        t.next = node;
        node.prev = t;
        tail = node;
        return node;
    }

    /**
     * Returns an iterator from the first to the last entry that stays valid when entries are removed
     * during iteration.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Stops at the tail seen when it was created, so entries appended later are not visited.
        // On an empty map it has no elements.
        ForwardRangeIterator<K, V> it = new ForwardRangeIterator<>(head, tail);
        iterators.put(it, false);
        return it;
    }

    /**
     * If the specified key is not already associated with a value, associates it with the given value.
     *
     * @param key   key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @return the previous value associated with the specified key, or null if there was no mapping
     * for the key.
     */
    public V putIfAbsent(K key, V value) {
        // An existing mapping is left unchanged, and its value is returned.
        Node node = findNode(key);
        if (node != null) {
            return (V) node.value;
        } else {
            append(key, value);
            return null;
        }
    }

    /**
     * Removes the node with the key matching the specified param.
     *
     * @param key the key of the node to be removed
     * @return the value of the removed node, or null if the node is not present
     */
    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }

        count--;
        // Iterators are told before unlinking, because they step along node.prev or node.next,
        // which are cleared below.
        if (!iterators.isEmpty()) {
            // caution O(#iterators)
            // notify all iterators
            for (RemovalListener<K, V> iter : iterators.keySet()) {
                iter.onRemoved(node);
            }
        }
        // Removing head or tail moves head or tail to the neighbour. Removing the only node leaves
        // both null.
        Node<K, V> prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            head = node.next;
        }

        Node<K, V> next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }

        // Detaches the node so it keeps no references into the list.
        node.next = node.prev = null;
        return node.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> iter = iterator();
        while (iter.hasNext()) {
            sb.append(iter.next().toString());
            if (iter.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Gets the first entry.
     *
     * @return the first entry in the list, or null if there is no entry
     */
    public Map.Entry<K, V> first() {
        return head;
    }

    /**
     * Gets the last entry.
     *
     * @return the last entry in the list, or null if there is no entry
     */
    public Map.Entry<K, V> last() {
        return tail;
    }

    public int size() {
        return count;
    }

    interface RemovalListener<K, V> {
        public void onRemoved(Node<K, V> node);
    }

    /**
     * Entries are immutable. equals and hashCode call methods on key and value, so both must be
     * non-null.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        Node<K, V> next;
        Node<K, V> prev;
        final K key;
        final V value;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof Node)) {
                return false;
            }

            Node that = (Node) obj;
            return key.equals(that.key) && value.equals(that.value);
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        /**
         * Attempting to invoke this method throws an {@link UnsupportedOperationException}.
         *
         * @return none, always throw an exception
         * @throws UnsupportedOperationException
         */
        public V setValue(V o) {
            // Always throws. To replace a value, remove the key and put it again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private class ForwardIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {

        private Node<K, V> current;
        /**
         * While true, next() returns head. This is also restored when the head node under the
         * cursor is removed.
         */
        private boolean atStart = true;

        @Override
        public void onRemoved(Node<K, V> node) {
            // Stepping back to prev makes the following next() return the removed node's
            // successor, since remove has not unlinked it yet.
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            if (atStart) {
                current = head;
                atStart = false;
            } else {
                // next() may return null when there is no further entry. Use hasNext first.
                current = current != null ? current.next : null;
            }
            return current;
        }


        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            } else {
                return current != null && current.next != null;
            }
        }
    }

    private static class ReverseRangeIterator<K, V> extends RangeIterator<K, V> {
        ReverseRangeIterator(Node<K, V> next, Node<K, V> end) {
            super(next, end);
        }

        /**
         * Iterating tail to head, "back" is toward the tail, so prev and next are swapped.
         */
        @Override
        Node<K, V> back(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }
    }

    static class ForwardRangeIterator<K, V> extends RangeIterator<K, V> {
        ForwardRangeIterator(Node<K, V> next, Node<K, V> end) {
            super(next, end);
        }

        @Override
        Node<K, V> back(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * next is the node to return next, and end is the last node to return, inclusive.
     */
    private static abstract class RangeIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        Node<K, V> next;
        Node<K, V> end;

        RangeIterator(Node<K, V> next, Node<K, V> end) {
            this.end = end;
            this.next = next;
        }

        private Node<K, V> advance() {
            Node<K, V> next = this.next;
            Node<K, V> e = end;
            // Returns null once the node just returned was end, so iteration stops there. A null
            // end means the range is exhausted.
            if (next == e || e == null) {
                return null;
            } else {
                next = forward(next);
            }
            return next;
        }

        abstract Node<K, V> back(Node<K, V> node);

        @Override
        public void onRemoved(Node<K, V> node) {
            Node<K, V> e;
            // The removed node is both the pending node and the last one in range, so iteration
            // ends.
            if (end == node && node == next) {
                next = e = null;
                end = null;
            }

            // A removed end moves one step back toward the nodes already returned.
            if ((e = end) == node) {
                end = back(e);
            }

            // A removed pending node is replaced by its successor, read while its links are still
            // intact.
            if (next == node) {
                next = advance();
            }
        }

        abstract Node<K, V> forward(Node<K, V> node);

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> current = next;
            next = advance();
            return current;
        }


    }
}
