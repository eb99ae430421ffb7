/*
 * Exercises the chat graph's typed routes in a NavHostController with no UI. Route classes become
 * destinations through a bare navigator, and arguments are pushed onto the back stack and read
 * back from it. The hand-written ChatGraphSerializers is held to the same JSON as the generated
 * serializer.
 */
package navigation.destinations

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kotlin.reflect.KType
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatGraphDestinationsTest {
    /**
     * addNavigator reads this name. The navigator only creates plain NavDestinations, so navigate
     * and navigateUp move back stack entries without any screen.
     */
    @Navigator.Name("plain")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun typedRoutesRoundTripTheirArgumentsThroughTheBackStack() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        val navigator = PlainNavigator().also { nav.navigatorProvider.addNavigator(it) }
        nav.graph = nav.createGraph(startDestination = ChatGraphDestinations.ChatList) {
            // The empty type maps mean every route property must be a type that navigation already
            // handles.
            destination(NavDestinationBuilder<NavDestination>(navigator, ChatGraphDestinations.ChatList::class, emptyMap<KType, NavType<*>>()))
            destination(NavDestinationBuilder<NavDestination>(navigator, ChatGraphDestinations.ChatDestination::class, emptyMap<KType, NavType<*>>()))
            destination(NavDestinationBuilder<NavDestination>(navigator, ChatGraphDestinations.ForwardMessageDestination::class, emptyMap<KType, NavType<*>>()))
        }

        // The title holds a space, a slash, a question mark and an ampersand, which all have
        // meaning in a route string. Getting an equal object back shows they are encoded.
        val chat = ChatGraphDestinations.ChatDestination("c1", chatTitle = "a b/c?&d", initialSearchHashtag = "#x")
        nav.navigate(chat)
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute<ChatGraphDestinations.ChatDestination>())
        assertEquals(chat, entry.toRoute<ChatGraphDestinations.ChatDestination>())

        val forward = ChatGraphDestinations.ForwardMessageDestination(listOf("m1", "m2"))
        nav.navigate(forward)
        assertEquals(forward, nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.ForwardMessageDestination>())
        // Popping the forward entry exposes the chat entry with its arguments unchanged.
        nav.navigateUp()
        assertEquals(chat, nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.ChatDestination>())
    }

    @Test
    fun handWrittenSerializerMatchesTheGeneratedOne() {
        listOf(
            ChatGraphDestinations.NewGroupScreen("g1"),
            ChatGraphDestinations.ArchivedChatsScreen,
            ChatGraphDestinations.LocationViewerDestination(35.7, 51.4),
            ChatGraphDestinations.ChatLockSettingsScreen,
            ChatGraphDestinations.CreateChatLockSecretCodeScreen(isChanging = true),
            ChatGraphDestinations.DocumentViewerDestination("/f.pdf"),
            ChatGraphDestinations.GroupMembersDestination("g1"),
            ChatGraphDestinations.HashtagSearchDestination("c1", "#x"),
            ChatGraphDestinations.LockedChatsScreen,
            ChatGraphDestinations.MessageInfoDestination("g1", "m1"),
            ChatGraphDestinations.ShareMediaDestination,
        ).forEach { dest ->
            val text = Json.encodeToString(ChatGraphSerializers.serializer(), dest)
            // The texts must match exactly, class discriminator included. Decoding with the
            // hand-written serializer must then return an equal value, for objects and data
            // classes alike.
            assertEquals(Json.encodeToString(ChatGraphDestinations.serializer(), dest), text)
            assertEquals(dest, Json.decodeFromString(ChatGraphSerializers.serializer(), text))
        }
    }
}
