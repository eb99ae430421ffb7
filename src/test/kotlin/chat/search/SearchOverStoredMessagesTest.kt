/*
 * Runs ChatSearchViewModel and HashtagSearchViewModel from the app's Koin definitions over
 * messages inserted through ChatRepository. Tagged texts keep their tags in hashtags, not in
 * content. start boots Koin through startOverRecordingSocket with a callback that does nothing,
 * then inserts one chat and three messages, with m1 and m3 tagged trip. Main is not replaced here,
 * so each assertion first waits with waitFor for the asynchronous state. The hashtag test follows
 * a result click into ChatPageViewModel to check that the chat opens on the hit.
 */
package chat.search

import androidx.lifecycle.SavedStateHandle
import app.base.Navigate
import app.chat.ChatPageViewModel
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.navigation.NavigateToScreen
import dataModel.Chat
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** The chat graph's searches over messages stored as the app stores them (a sent text keeps its tags apart), on the app's Koin lists. */
@RunWith(RobolectricTestRunner::class)
class SearchOverStoredMessagesTest : AppKoinPageTest() {
    private fun start(): Koin {
        val koin = startOverRecordingSocket({ _, _ -> })
        // runBlocking makes the inserts finish before any view model is built from this Koin.
        runBlocking {
            val chats = koin.get<ChatRepository>()
            chats.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            fun text(id: String, content: String, at: Long, tags: List<String> = emptyList()) =
                Message(id = id, chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = content, hashtags = tags, status = MessageStatus.DELIVERED, createdAt = at)
            // Tags are stored bare ("trip"), without the "#" the route's hashtag carries, and the
            // contents hold no tag at all.
            chats.insertMessages(listOf(text("m1", "Plan for today", 1000, listOf("trip")), text("m2", "see you", 2000), text("m3", "photos", 3000, listOf("trip"))))
        }
        return koin
    }

    @Test
    fun theChatSearchFindsTheStoredMessages() {
        val search = start().get<ChatSearchViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1"))) }
        waitFor { search.currentState.allMessages.size == 3 }
        // Upper-case PLAN still finds "Plan for today", so the chat search ignores case.
        search.sendEvent(ChatSearchEvent.SearchQueryChanged("PLAN"))
        waitFor { search.currentState.results.isNotEmpty() }
        assertEquals(listOf("m1"), search.currentState.results.map { it.id })
    }

    // A tagged text stores its tags apart from its content; the hashtag page finds it and a hit opens the chat on it.
    @Test
    fun theHashtagSearchFindsStoredTaggedMessagesAndAHitOpensTheChatOnIt() {
        val koin = start()
        val tags = koin.get<HashtagSearchViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "hashtag" to "#trip", "sourceIsGroup" to false))) }
        waitFor { !tags.currentState.isLoading }
        // The route's "#trip" matches the stored bare tag: m3 (3000) precedes m1 (1000), and
        // untagged m2 stays out.
        assertEquals(listOf("m3", "m1"), tags.currentState.chatResults.map { it.message.id })

        val events = mutableListOf<Any>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { tags.events.collect { events += it } }
        // Index 1 is m1, the older hit.
        tags.sendEvent(OnResultClick(tags.currentState.chatResults[1]))
        waitFor { events.isNotEmpty() }
        collecting.cancel()
        val chat = ((events.single() as Navigate).navigationCommand as NavigateToScreen).destination as ChatGraphDestinations.ChatDestination
        val page = koin.get<ChatPageViewModel> {
            // The destination's fields become the chat page's route arguments, as navigation would
            // pass them.
            parametersOf(SavedStateHandle(mapOf("chatId" to chat.chatId, "chatTitle" to chat.chatTitle, "focusMessageId" to chat.focusMessageId, "initialSearchHashtag" to chat.initialSearchHashtag)))
        }
        waitFor { page.currentState.scrollToMessageId == "m1" }
        // The page scrolls to m1 and repeats the tag search over the chat; its matches run oldest
        // first, m1 then m3, with index 0 on m1.
        assertEquals(listOf("m1", "m3") to 0, page.currentState.searchMatchIds to page.currentState.searchMatchIndex)
    }
}
