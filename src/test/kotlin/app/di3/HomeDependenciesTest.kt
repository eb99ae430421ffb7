/*
 * Drives the home page and share page view models from the app's Koin lists, with the socket edge
 * faked, after storing chats and contacts through the resolved repositories. The home test
 * receives a text-only share, selects chat c1 by long press, sets a padded caption and shares. It
 * then waits for a stored message with the trimmed text and for the pending share to clear. The
 * share test also resolves the locked-chats and notification-settings view models. It then sends
 * text to a contact whose direct chat does not exist yet.
 */
package app.di3

import app.chat.status.ChatType
import app.files.IncomingShare
import app.notification.NotificationSettingsViewModel
import dataModel.Chat
import dataModel.Contact
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.ContactRepository
import view.HomeEvent
import view.HomePageViewModel
import view.OnLongPressConversation
import view.OnShareCaptionChanged
import view.lockedChats.LockedChatsViewModel
import view.shareMedia.ShareMediaViewModel

@RunWith(RobolectricTestRunner::class)
class HomeDependenciesTest : AppKoinPageTest() {
    @Test
    fun theHomePageShowsTheStoredChatAndSendsTheSharesCaptionToTheSelectedChat() {
        val koin = startApp(socketEdge())
        val chats = koin.get<ChatRepository>()
        runBlocking { chats.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1)) }

        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "c1" } }

        // The share sheet's message field is the caption; a text-only share goes out as a text message.
        home.onEvent(HomeEvent.IncomingShareReceived(IncomingShare(null, emptyList(), "text/plain")))
        home.onEvent(OnLongPressConversation("c1"))
        home.onEvent(OnShareCaptionChanged("  hello "))
        home.onEvent(HomeEvent.ShareToSelectedChats)

        // The caption "  hello " must be stored trimmed, as "hello".
        waitFor { chats.getAllMessagesByChatId("c1").any { it.content == "hello" } }
        waitFor { home.currentState.selectShare == null }
    }

    @Test
    fun theSharePageAndTheLockAndNotificationPagesResolveAndTheSharePageSendsToTheChosenContact() {
        val koin = startApp(socketEdge())
        assertNotNull(koin.get<LockedChatsViewModel>())
        assertNotNull(koin.get<NotificationSettingsViewModel>())

        val chats = koin.get<ChatRepository>()
        val share = koin.get<ShareMediaViewModel>()
        // The page lists the stored contact (its list loader follows the stored contacts and chats).
        runBlocking { koin.get<ContactRepository>().saveContacts(listOf(Contact("k1", userId = "u3", displayName = "Sara", directChatId = "c3"))) }
        waitFor { share.currentState.targets.isNotEmpty() }
        runBlocking {
            // The state is set directly instead of through the page's events, so sendShare works
            // from contact k1 and the caption exactly as given.
            share.updateState {
                copy(incomingShare = IncomingShare("hi there", emptyList(), "text/plain"),
                    selectedContactIds = listOf("k1"), caption = "hi there")
            }
            share.sendShare()
        }

        // The first share to a contact creates its chat, named after the contact, and stores the text in it.
        val chat = runBlocking { chats.getChatById("c3") }
        assertEquals("Sara", chat?.title)
        assertEquals(listOf("hi there"), runBlocking { chats.getAllMessagesByChatId("c3") }.map { it.content })
    }
}
