/*
 * Reports a <fragment> tag adding a fragment; the message names fragment and container, which may
 * be null.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidContainerException internal constructor(
    fragment: Fragment,
    private val container: ViewGroup?
) : FragmentException(fragment, "Attempting to use <fragment> tag to add fragment $fragment to "
        + "container $container")
