/*
 * A coroutine dispatcher that posts work to one Android Handler. The plain form always posts. Its
 * immediate twin, created once in the field initializer and sharing the same handler, skips the
 * post when the current thread's Looper is the handler's. Delays use postDelayed, and cancelling
 * the continuation removes the posted runnable.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Runs coroutines on the thread of the given Handler. The immediate form runs a block in place
 * when the caller is already on that thread.
 */
internal class HandlerDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainDispatcher() {

    /**
     * The immediate form returns itself here, so asking for immediate again never builds a chain
     * of dispatchers.
     */
    override val immediate: HandlerDispatcher =
        if (invokeImmediately) this else HandlerDispatcher(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        // The delay is capped at Long.MAX_VALUE / 2 so that postDelayed, which adds the delay to
        // the current uptime, cannot overflow.
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
