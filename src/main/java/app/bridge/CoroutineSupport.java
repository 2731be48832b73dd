/*
 * Static wrappers that let Java create a coroutine from a two-argument block and then attach its
 * dispatcher. create returns an unstarted continuation with no interceptor, and passing that to
 * wrap gives the one to resume.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Java entry points to the coroutine helpers in CoroutineIntrinsics.kt.
 */
final class CoroutineSupport {

    /**
     * Never instantiated; only the static methods are used.
     */
    private CoroutineSupport() {}

    /** Creates the coroutine of block on receiver, unstarted and without a dispatcher. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Continuation create(Function2 block, Object receiver, Continuation completion) {
        return CoroutineIntrinsicsKt.createUnintercepted(block, receiver, completion);
    }

    /** Wraps the continuation with its context's interceptor, if any. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Continuation wrap(Continuation continuation) {
        return CoroutineIntrinsicsKt.interceptedOrSelf(continuation);
    }
}
