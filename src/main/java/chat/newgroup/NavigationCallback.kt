/*
 * Adapts a one-argument callback into events for NewGroupInfoViewModel. The kind fixed at
 * construction decides how the value is read: either as a route string wrapped in UriRoute or
 * ScreenRoute, or as an OptionKey mapped to one of three choice events.
 */
package chat.newgroup

import app.compose.wrappers.FirstOption
import app.compose.wrappers.OptionKey
import app.compose.wrappers.SecondOption
import app.compose.wrappers.ThirdOption

// kind picks how the incoming value is turned into an event for the target
class NavigationCallback(val target: NewGroupInfoViewModel, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Kinds 0 to 2 require a String, so any other value type throws ClassCastException
                // here, before onEvent runs.
                val route = value as String
                val event = UriRoute(route)
                target.onEvent(event)
            }
            1 -> {
                val route = value as String
                val event = ScreenRoute(route)
                target.onEvent(event)
            }
            // Kind 2 builds the same UriRoute as kind 0, so both send identical events.
            2 -> {
                val route = value as String
                val event = UriRoute(route)
                target.onEvent(event)
            }
            else -> {
                // Every kind other than 0, 1 and 2, including negatives, expects an OptionKey; a
                // key matching none of the three branches sends no event.
                val key = value as OptionKey
                when (key) {
                    FirstOption -> {
                        target.onEvent(ChooseFirstEvent)
                    }
                    SecondOption -> {
                        target.onEvent(ChooseSecondEvent)
                    }
                    ThirdOption -> {
                        target.onEvent(ChooseThirdEvent)
                    }
                }
            }
        }
    }
}
