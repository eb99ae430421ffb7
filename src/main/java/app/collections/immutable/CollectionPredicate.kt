/*
 * Predicate over a collection: kind 0 tests plain membership, while other kinds test the
 * transition name of a map entry's view.
 */
package app.collections.immutable

import android.view.View
import androidx.core.view.ViewCompat

class CollectionPredicate(val kind: Int, val collection: Collection<*>) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean = when (this.kind) {
        0 -> this.collection.contains(element)
        else -> {
            // Non-entry elements or non-View values throw ClassCastException.
            val entry = element as Map.Entry<*, *>
            ViewCompat.getTransitionName(entry.value as View) in (this.collection as Iterable<Any?>) }
    } }
