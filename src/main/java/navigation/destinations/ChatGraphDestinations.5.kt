package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so the navigation layer can encode either destination together with its
 * arguments.
 */
@Serializable
sealed interface ChatGraphDestinations : NavDestination {
    @Serializable
    data class GroupInfoDestination(
        val selectedContactIds: List<String>
    ) : ChatGraphDestinations

    /**
     * Both flags default to false, so callers opening a plain member list pass only chatId.
     */
    @Serializable
    data class GroupMembersDestination(
        val chatId: String,
        val pickSuccessor: Boolean = false,
        val deleteLocallyAfterLeave: Boolean = false
    ) : ChatGraphDestinations
}
