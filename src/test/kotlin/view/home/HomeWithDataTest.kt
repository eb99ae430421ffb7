package view.home

import app.chat.status.ChatType
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import dataModel.Chat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import view.HomePageViewModel

/** The home page's view model from the app's lists over chats stored through the app's chat repository. */
@RunWith(RobolectricTestRunner::class)
class HomeWithDataTest : AppKoinPageTest() {
    @Test
    fun theHomeListKeepsArchivedChatsOutAndCountsThemForTheArchivedBar() {
        val koin = startApp(socketEdge())
        runBlocking {
            val chats = koin.get<ChatRepository>()
            chats.insertChat(Chat("c-ali", ChatType.DIRECT, "Ali", receiverId = "u-ali", updatedAt = 1_000, isPin = true))
            chats.insertChat(Chat("g-team", ChatType.GROUP, "Team", updatedAt = 3_000, unreadCount = 3))
            chats.insertChat(Chat("c-bob", ChatType.DIRECT, "Bob", receiverId = "u-bob", updatedAt = 2_000, isArchived = true))
        }
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.size == 2 && home.currentState.archivedChatsCount == 1 }
        // Pinned first, then newest; the archived chat only counts for the bar that opens the archive.
        assertEquals(listOf("c-ali", "g-team"), home.currentState.chatList.map { it.id })
    }
}
