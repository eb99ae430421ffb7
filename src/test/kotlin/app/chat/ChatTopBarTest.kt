/*
 * Opens a direct chat with "Ali" (user "u2", not a saved contact) through the app's own navigation
 * graph and checks where its top bar leads. startApp builds the app's Koin graph over a socket
 * edge, composeWithThisKoin ties composition to that graph, and the token and chat are stored
 * before any content is set. The main clock is not advanced automatically, so every step calls
 * idleAppGraph and waitFor polls until the expected route or node appears. The order matters:
 * title tap to profile, back, then the overflow menu's add-contact entry to a prefilled
 * new-contact form.
 */
package app.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.socketEdge
import app.di3.startApp
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations.ChatDestination
import navigation.destinations.ChatGraphDestinations.UserProfileDestination
import navigation.destinations.GeneralGraphDestinations.NewContactDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import resources.Res
import resources.more_options

/** A direct chat with a user not saved as a contact, opened as the app's graph opens it: its top bar's title and menu. */
@RunWith(RobolectricTestRunner::class)
class ChatTopBarTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theTitleOpensTheProfileAndTheMenuOpensTheNewContactFilledIn() {
        // Registers the compose resources context provider so that getString and the page's string
        // resources resolve under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        // Runs before setContent, so the chat "c1" already exists in the repository when the page
        // opens on it.
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        }
        // With autoAdvance off, the test itself moves the clock, which is why each check below
        // follows an idleAppGraph call.
        rule.mainClock.autoAdvance = false
        lateinit var nav: NavHostController
        // Captures the graph's controller so the test can navigate and read the back stack
        // directly.
        rule.setContent { nav = AppGraphAsMainActivity() }
        rule.idleAppGraph()
        nav.navigate(ChatDestination("c1", "u2", "Ali"))
        // Each attempt idles the graph first, then checks whether the chat's title "Ali" has been
        // composed.
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("Ali")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Ali").performClick()
        waitFor { rule.idleAppGraph(); nav.currentDestination!!.hasRoute(UserProfileDestination::class) }
        // The profile route must carry the chat's receiver id and title, taken from the
        // destination the chat was opened with.
        assertEquals(UserProfileDestination("u2", "Ali"), nav.currentBackStackEntry!!.toRoute<UserProfileDestination>())

        // Returns to the chat page, where the overflow menu lives.
        nav.popBackStack()
        rule.idleAppGraph()
        rule.onNodeWithContentDescription(runBlocking { getString(Res.string.more_options) }).performClick()
        rule.idleAppGraph()
        rule.onNodeWithText(runBlocking { getString(ChatLockStrings.addContactLabel.value) }).performClick()
        waitFor { rule.idleAppGraph(); nav.currentDestination!!.hasRoute(NewContactDestination::class) }
        // The new-contact form opens with the chat's title already in one of its text fields.
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasSetTextAction() and hasText("Ali")).fetchSemanticsNodes().isNotEmpty() }
    }
}
