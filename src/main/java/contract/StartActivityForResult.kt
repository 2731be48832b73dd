package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Contract that passes the given intent through and wraps the result code and intent.
 */
class StartActivityForResult : ResultContract<Intent, ActivityResult>() {
    companion object

    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * The result code is not interpreted; a cancelled result comes through as is, and the intent
     * may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
