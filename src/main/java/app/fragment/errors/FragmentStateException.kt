/*
 * Abstract FragmentException subtype grouping errors about a fragment's state.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentStateException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
