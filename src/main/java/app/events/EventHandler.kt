package app.events

/**
 * Receives events of any type, either directly or from a coroutine.
 */
interface EventHandler {
    /**
     * Handles [event].
     */
    public fun handle(event: Any)

    /**
     * Handles [event] in a suspending call.
     */
    public suspend fun handleSuspend(event: Any)
}
