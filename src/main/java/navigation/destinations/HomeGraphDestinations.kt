/*
 * Declares the serializable destinations of the home navigation graph as one sealed hierarchy of
 * NavDestination, so each screen is identified by its type.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute as NavDestination

@Serializable
sealed interface HomeGraphDestinations : NavDestination {
    @Serializable
    data object HomeGraph : HomeGraphDestinations

    /**
     * ROUTE supplies that name as a compile-time string for code that matches routes by text.
     */
    @Serializable
    data object HomeDestination : HomeGraphDestinations {
        // Same as the serial name of this destination.
        const val ROUTE = "navigation.destinations.HomeGraphDestinations.HomeDestination"
    }

    @Serializable
    data object ManageChatListsDestination : HomeGraphDestinations


    @Serializable
    data class EditChatListMembersDestination(
        val listId: String = "",
    ) : HomeGraphDestinations
}
