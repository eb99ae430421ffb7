@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the HomeGraphDestinations sealed hierarchy
object HomeGraphSerializers {
    /**
     * The data class uses its generated serializer(). Each ObjectSerializer's name string must
     * equal that object's serial name, or a value encoded by the generated serializer will not
     * decode here.
     */
    fun serializer(): KSerializer<HomeGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.HomeGraphDestinations",
        baseClass = HomeGraphDestinations::class,
        subclasses = arrayOf(
            HomeGraphDestinations.EditChatListMembersDestination::class,
            HomeGraphDestinations.HomeDestination::class,
            HomeGraphDestinations.HomeGraph::class,
            HomeGraphDestinations.ManageChatListsDestination::class,
        ),
        subclassSerializers = arrayOf(
            HomeGraphDestinations.EditChatListMembersDestination.serializer(),
            ObjectSerializer("navigation.destinations.HomeGraphDestinations.HomeDestination", HomeGraphDestinations.HomeDestination),
            ObjectSerializer("navigation.destinations.HomeGraphDestinations.HomeGraph", HomeGraphDestinations.HomeGraph),
            ObjectSerializer("navigation.destinations.HomeGraphDestinations.ManageChatListsDestination", HomeGraphDestinations.ManageChatListsDestination),
        )
    )
}
