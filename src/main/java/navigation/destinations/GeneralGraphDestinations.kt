/*
 * Declares the serializable navigation routes for the general graph: one object that names the
 * graph, and two destinations whose constructor fields are the arguments they carry. Sealing keeps
 * the set of routes closed to this interface's declared subtypes.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
sealed interface GeneralGraphDestinations : NavDestinationRoute {

    companion object

    // Graph
    @Serializable
    data object GeneralGraph : GeneralGraphDestinations

    // Destinations
    @Serializable
    data class WebViewDestination(
        val title: String,
        val url: String,
    ) : GeneralGraphDestinations {
        companion object {}
    }

    /**
     * Every field has a default, so this route can be built with no arguments.
     */
    @Serializable
    data class NewContactDestination(
        val userId: String? = null,
        val phoneNumber: String? = null,
        val displayName: String? = null,
        val isFromChat: Boolean = false,
    ) : GeneralGraphDestinations {
        companion object {}
    }
}
