/*
 * Renders ChatSearchPage with a ChatSearchViewModel that takes its chat id from a SavedStateHandle
 * and its data from a dynamic proxy repository. It types a lowercase query into the search field,
 * waits for the matching message to appear and checks that the other message is absent.
 */
package app.chat2

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import chat.search.ChatSearchViewModel
import dataModel.Message
import java.lang.reflect.Proxy
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** The chat graph's search page: a typed query lists the chat's matching message and not the others. */
@RunWith(RobolectricTestRunner::class)
class ChatSearchPageTest {
    @get:Rule val rule = createComposeRule()

    private fun msg(id: String, content: String) =
        Message(id = id, chatId = "c1", type = MessageType.TEXT, content = content, status = MessageStatus.SENT, createdAt = 1_700_000_000L)

    @Test
    fun typingAQueryListsTheMatchingMessage() {
        // Registers the Compose Multiplatform resources context provider, so the page's resources
        // have an Android context to load from.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The proxy answers only getAllMessagesByChatId for c1, and any other call throws, so the
        // test fails if the view model uses any other part of the repository.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
            if (m.name == "getAllMessagesByChatId" && a[0] == "c1") listOf(msg("m1", "Hello there"), msg("m2", "bye")) else error("unexpected ${m.name}")
        } as ChatRepository
        val vm = ChatSearchViewModel(SavedStateHandle(mapOf("chatId" to "c1")), repository)

        rule.setContent {
            ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { ChatSearchPage(vm) }
            }
        }
        // The query "hello" matches "Hello there" despite the difference in case, and the wait
        // allows for results that show up some time after the input.
        rule.onNode(hasSetTextAction()).performTextInput("hello")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Hello there").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("bye").assertCountEquals(0)
    }
}
