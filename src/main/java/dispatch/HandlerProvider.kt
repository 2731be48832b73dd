/*
 * Creates Handlers for a Looper, asynchronous ones whose messages are not held back by
 * synchronization barriers, and builds the main-thread dispatcher once from such a handler on the
 * main looper. mainDispatcher is null if creating the handler or dispatcher throws.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object HandlerProvider {

    val mainDispatcher: MainDispatcher? =
        runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // API 28+ has Handler.createAsync; older versions use the hidden async constructor if present
            return if (Build.VERSION.SDK_INT >= 28) {
                // Calls the static Handler.createAsync by reflection, so the receiver passed to
                // invoke is null.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                try {
                    // Looks up the Handler(Looper, Callback, boolean) constructor, where the
                    // boolean is the async flag.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
