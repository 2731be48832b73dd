/*
 * Exposes the standard coroutine-suspended sentinel through a companion-object function.
 */
package app.bridge

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendMarker {
    companion object {
        fun coroutineSuspended(): Any = COROUTINE_SUSPENDED
    }
}
