/*
 * Tracks one open Span per pair of object identity and optional enum stage, in a chained hash
 * table that holds the objects only weakly. Each binding is a WeakReference registered with a
 * shared queue, and every mutating method first drains that queue under the write lock so that
 * spans of collected objects get closed and their bindings unlinked. Callers put a span, touch it
 * to record last use, then release, expire or remove it. When a span is ended, it takes the last
 * touch time if one was recorded.
 */
package app.spans

import android.os.SystemClock
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class SpanCache {

    private val rwLock = ReentrantReadWriteLock()

    /**
     * Bucket count starts at 8 and only ever doubles, so it stays a power of two, which indexFor
     * relies on.
     */
    private var buckets: Array<Binding?> = arrayOfNulls(8)
    /**
     * Receives bindings whose object was collected; expungeUnlocked drains it.
     */
    private val referenceQueue = ReferenceQueue<Any>()

    /**
     * Chain node for one object and stage pair; the object is held weakly so the cache doesn't
     * keep it alive, and the hash is stored so the node can be rehashed or located after get()
     * returns null.
     */
    private class Binding(
        boundObject: Any,
        referenceQueue: ReferenceQueue<Any>,
        val hash: Int,
        val kind: Enum<*>?,
        var span: Span
    ) : WeakReference<Any>(boundObject, referenceQueue) {
        var next: Binding? = null
        // -1 means never touched; touch sets it, and it becomes the end time when the span is
        // closed.
        var lastAccess: Long = -1

        override fun toString(): String {
            return "Binding[$span, token=${get()}, subToken=$kind]"
        }

        fun find(token: Any, kind: Enum<*>?): Binding? {
            var b: Binding? = this
            while (b != null) {
                // Identity comparison on the object; a collected binding returns null from get()
                // and never matches.
                if (b.get() === token && b.kind == kind)
                    return b
                b = b.next
            }
            return null
        }

        fun chainLength(): Int =
            next?.chainLength()?.plus(1) ?: 1

        // Returns false when the span already has an end time; otherwise ends it at the last touch
        // time, or at now if it was never touched.
        fun tryExpire(now: Long = SystemClock.elapsedRealtimeNanos()): Boolean {
            if (span.endTimeNanos() != -1L) return false
            if (lastAccess != -1L) span.end(lastAccess)
            else span.end(now)
            return true
        }

        fun releaseSpan() {
            // Spans that were never touched are cancelled rather than ended.
            if (lastAccess == -1L) span.cancel()
            else span.end(lastAccess)
        }
    }

    /**
     * Returns the span already bound to the pair if one exists, so the passed span is stored only
     * when the pair is new.
     */
    fun put(token: Any, stage: Enum<*>?, span: Span): Span {
        var rv = span
        rwLock.write {
            expungeUnlocked()
            val h = hashKey(token, stage)
            var idx = indexFor(h, buckets.size)
            val head = buckets[idx]
            val binding = head?.find(token, stage)
            if (binding == null) {
                // Grow the table once a chain holds three bindings.
                if ((head?.chainLength() ?: 0) >= 3) {
                    buckets = rehash()
                    // The index must be recomputed for the new size: hash 43 lands in bucket 43
                    // and 7 = 3 with 8 slots, but in 43 and 15 = 11 with 16.
                    idx = indexFor(h, buckets.size)
                }
                var b = Binding(token, referenceQueue, h, stage, span)
                b.next = buckets[idx]
                buckets[idx] = b
            } else
                rv = binding.span
        }
        return rv
    }

    /**
     * Unlinks every binding of the object across all stages and cancels, rather than ends, their
     * spans; head moves forward when leading nodes are removed.
     */
    fun removeAll(token: Any) {
        rwLock.write {
            expungeUnlocked()
            buckets.indices.forEach { idx ->
                var head = buckets[idx]
                var b = head
                var last: Binding? = null
                while (b != null) {
                    if (b.get() === token) {
                        if (last == null)
                            head = b.next
                        else
                            last.next = b.next
                        b.span.cancel()
                    } else
                        last = b
                    b = b.next
                }
                buckets[idx] = head
            }
        }
    }

    /**
     * Unlinks every binding of the object and ends each span through tryExpire, so a touched span
     * ends at its last touch rather than at now.
     */
    fun expire(token: Any, now: Long) {
        rwLock.write {
            expungeUnlocked()
            buckets.indices.forEach { idx ->
                var b = buckets[idx]
                // head becomes the first surviving node, so the bucket ends up null when every
                // node matched.
                var head: Binding? = null
                var last: Binding? = null
                while (b != null) {
                    if (b.get() === token) {
                        b.tryExpire(now)
                        last?.next = b.next
                    } else {
                        if (head == null)
                            head = b
                        last = b
                    }
                    b = b.next
                }
                buckets[idx] = head
            }
        }
    }

    /**
     * Takes only the read lock; collected bindings still in the table are skipped because find
     * compares get() by identity.
     */
    fun get(token: Any, stage: Enum<*>? = null): Span? =
        rwLock.read {
            (buckets[indexFor(hashKey(token, stage), buckets.size)])
                ?.find(token, stage)?.span
        }

    fun touch(token: Any, stage: Enum<*>? = null) {
        rwLock.read {
            (buckets[indexFor(hashKey(token, stage), buckets.size)])
                ?.find(token, stage)?.lastAccess =
                SystemClock.elapsedRealtimeNanos()
        }
    }

    /**
     * Unlinks the binding for the pair and ends its span at now whether or not it was touched;
     * does nothing when the pair is absent.
     */
    fun release(token: Any, stage: Enum<*>? = null, now: Long = SystemClock.elapsedRealtimeNanos()) {
        rwLock.write {
            expungeUnlocked()
            with(indexFor(hashKey(token, stage), buckets.size)) {
                val head = buckets[this]
                val removed = if (head == null)
                    null
                else if (head.get() === token && head.kind == stage) {
                    buckets[this] = head.next
                    head
                } else
                    generateSequence(
                        head, Binding::next
                    ).find {
                        (it.next?.get() === token && it.next?.kind == stage)
                    }?.run {
                        val b1 = next
                        next = b1?.next
                        b1
                    }
                removed?.span?.end(now)
            }
        }
    }


    /**
     * Unlinks the pair like release but ends the span through tryExpire; returns false when the
     * pair is absent or its span had already ended, and in the latter case the binding is still
     * removed.
     */
    fun tryRelease(token: Any, stage: Enum<*>? = null): Boolean {
        var released = false
        rwLock.write {
            expungeUnlocked()
            with(indexFor(hashKey(token, stage), buckets.size)) {
                val head = buckets[this]
                val removed = if (head == null)
                    null
                else if (head.get() === token && head.kind == stage) {
                    buckets[this] = head.next
                    head
                } else
                    generateSequence(
                        head, Binding::next
                    ).find {
                        (it.next?.get() === token && it.next?.kind == stage)
                    }?.run {
                        val b1 = next
                        next = b1?.next
                        b1
                    }

                released =
                    removed?.tryExpire() == true
            }
        }
        return released
    }


    // Moves every binding into a table of twice the size, prepending to the new chains.
    private fun rehash(): Array<Binding?> {
        val newSize = newCapacity(buckets.size)
        val newBuckets = arrayOfNulls<Binding>(newSize)
        for (head in buckets) {
            var b = head
            while (b != null) {
                val next = b.next
                val idx = indexFor(b.hash, newSize)
                b.next = newBuckets[idx]
                newBuckets[idx] = b
                b = next
            }
        }
        return newBuckets
    }


    // Drops bindings whose bound object was collected, closing their spans first.
    private fun expungeUnlocked() {
        val bs = buckets
        val mask = bs.size
        var b = referenceQueue.poll() as? Binding
        while (b != null) {
            b.releaseSpan()
            // The stored hash locates the bucket because the referent is already gone.
            val idx = indexFor(b.hash, mask)
            var head = bs[idx]
            if (head != null) {
                if (head === b) bs[idx] = head.next
                else
                    generateSequence(
                        head, Binding::next
                    ).find {
                        (it.next === b)
                    }?.run {
                        next = next?.next
                    }
            }
            b = referenceQueue.poll() as? Binding
        }
    }

    private fun newCapacity(oldCapacity: Int): Int =
        oldCapacity shl 1

    /**
     * Enum hashCode is identity based, so the key depends on both identities; a null stage
     * contributes 0.
     */
    private fun hashKey(token: Any?, stage: Enum<*>?): Int =
        System.identityHashCode(token) xor
                (stage?.hashCode() ?: 0)

    /**
     * Masking with size minus one reaches every bucket only because the size is a power of two.
     */
    private fun indexFor(hash: Int, hashMask: Int): Int =
        hash and (hashMask - 1)


}
