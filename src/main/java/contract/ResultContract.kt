/*
 * Base for contracts that turn an input into an Intent and a result code plus Intent back into an
 * output, optionally answering without launching.
 */
package contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? {
        // Null by default, so the request is always launched.
        return null
    }

    /**
     * Wrapping the value lets a null output be told apart from having no synchronous result.
     */
    class SynchronousResult<T>(val value: T)
}
