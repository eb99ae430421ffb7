/*
 * Declares the chat graph's navigation targets as serializable NavDestination types: argument-free
 * screens are objects, while chat screens are data classes carrying a required chat id.
 */
package navigation.destinations

import navigation.NavDestinationRoute as NavDestination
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

    @Serializable
    data class ChatSearchDestination(
        val chatId: String
    ) : ChatGraphDestinations {
        companion object
    }

    @Serializable
    data object ChatLockSettingsScreen : ChatGraphDestinations

    @Serializable
    data class CreateChatLockSecretCodeScreen(
        val isChanging: Boolean = false
    ) : ChatGraphDestinations {
        companion object
    }

    /**
     * When omitted, fileName stays null and documentKind falls back to "Pdf".
     */
    @Serializable
    data class DocumentViewerDestination(
        val filePath: String,
        val fileName: String? = null,
        val documentKind: String = "Pdf"
    ) : ChatGraphDestinations {
        companion object
    }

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

    /**
     * Only chatId is required. The other fields default to null or zero, so a caller can pass
     * whatever group details it already has.
     */
    @Serializable
    data class GroupSettingsDestination(
        val chatId: String,
        val groupTitle: String? = null,
        val memberCount: Int = 0,
        val groupAvatarUri: String? = null,
        val groupDescription: String? = null,
    ) : ChatGraphDestinations

    /** Navigate to hashtag search results */
    @Serializable
    data class HashtagSearchDestination(
        val chatId: String,
        val hashtag: String,
        val sourceIsGroup: Boolean = false,
    ) : ChatGraphDestinations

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
