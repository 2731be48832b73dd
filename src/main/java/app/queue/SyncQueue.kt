/*
 * Keeps items in insertion order behind one lock: offer and push append at the tail, and pop
 * removes from the head and throws when empty.
 */
package app.queue

class SyncQueue<T> {

    private val items = mutableListOf<T>()
    private val lock = Any()

    fun offer(item: T): Boolean = synchronized(lock) {
        items.add(item)
    }

    fun push(item: T) {
        offer(item)
    }

    fun pop(): T = synchronized(lock) {
        val item = items.firstOrNull()
            ?: throw IllegalStateException("Queue is empty, cannot pop.")
        items.removeAt(0)
        item
    }

    fun hasItems(): Boolean = items.isNotEmpty()
}
