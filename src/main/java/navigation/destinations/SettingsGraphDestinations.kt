/*
 * Defines the serializable route objects for a settings navigation graph, all sealed under one
 * NavDestinationRoute type so that `when` checks over them can be exhaustive. SettingsGraph names
 * the graph itself, the other objects name its screens, and only the session details route carries
 * an argument.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
sealed interface SettingsGraphDestinations : NavDestinationRoute {
    @Serializable
    data object SettingsGraph : SettingsGraphDestinations


    @Serializable
    data object SettingsDestination: SettingsGraphDestinations {
        /**
         * Matches the object's default serial name, its fully qualified class name, so renaming or
         * moving the object without updating this text makes the two differ.
         */
        const val ROUTE = "navigation.destinations.SettingsGraphDestinations.SettingsDestination"
    }

    @Serializable
    data object PersonalizePageDestination : SettingsGraphDestinations

    @Serializable
    data object QRCodeDestination : SettingsGraphDestinations

    @Serializable
    data object SessionsDestination : SettingsGraphDestinations

    @Serializable
    data class SessionDetailsDestination(val sessionId: String?) : SettingsGraphDestinations {
        companion object;
    }

    @Serializable
    data object AppUpdateDestination : SettingsGraphDestinations

    @Serializable
    data object PrivacyPageDestination : SettingsGraphDestinations

    @Serializable
    data object UserProfileDestination : SettingsGraphDestinations

    @Serializable
    data object NotificationPageDestination : SettingsGraphDestinations

    @Serializable
    data object StorageManagementPageDestination : SettingsGraphDestinations

    companion object;
}
