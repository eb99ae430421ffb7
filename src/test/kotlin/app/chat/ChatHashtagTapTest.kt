package app.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.clickTextPart
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import dataModel.Chat
import dataModel.Message
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.ChatRepository

/**
 * A chat opened through the app's graph: a received message's tag shows in its bubble, and a tap on it opens the hashtag search on that
 * tag; a hit of that search opens the chat scrolled to its message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatHashtagTapTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // Stored as received: the text without its tag, the tag apart.
    private fun storeTaggedMessage(koin: Koin, chatId: String) = runBlocking {
        koin.get<ChatRepository>().insertMessages(listOf(Message(id = "m3", chatId = chatId, senderId = "u2", type = MessageType.TEXT,
            content = "news from", hashtags = listOf("tehran"), status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis())))
    }

    // Opens [chat] from home, taps the tag itself (not the middle of the text) and returns the hashtag search route it opened.
    private fun tapTagIn(koin: Koin, chat: Any): ChatGraphDestinations.HashtagSearchDestination {
        val nav = rule.openAppGraphHome(koin)
        nav.navigate(chat)
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("news from #tehran")).fetchSemanticsNodes().isNotEmpty() }
        rule.clickTextPart("news from #tehran", "tehran")
        waitFor { rule.idleAppGraph(); nav.currentDestination?.hasRoute(ChatGraphDestinations.HashtagSearchDestination::class) == true }
        return nav.currentBackStackEntry!!.toRoute()
    }

    @Test
    fun aTapOnATagInABubbleOpensTheHashtagSearchOnIt() {
        val koin = startOverRecordingSocket({ _, _ -> })
        storeChatWithAli(koin)
        storeTaggedMessage(koin, "c1")
        assertEquals(ChatGraphDestinations.HashtagSearchDestination("c1", "tehran"), tapTagIn(koin, ChatGraphDestinations.ChatDestination("c1", "u2", "Ali")))
    }

    // A hit of the hashtag search opens the chat on its message (focusMessageId, the tag); 40 newer texts put it off screen,
    // and the list scrolls to it.
    @Test
    fun aHitOpensTheChatScrolledToItsMessage() {
        openAHitUnderNewerTexts()
    }

    // [newer] texts over the hit, "newer [deleted]" among them deleted; opened on it by the tag's search, or by its id alone ([tag] null).
    private fun openAHitUnderNewerTexts(newer: Int = 40, deleted: Int = 0, tag: String? = "tehran"): NavHostController {
        val koin = startOverRecordingSocket({ _, _ -> })
        storeChatWithAli(koin)
        storeTaggedMessage(koin, "c1")
        runBlocking {
            koin.get<ChatRepository>().insertMessages((1..newer).map { i -> Message(id = "n$i", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
                content = "newer $i", status = if (i == deleted) MessageStatus.DELETED else MessageStatus.DELIVERED,
                createdAt = System.currentTimeMillis() + i * 1000L) })
        }
        val nav = rule.openAppGraphHome(koin)
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", chatTitle = "Ali", focusMessageId = "m3", initialSearchHashtag = tag))
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("news from #tehran")).fetchSemanticsNodes().isNotEmpty() && rule.onNodeWithText("news from #tehran").isDisplayed() }
        return nav
    }

    // Under 130 newer texts the hit lies past the newest page (100): the chat pages the older history in through the list's filter,
    // so "newer 5", deleted, stays out.
    @Test
    fun aHitPastTheNewestPageOpensTheChatWithoutItsDeletedTexts() {
        val nav = openAHitUnderNewerTexts(130, deleted = 5)
        val page = nav.currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ChatPageViewModel>().single()
        waitFor { rule.idleAppGraph(); page.uiState.value.highlightScrollTarget } // set once the hit is paged in
        assertEquals(emptyList<String>(), page.uiState.value.messages.filter { it.status == MessageStatus.DELETED }.map { it.id })
    }

    // Opened on the message alone (a home search hit, a pinned or replied message) past the newest page: the chat pages it in and
    // scrolls to it.
    @Test
    fun aFocusedMessagePastTheNewestPageIsPagedInAndShown() {
        openAHitUnderNewerTexts(130, tag = null)
    }

    // Scrolled back to the newest, then the top bar's search opened and left: the list comes back on the newest, not on the hit.
    @Test
    fun aHitsChatScrolledBackToTheNewestStaysThereAfterItsSearch() {
        // The view model's timers run on the test's main dispatcher, whose clock (shared by a new test dispatcher) is moved by hand.
        val mainClock = UnconfinedTestDispatcher().scheduler
        val nav = openAHitUnderNewerTexts()
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        waitFor { mainClock.advanceTimeBy(1_000); rule.idleAppGraph(); rule.onNodeWithText("newer 40").isDisplayed() }
        rule.onNode(hasContentDescription(runBlocking { getString(ChatLockStrings.searchDescription) })).performClick()
        waitFor { rule.idleAppGraph(); nav.currentDestination?.hasRoute(ChatGraphDestinations.ChatSearchDestination::class) == true }
        nav.popBackStack()
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("newer", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.idleAppGraph()
        assertTrue(rule.onAllNodes(hasText("newer 40")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aTapOnATagInAGroupBubbleOpensTheHashtagSearchOnIt() {
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ChatRepository>().insertChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
        }
        storeTaggedMessage(koin, "g1")
        assertEquals(ChatGraphDestinations.HashtagSearchDestination("g1", "tehran", sourceIsGroup = true),
            tapTagIn(koin, ChatGraphDestinations.GroupChatDestination("g1", "Team")))
    }
}
