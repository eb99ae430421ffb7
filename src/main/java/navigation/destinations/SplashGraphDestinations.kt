/*
 * Declares the serializable destinations of the splash navigation graph: one data object for the
 * graph itself and one per screen, all typed as NavDestination.
 */
package navigation.destinations

import navigation.NavDestinationRoute as NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface SplashGraphDestinations: NavDestination {
    @Serializable
    data object SplashGraph: SplashGraphDestinations

    @Serializable
    data object SplashDestination: SplashGraphDestinations

    @Serializable
    data object WelcomeDestination: SplashGraphDestinations

    @Serializable
    data object PrivacyPolicyDestination: SplashGraphDestinations
}
