/*
 * Thin wrappers over two standard coroutine intrinsics: building a coroutine from a receiver
 * lambda without starting or intercepting it, and wrapping a continuation with its interceptor.
 */
package app.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

fun <R, T> (suspend R.() -> T).createUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    createCoroutineUnintercepted(receiver, completion)

fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> =
    intercepted()
