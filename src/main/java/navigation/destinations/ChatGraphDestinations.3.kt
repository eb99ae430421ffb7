/*
 * Typed, serializable navigation destinations for the chat graph, where each data class carries
 * its own route arguments and the sealed interface limits the set to these two.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    @Serializable
    data class EditGroupDestination(
        val chatId: String,
        val groupTitle: String? = null,
        val memberCount: Int = 0,
        val groupAvatarUri: String? = null,
        val groupDescription: String? = null,
    ) : ChatGraphDestinations

    @Serializable
    data class ForwardMessageDestination(
        val messageIds: List<String>,
        val scopedAttachmentId: String? = null
    ) : ChatGraphDestinations
}
