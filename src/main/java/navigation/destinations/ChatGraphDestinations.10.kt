/*
 * Declares the serializable chat-graph routes; the video player route carries its arguments as
 * constructor fields, with attachment id and album actions optional.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import app.providers.NavDestination

/**
 * Sealed, so every chat route is a subtype declared in this module.
 */
@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    /**
     * Route arguments for the video player.
     * */
    @Serializable
    data class VideoPlayerDestination(
        val videoPath: String,
        val senderName: String,
        val messageTime: String,
        val messageId: String,
        val attachmentId: String? = null,
        val wholeAlbumActions: Boolean = false,
    ) : ChatGraphDestinations
}
