/*
 * Declares the serializable story graph and its one destination; the empty companion object gives
 * extension functions somewhere to attach.
 */
package navigation.destinations

import navigation.NavDestinationRoute as NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface StoryGraphDestinations: NavDestination {
    companion object {}

    @Serializable
    data object StoryGraph: StoryGraphDestinations

    @Serializable
    data object StoryDestination: StoryGraphDestinations {
        /**
         * Compile-time constant, so it can be used wherever Kotlin requires a constant string.
         */
        const val ROUTE = "navigation.destinations.StoryGraphDestinations.StoryDestination"
    }
}
