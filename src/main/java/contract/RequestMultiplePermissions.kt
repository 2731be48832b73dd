/*
 * Implements a permission-request contract over an Intent that carries the requested permission
 * names. getSynchronousResult answers at once when nothing is requested or every permission is
 * already granted, and returns null otherwise so the request must be launched. parseResult reads
 * the names and grant codes from the returned Intent and pairs them into a name-to-granted map,
 * giving an empty map on any non-OK result or missing data.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ResultContract<Array<String>, Map<String, Boolean>>() {

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"

        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        /**
         * Create a typed ACTION_REQUEST_PERMISSIONS [android.content.Intent].
         *
         * @param input Array of permissions to request.
         * @return a new ACTION_REQUEST_PERMISSIONS intent.
         */
        fun createIntent(input: Array<String>): Intent =
            Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)
    }

    /**
     * Delegates to the companion version, which needs no Context, so both build the same Intent.
     */
    override fun createIntent(context: Context, input: Array<String>) =
        Companion.createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? = if (input.isEmpty()) {
        // If it's empty, there's nothing to request, so we can just
        // immediately return an empty map.
        SynchronousResult(emptyMap())
    } else if (input.all {
            ContextCompat.checkSelfPermission(context, it) == PERMISSION_GRANTED
        }) {
        // Every permission was checked as granted, so each maps to true.
        SynchronousResult(input.associate { it to true })
    } else {
        null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or otherwise non-OK result yields an empty map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)

        if (grantResults == null || permissions == null) return emptyMap()

        val result = grantResults.map { it == PERMISSION_GRANTED }
        // Pairs names and results by position, dropping extras if the arrays differ in length;
        // permissions [A, B] with grants [GRANTED, DENIED] give {A=true, B=false}.
        return permissions.toList().zip(result).toMap()
    }
}
