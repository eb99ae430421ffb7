/*
 * Checks that pressing the home page's new chat button, with one chat listed, navigates to the new
 * chat screen inside the full app shell. The Koin graph starts with a socket callback that records
 * nothing, the chat is inserted, and the graph is handed to Compose before setAppShell builds the
 * UI. The Compose resources provider is registered so string resources load under Robolectric. The
 * test then waits for the chat's row, presses the button, and checks the destination route.
 */
package view.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chat.status.ChatType
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import dataModel.Chat
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ChatRepository

/** The home page's new chat button on the app shell, which draws its floating bottom navigation bar over the page. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class HomeNewChatButtonTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun withAChatListedAPressOnTheNewChatButtonOpensTheNewChatPage() {
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking { koin.get<ChatRepository>().insertChat(Chat("c-ali", ChatType.DIRECT, "Ali", receiverId = "u-ali", updatedAt = 1_000)) }
        composeWithThisKoin(koin)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // With auto-advance off, the main clock moves only when the test advances it, for example
        // through idleAppGraph.
        rule.mainClock.autoAdvance = false
        val nav = rule.setAppShell(ThreadPool(1))
        waitFor { rule.idleAppGraph(); rule.onAllNodesWithText("Ali").fetchSemanticsNodes().isNotEmpty() }

        // The button is an image with a click and nothing to read; performClick presses at its centre, as a finger does.
        rule.onNode(SemanticsMatcher("the new chat button") {
            // A node matches when it has a click action but neither text nor a content
            // description; onNode fails if more than one node matches.
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }).performClick()
        // The wait only requires leaving home; the assertion then names the route it reached, and
        // prints that route if it is the wrong one.
        waitFor { rule.idleAppGraph(); nav().currentDestination?.hasRoute<HomeGraphDestinations.HomeDestination>() == false }
        assertTrue(nav().currentDestination!!.route, nav().currentDestination!!.hasRoute<ChatGraphDestinations.NewChatScreen>())
    }
}
