/*
 * Declares the argument-free serializable route objects of the camera navigation graph, sharing
 * the NavDestinationRoute supertype with the calls routes.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
sealed interface CameraGraphDestinations : NavDestinationRoute {
    @Serializable
    data object CameraGraph : CameraGraphDestinations
    
    @Serializable
    data object CameraMlDestination : CameraGraphDestinations
}
