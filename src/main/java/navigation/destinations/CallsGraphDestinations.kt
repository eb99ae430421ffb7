/*
 * Declares the serializable route types of the calls navigation graph; objects take no arguments,
 * while data classes carry theirs as properties.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
sealed interface CallsGraphDestinations : NavDestinationRoute {
    @Serializable
    data object CallsGraph : CallsGraphDestinations
    @Serializable
    data object CallsDestination : CallsGraphDestinations {
        /**
         * Equals the object's fully qualified name, which is kotlinx.serialization's default
         * serial name for it.
         */
        const val ROUTE = "navigation.destinations.CallsGraphDestinations.CallsDestination"
    }
    @Serializable
    data class CallDetailDestination(val callId: String) : CallsGraphDestinations
    /**
     * Every property has a default, so it can be built with no arguments, and callType falls back
     * to AUDIO.
     */
    @Serializable
    data class CallScreenDestination(
        val userId: String? = null,
        val callId: String? = null,
        val callType: String = "AUDIO"
    ) : CallsGraphDestinations
    @Serializable
    data object SelectContactForCallDestination : CallsGraphDestinations
}
