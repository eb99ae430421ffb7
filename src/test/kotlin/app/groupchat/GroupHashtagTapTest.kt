package app.groupchat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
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
import navigation.destinations.ChatGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.ChatRepository

/** The group chat page opened through the app's graph: a tap on a member's message's tag opens the hashtag search on it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupHashtagTapTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aTapOnATagInAGroupBubbleOpensTheHashtagSearchOnIt() {
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ChatRepository>().insertChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
            koin.get<ChatRepository>().insertMessages(listOf(Message(id = "m1", chatId = "g1", senderId = "u2", type = MessageType.TEXT,
                content = "news from", hashtags = listOf("tehran"), status = MessageStatus.SENT, createdAt = System.currentTimeMillis())))
        }
        val nav = rule.openAppGraphHome(koin)
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team"))
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("news from #tehran")).fetchSemanticsNodes().isNotEmpty() }

        rule.clickTextPart("news from #tehran", "tehran")
        waitFor { rule.idleAppGraph(); nav.currentDestination?.hasRoute(ChatGraphDestinations.HashtagSearchDestination::class) == true }
        assertEquals(ChatGraphDestinations.HashtagSearchDestination("g1", "tehran", sourceIsGroup = true), nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.HashtagSearchDestination>())
    }
}
