/*
 * Reports setting a fragment's user visible hint; the message gives the requested value and the
 * fragment.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class UserVisibleHintException internal constructor(
    fragment: Fragment,
    private val visibleHint: Boolean
) : FragmentException(fragment, "Attempting to set user visible hint to " + visibleHint
        + " for fragment " + fragment)
