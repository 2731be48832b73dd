/*
 * Workers attach to a toolbar binding, may detach, and report activity.
 */
package app.spans

import java.io.IOException

interface SpanWorker {
    fun attach(holder: ExpenseToolbarBinding)

    fun detach(worker: ExpenseToolbarBinding) {
    }

    @Throws(IOException::class)
    fun isActive(): Boolean
}
