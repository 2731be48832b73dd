/*
 * Wraps SuspendMarker.Companion so that Java callers reach the suspended marker through one static
 * call.
 */
package app.bridge;

/**
 * Holds the marker a suspend body returns when it has suspended.
 */
class CoroutineMarkers {

    /** Returns the suspended marker. */
    static Object marker() {
        return SuspendMarker.Companion.coroutineSuspended();
    }
}
