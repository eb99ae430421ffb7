/*
 * Builds the sealed-class serializer for ChatGraphDestinations by hand from twenty-six subclasses
 * and their matching serializers. Encoding looks up the runtime class of the value and writes it
 * with its paired serializer, tagged by that subclass's serial name. Decoding reads the serial
 * name and picks the serializer registered under it. A new chat destination must be added to both
 * arrays, or encoding it fails.
 */
package navigation.destinations

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Sealed Class Serializer.
 */
object ChatGraphDestinationsSerializers {
	/**
	 * The opt-in is required because SealedClassSerializer is marked with
	 * InternalSerializationApi, and the call will not compile without it.
	 */
	@OptIn(InternalSerializationApi::class)
	fun serializer(): KSerializer<ChatGraphDestinations> {
		// The first string is the serial name of the base type. Both arrays list subclasses in
		// alphabetical order by simple name, and entry n of the serializer array must belong to
		// entry n of the class array. If the lengths differ, the constructor rejects them. If two
		// entries were swapped, such as ChatDestination and ChatGraph, each class would be paired
		// with the other's serializer. Two subclasses with the same serial name are also rejected.
		return SealedClassSerializer(
			"navigation.destinations.ChatGraphDestinations",
			ChatGraphDestinations::class,
			arrayOf(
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
				ChatGraphDestinations.VideoPlayerDestination::class
			),
			arrayOf(
				ChatGraphDestinations.ArchivedChatsScreen.serializer(),
				ChatGraphDestinations.ChatDestination.serializer(),
				ChatGraphDestinations.ChatGraph.serializer(),
				ChatGraphDestinations.ChatInfoDestination.serializer(),
				ChatGraphDestinations.ChatLockSettingsScreen.serializer(),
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
				ChatGraphDestinations.LocationPickerDestination.serializer(),
				ChatGraphDestinations.LocationViewerDestination.serializer(),
				ChatGraphDestinations.LockedChatsScreen.serializer(),
				ChatGraphDestinations.MessageInfoDestination.serializer(),
				ChatGraphDestinations.NewChatScreen.serializer(),
				ChatGraphDestinations.NewGroupScreen.serializer(),
				ChatGraphDestinations.PhotoViewerDestination.serializer(),
				ChatGraphDestinations.ShareMediaDestination.serializer(),
				ChatGraphDestinations.SharedMediaDestination.serializer(),
				ChatGraphDestinations.UserProfileDestination.serializer(),
				ChatGraphDestinations.VideoPlayerDestination.serializer()
			)
		)
	}
}
