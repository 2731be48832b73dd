/*
 * Holds retry, timeout and age limits, readable anywhere but settable only here.
 */
package app.spans

internal object Tuning {
    var maxRetries = 100
        private set
    var timeoutMillis = 30_000L
        private set
    var dayMillis = 86_400_000L
        private set
    var cacheAgeMillis = 24 * 60 * 60 * 1000
        private set
}
