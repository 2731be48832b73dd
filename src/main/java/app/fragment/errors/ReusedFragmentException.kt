/*
 * Reports reuse of a fragment; the message includes the fragment and the ID it previously had.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class ReusedFragmentException internal constructor(
    fragment: Fragment,
    private val previousFragmentId: String
) : FragmentException(fragment, "Attempting to reuse fragment " + fragment + " with previous ID "
        + previousFragmentId)
