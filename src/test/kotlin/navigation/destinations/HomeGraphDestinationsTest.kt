/*
 * Holds HomeGraphSerializers to the generated HomeGraphDestinations serializer for the two chat
 * list destinations. Both must give the same JSON text, and decoding that text must give back an
 * equal value.
 */
package navigation.destinations

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeGraphDestinationsTest {
    @Test
    fun handWrittenSerializerEncodesTheChatListDestinations() {
        listOf(
            HomeGraphDestinations.ManageChatListsDestination,
            HomeGraphDestinations.EditChatListMembersDestination("l1"),
        ).forEach { dest ->
            val text = Json.encodeToString(HomeGraphSerializers.serializer(), dest)
            assertEquals(Json.encodeToString(HomeGraphDestinations.serializer(), dest), text)
            assertEquals(dest, Json.decodeFromString(HomeGraphSerializers.serializer(), text))
        }
    }
}
