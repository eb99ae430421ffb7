/*
 * Keeps one chat's messages in memory, keyed by id, so a message that arrives twice replaces its
 * earlier copy. Messages enter through replaceMessages, addMessage or loadOlderMessages, and
 * getMessages returns them sorted. Paging state is kept beside the map and reported as a
 * PaginationState. Adding a message or loading a page trims the map to a limit that starts at 500
 * and grows with each page loaded.
 */
package app.chat

import app.chat2.SortingComparator
import app.chat3.KeyedFlow
import app.chat3.PaginationState
import dataModel.Message
import repository.ChatRepository

class ChatMessageStore(
    private val chatId: String,
    private val chatRepository: ChatRepository,
    private val stateMapper: (List<Message>, PaginationState) -> Any?
) {
    private val messagesById = linkedMapOf<String, Message>()

    private var loadingOlder = false
    private var hasMoreOlder = true
    private var messageLimit = MAX_MESSAGES_IN_MEMORY

    private var latestOldestMessageId: String? = null

    fun replaceMessages(messages: List<Message>) {
        messages.forEach { message ->
            messagesById[message.id] = message
        }

        // The last element is taken as the oldest, and an empty list sets this id to null.
        latestOldestMessageId = messages.lastOrNull()?.id
    }

    fun addMessage(message: Message) {
        messagesById[message.id] = message
        trimToLimit()
    }

    fun getMessages(): List<Message> {
        return messagesById.values.sortedWith(SortingComparator(5))
    }

    fun getPaginationState(): PaginationState {
        return PaginationState(
            loadingOlder = loadingOlder,
            hasMoreOlder = hasMoreOlder,
            loadedMessageCount = messagesById.size,
            oldestLoadedMessageId = latestOldestMessageId
        )
    }

    suspend fun loadOlderMessages(): Boolean {
        // A call made during a load, or after the history is used up, returns at once without
        // querying the repository.
        if (loadingOlder || !hasMoreOlder) {
            return hasMoreOlder
        }

        loadingOlder = true

        try {
            // The number of messages already held is the offset of the next page.
            val olderMessages = chatRepository.loadOlderMessages(
                chatId,
                PAGINATION_PAGE_SIZE,
                messagesById.size
            )

            // A page shorter than the page size, including an empty one, marks the history as
            // exhausted.
            if (olderMessages.size < PAGINATION_PAGE_SIZE) {
                hasMoreOlder = false
            }

            olderMessages.forEach { message ->
                messagesById[message.id] = message
            }
            olderMessages.lastOrNull()?.id?.let { latestOldestMessageId = it }

            // Raising the limit by the page size keeps the new page: with 500 held and a limit of
            // 500, a 100-message page leaves 600 held under a limit of 600, so nothing is trimmed.
            messageLimit += olderMessages.size
            trimToLimit()
        } finally {
            // The flag is cleared even when the repository throws, so a later call can try again.
            loadingOlder = false
        }

        return hasMoreOlder
    }

    suspend fun observeMessages(key: String) =
        KeyedFlow(chatRepository.observeRecentMessages(chatId, INITIAL_RECENT_MESSAGES_LIMIT), this, key)

    private fun trimToLimit() {
        if (messagesById.size <= messageLimit) return

        // Removes every message beyond the limit, taken from the front of the trim order.
        val removable = messagesById.values
            .sortedWith(SortingComparator(6))
            .map { it.id }
            .let { ids -> ids.take(ids.size - messageLimit) }

        // With 503 held and a limit of 500, the first three ids in this order are removed.
        removable.forEach { messageId ->
            messagesById.remove(messageId)
        }
    }

    companion object {
        private const val MAX_MESSAGES_IN_MEMORY = 500
        private const val PAGINATION_PAGE_SIZE = 100L
        private const val INITIAL_RECENT_MESSAGES_LIMIT = 100L
    }
}
