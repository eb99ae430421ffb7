/*
 * Defines the serializable navigation targets of the chat graph, each carrying its screen's
 * arguments; only userId is required, other fields default to null or false.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

/**
 * Being sealed, every destination is declared here, so a when over ChatGraphDestinations can be
 * exhaustive.
 */
@Serializable
sealed interface ChatGraphDestinations : NavDestination {
    @Serializable
    data class UserProfileDestination(
        val userId: String,
        val displayName: String? = null,
        val phoneNumber: String? = null
    ) : ChatGraphDestinations {
        companion object
    }

    @Serializable
    data class SharedMediaDestination(
        val userId: String,
        val chatId: String? = null,
        val isSavedMessages: Boolean = false,
        val title: String? = null
    ) : ChatGraphDestinations {
        companion object
    }
}
