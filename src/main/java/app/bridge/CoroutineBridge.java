package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that delegate to the coroutine helpers.
 */
public final class CoroutineBridge extends CoroutineMarkers {

    /**
     * Passes the block, receiver and completion unchanged to CoroutineSupport.create.
     */
    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return CoroutineSupport.create(block, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineSupport.wrap(continuation);
    }

    /**
     * Returns the shared marker from CoroutineMarkers.
     */
    public static Object coroutineSuspended() {
        return CoroutineMarkers.marker();
    }
}
