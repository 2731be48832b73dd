package util.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * Linked map that also keeps a hash index from keys to their nodes for constant-time lookup.
 */
public class CacheMap<K, V> extends IterableLinkedMap<K, V> {

    /**
     * Must hold exactly the keys in the linked list. putIfAbsent and remove update both structures
     * together.
     */
    private HashMap<K, Node<K, V>> nodeMap = new HashMap<>();


    @Override
    public V putIfAbsent(K key, V value) {
        // Goes through the hash index, so an existing key is found in constant time and its value
        // is kept.
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.getValue();
        } else {
            Node<K, V> node = append(key, value);
            nodeMap.put(key, node);
            return null;
        }
    }

    @Override
    public V remove(K key) {
        // super.remove looks the node up through findNode, which reads nodeMap, so the index entry
        // is dropped only afterwards.
        V entry = super.remove(key);
        nodeMap.remove(key);
        return entry;
    }

    /**
     * Returns the entry that precedes the entry with the specified key, or null if the key does not exist
     * or its entry is the first one.
     */
    public Map.Entry<K, V> entryFor(K key) {
        // Returns the previous node, so the first entry yields null just as a missing key does.
        if (contains(key)) {
            return nodeMap.get(key).prev;
        } else {
            return null;
        }
    }

    public boolean contains(K key) {
        return nodeMap.containsKey(key);
    }

    /**
     * Returns the node with the specified key, or null if it does not exist.
     *
     * @param key the key of the node
     * @return a {@link IterableLinkedMap.Node} if the key exists; otherwise, returns null.
     */
    protected Node<K, V> findNode(K key) {
        // Overrides the linear scan, which also makes the inherited lookups constant time.
        return nodeMap.get(key);
    }
}
