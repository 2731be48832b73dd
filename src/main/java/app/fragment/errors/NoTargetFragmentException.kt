/*
 * Reports asking a fragment for its target fragment; message names the fragment.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class NoTargetFragmentException internal constructor(fragment: Fragment) :
    FragmentStateException(fragment, "Attempting to get target fragment from fragment " + fragment)
