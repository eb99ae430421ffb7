/*
 * Serializable chat-graph destinations: a thread list with no arguments, and a group chat route
 * that carries its arguments.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

@Serializable
interface ChatGraphDestinations : NavDestination {

    @Serializable
    data object Threads : ChatGraphDestinations

    /**
     * Only chatId is required; any argument left out defaults to null, zero or false.
     */
    @Serializable
    data class GroupChatDestination(
        val chatId: String,
        val groupTitle: String? = null,
        val memberCount: Int = 0,
        val groupAvatarUri: String? = null,
        val groupDescription: String? = null,
        val isCreator: Boolean = false,
        val focusMessageId: String? = null,
        val initialSearchHashtag: String? = null,
    ) : ChatGraphDestinations
}
