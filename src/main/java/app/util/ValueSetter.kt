package app.util

/**
 * Sets a value of type [T] on some holder.
 */
internal fun interface ValueSetter<T> {
    /**
     * Receives one value per call and returns nothing, so results come only through side effects.
     */
    fun setValue(
        value: T,
    )
}
