package io.sentry.android.replay

import android.view.View

import java.lang.ref.WeakReference

// Matches references that point to the given view
internal class ViewReferenceMatcher(private val view: View) :
    (WeakReference<*>) -> Boolean {
    /**
     * A cleared reference yields null, which never equals the non-null view.
     */
    override fun invoke(ref: WeakReference<*>): Boolean =
        ref.get() == view
}
