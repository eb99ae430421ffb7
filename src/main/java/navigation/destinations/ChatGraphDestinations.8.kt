/*
 * Defines the serializable screens of the chat navigation graph, each carrying its own arguments,
 * such as an optional group chat id or a photo's message details.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, every subtype must itself be serializable, and a when over these
 * destinations can be exhaustive.
 */
@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    // New Group Screen
    @Serializable
    data class NewGroupScreen(
        val groupChatId: String? = null
    ) : ChatGraphDestinations


    // Photo Viewer Screen
    @Serializable
    data class PhotoViewerDestination(
        val imagePath: String,
        val senderName: String,
        val messageTime: String,
        val messageId: String,
        val attachmentId: String? = null,
        val startInAlbumStack: Boolean = false,
        val wholeAlbumActions: Boolean = false
    ) : ChatGraphDestinations

    // Share Media Destination
    @Serializable
    data object ShareMediaDestination : ChatGraphDestinations

}
