/*
 * Supplies the serializer for ChatGraphDestinations, covering its twenty-six subclasses. Nineteen
 * of them carry fields and use their own generated serializer(), while the seven objects are
 * wrapped in ObjectSerializer under their fully qualified names. Encoding writes the chosen
 * subclass's serial name as the type discriminator, and decoding reads that name first to pick
 * which serializer reads the rest.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the ChatGraphDestinations sealed hierarchy
object ChatGraphSerializers {
    /**
     * The SealedClassSerializer constructor pairs subclasses and subclassSerializers by position.
     * It builds a class-to-serializer map for encoding and a name-to-serializer map for decoding,
     * so both lists must stay in the same order. Here both are alphabetical, and the sixteenth
     * entries are LocationPickerDestination::class and its ObjectSerializer. A new subclass must
     * go into both lists at the same index: if the lengths differ, serializer() throws, and a
     * shifted entry pairs a class with the wrong serializer. Two subclasses with the same serial
     * name also make it throw. ShareMediaDestination and SharedMediaDestination differ by one
     * letter, so their names must stay distinct. The explicit element type on the second array
     * fixes it to KSerializer<out ChatGraphDestinations>, the type the constructor parameter
     * expects.
     */
    fun serializer(): KSerializer<ChatGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.ChatGraphDestinations",
        baseClass = ChatGraphDestinations::class,
        subclasses = arrayOf(
            ChatGraphDestinations.ArchivedChatsScreen::class,
            ChatGraphDestinations.ChatDestination::class,
            ChatGraphDestinations.ChatGraph::class,
            ChatGraphDestinations.ChatInfoDestination::class,
            ChatGraphDestinations.ChatLockSettingsScreen::class,
            ChatGraphDestinations.ChatSearchDestination::class,
            ChatGraphDestinations.CreateChatLockSecretCodeScreen::class,
            ChatGraphDestinations.DocumentViewerDestination::class,
            ChatGraphDestinations.EditGroupDestination::class,
            ChatGraphDestinations.ForwardMessageDestination::class,
            ChatGraphDestinations.GroupChatDestination::class,
            ChatGraphDestinations.GroupInfoDestination::class,
            ChatGraphDestinations.GroupMembersDestination::class,
            ChatGraphDestinations.GroupSettingsDestination::class,
            ChatGraphDestinations.HashtagSearchDestination::class,
            ChatGraphDestinations.LocationPickerDestination::class,
            ChatGraphDestinations.LocationViewerDestination::class,
            ChatGraphDestinations.LockedChatsScreen::class,
            ChatGraphDestinations.MessageInfoDestination::class,
            ChatGraphDestinations.NewChatScreen::class,
            ChatGraphDestinations.NewGroupScreen::class,
            ChatGraphDestinations.PhotoViewerDestination::class,
            ChatGraphDestinations.ShareMediaDestination::class,
            ChatGraphDestinations.SharedMediaDestination::class,
            ChatGraphDestinations.UserProfileDestination::class,
            ChatGraphDestinations.VideoPlayerDestination::class,
        ),
        subclassSerializers = arrayOf<KSerializer<out ChatGraphDestinations>>(
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.ArchivedChatsScreen", ChatGraphDestinations.ArchivedChatsScreen),
            ChatGraphDestinations.ChatDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.ChatGraph", ChatGraphDestinations.ChatGraph),
            ChatGraphDestinations.ChatInfoDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.ChatLockSettingsScreen", ChatGraphDestinations.ChatLockSettingsScreen),
            ChatGraphDestinations.ChatSearchDestination.serializer(),
            ChatGraphDestinations.CreateChatLockSecretCodeScreen.serializer(),
            ChatGraphDestinations.DocumentViewerDestination.serializer(),
            ChatGraphDestinations.EditGroupDestination.serializer(),
            ChatGraphDestinations.ForwardMessageDestination.serializer(),
            ChatGraphDestinations.GroupChatDestination.serializer(),
            ChatGraphDestinations.GroupInfoDestination.serializer(),
            ChatGraphDestinations.GroupMembersDestination.serializer(),
            ChatGraphDestinations.GroupSettingsDestination.serializer(),
            ChatGraphDestinations.HashtagSearchDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.LocationPickerDestination", ChatGraphDestinations.LocationPickerDestination),
            ChatGraphDestinations.LocationViewerDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.LockedChatsScreen", ChatGraphDestinations.LockedChatsScreen),
            ChatGraphDestinations.MessageInfoDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.NewChatScreen", ChatGraphDestinations.NewChatScreen),
            ChatGraphDestinations.NewGroupScreen.serializer(),
            ChatGraphDestinations.PhotoViewerDestination.serializer(),
            ObjectSerializer("navigation.destinations.ChatGraphDestinations.ShareMediaDestination", ChatGraphDestinations.ShareMediaDestination),
            ChatGraphDestinations.SharedMediaDestination.serializer(),
            ChatGraphDestinations.UserProfileDestination.serializer(),
            ChatGraphDestinations.VideoPlayerDestination.serializer(),
        )
    )
}
