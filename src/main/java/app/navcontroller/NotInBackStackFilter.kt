/*
 * Predicate that is true when the destination's node id is not a key in the navigator's
 * entriesById map.
 */
package app.navcontroller

import kotlin.Function1
import app.navigation2.LabelHolder

// Both modes apply the same filter.
class NotInBackStackFilter(val navigator: NavControllerState, val mode: Int) : Function1<LabelHolder, Boolean> {
    override fun invoke(destination: LabelHolder): Boolean = !navigator.entriesById.containsKey(destination.node.id)
}
