/*
 * Abstract runtime exception carrying the Fragment it concerns plus an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
