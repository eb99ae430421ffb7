package app.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.clickTextPart
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import dataModel.Message
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.ChatRepository

/** The direct chat with Ali opened through the app's graph: a received message's tag shows in its bubble, and a tap on it opens the hashtag search on that tag. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatHashtagTapTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aTapOnATagInABubbleOpensTheHashtagSearchOnIt() {
        val koin = startOverRecordingSocket({ _, _ -> })
        storeChatWithAli(koin)
        // Stored as received: the text without its tag, the tag apart.
        runBlocking { koin.get<ChatRepository>().insertMessages(listOf(Message(id = "m3", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "news from", hashtags = listOf("tehran"), status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis()))) }
        val nav = rule.openAppGraphHome(koin)
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("news from #tehran")).fetchSemanticsNodes().isNotEmpty() }

        // A tap on the tag itself, not on the middle of the text.
        rule.clickTextPart("news from #tehran", "tehran")
        waitFor { rule.idleAppGraph(); nav.currentDestination?.hasRoute(ChatGraphDestinations.HashtagSearchDestination::class) == true }
        assertEquals(ChatGraphDestinations.HashtagSearchDestination("c1", "tehran"), nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.HashtagSearchDestination>())
    }
}
