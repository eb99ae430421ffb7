/*
 * Declares the chat graph's routes as one sealed, serializable hierarchy. Objects are screens with
 * no arguments, and data classes carry the ids or coordinates a screen needs. Because the
 * interface is sealed, a `when` over it must cover every route.
 */
package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    @Serializable
    data object ChatList : ChatGraphDestinations

    @Serializable
    data object NewChatScreen : ChatGraphDestinations

    @Serializable
    data object LockedChatsScreen : ChatGraphDestinations


    /**
     * Unlike ChatSetting and ChatCustomization, groupId may be null here.
     */
    @Serializable
    data class ChatScreenDestination(val groupId: String?) : ChatGraphDestinations

    @Serializable
    data class SelfChatScreenDestination(val groupId: String?) : ChatGraphDestinations

    @Serializable
    data class ChatSetting(val groupId: String) : ChatGraphDestinations

    @Serializable
    data class ChatCustomization(val groupId: String) : ChatGraphDestinations

    @Serializable
    data class MediaFullScreen(val messageId: String) : ChatGraphDestinations

    @Serializable
    data object LocationPickerDestination : ChatGraphDestinations

    /**
     * Coordinates are passed as two plain Doubles.
     */
    @Serializable
    data class LocationViewerDestination(val lat: Double, val lng: Double) : ChatGraphDestinations

    @Serializable
    data class MessageInfoDestination(
        val groupId: String,
        val messageId: String
    ) : ChatGraphDestinations
}
