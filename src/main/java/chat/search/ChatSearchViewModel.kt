/*
 * Holds chat search state. On creation it launches loadMessages for the chat id taken from the
 * saved state. filterMessages then matches queries against that loaded list in memory.
 */
package chat.search

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.base.UiState
import dataModel.Message
import repository.ChatRepository

/**
 * Lightweight ViewModel for the Chat Search Page.
 *
 * On init, loads all visible messages for the chat. Search text changes
 * filter the in-memory list.
 */
class ChatSearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    val chatRepository: ChatRepository
) : BaseViewModel<ChatSearchState>() {

    /**
     * A missing key gives an empty id, and lazy means the key is read once, on first use.
     */
    internal val chatId: String by lazy { savedStateHandle.get<String>("chatId") ?: "" }

    init {
        launchSafely { loadMessages() }
    }

    override fun getInitialState(): ChatSearchState = ChatSearchState()

    fun sendEvent(event: ChatSearchEvent) {
        launchSafely { handleSearchEvent(event) }
    }

    companion object {
        fun filterMessages(query: String, messages: List<Message>): List<Message> {
            val trimmedQuery = query.trim()
            // A blank or whitespace-only query yields no results rather than every message; for
            // example, "  " trims to empty.
            if (trimmedQuery.isEmpty()) return emptyList()

            // Case-insensitive substring match on the trimmed query, so " hi " matches "Hi there";
            // null content never matches a non-empty query.
            return messages.filter { msg ->
                val content = msg.content ?: ""
                content.contains(trimmedQuery, ignoreCase = true)
            }
        }
    }
}
