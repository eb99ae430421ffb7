/*
 * Declares the chat graph's navigation targets as serializable NavDestination types: argument-free
 * screens are objects, while chat screens are data classes carrying a required chat id.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

// Navigation destinations of the chat graph.
@Serializable
sealed interface ChatGraphDestinations: NavDestination {
    @Serializable
    data object ArchivedChatsScreen: ChatGraphDestinations

    @Serializable
    data object ChatGraph : ChatGraphDestinations

    @Serializable
    data class ChatInfoDestination(
        val chatId: String
    ) : ChatGraphDestinations

    /**
     * Only chatId is required; the other fields default to null, so callers can open a chat
     * without giving a user, title, phone number, message to focus or starting hashtag.
     */
    @Serializable
    data class ChatDestination(
        val chatId: String,
        val userId: String? = null,
        val chatTitle: String? = null,
        val phoneNumber: String? = null,
        val focusMessageId: String? = null,
        val initialSearchHashtag: String? = null
    ) : ChatGraphDestinations

}
