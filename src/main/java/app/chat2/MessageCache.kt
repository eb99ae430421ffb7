/*
 * Holds one chat's messages in a map keyed by ID, filled by the live recent-messages flow and by
 * older-page loads. Reads always sort the messages by sortId, then senderId, then id. Page loads
 * ask for the messages before the oldest cached one. Once the map exceeds 500 entries plus the
 * older pages loaded, trimming removes the lowest-ordered ones. The load flags and the last batch
 * ID are exposed through PaginationState.
 */
package app.chat2

import dataModel.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ChatRepository

/**
 * Per-chat cache for message pagination, keyed by message ID.
 * Trims to CACHE_LIMIT, raised by each older page loaded, by dropping the oldest messages.
 */
class MessageCache(
    private val chatId: String,
    private val chatRepository: ChatRepository,
    private val callback: Function2<*, *, *>
) {
    // Written by the live flow's collector and by the page's other coroutines at once, so a concurrent map (reads sort anyway)
    internal val messagesById = java.util.concurrent.ConcurrentHashMap<String, Message>()
    private var lastMessageId: String? = null
    private var isLoadingOlder = false
    private var hasMoreOlder = true
    private var cacheLimit = CACHE_LIMIT

    fun addMessage(message: Message) {
        messagesById[message.id] = message
        trimToLimit()
    }

    fun addMessages(messages: List<Message>) {
        messages.forEach { messagesById[it.id] = it }
        // lastMessageId is the final element of the batch as passed, not the highest-ordered one,
        // and an empty batch resets it to null; unlike the other add paths, this one does not
        // trim.
        lastMessageId = messages.lastOrNull()?.id
    }

    fun getSortedMessages(): List<Message> {
        return messagesById.values.sortedWith(messageOrder)
    }

    /** True when a cached message sorts after [sortId], e.g. one stored locally but not yet known to the server. */
    fun hasLocalMessagesAfter(sortId: Long): Boolean = messagesById.values.any { it.sortId > sortId }

    fun getPaginationState(): PaginationState {
        return PaginationState(
            lastLatestMessageId = lastMessageId,
            messageCount = messagesById.size,
            isLoadingOlderMessages = isLoadingOlder,
            hasMoreOlderMessages = hasMoreOlder
        )
    }

    fun trimToLimit() {
        if (messagesById.size <= cacheLimit) return
        // Example: with 503 cached messages, the 3 that sort first under messageOrder are removed.
        val toRemove = messagesById.values
            .sortedWith(messageOrder)
            .take(messagesById.size - cacheLimit)
            .map { it.id }
        toRemove.forEach { messagesById.remove(it) }
    }

    /**
     * Loads an older page of messages. Returns true if more messages
     * are available. Does nothing while a load is running or once
     * no older messages are left.
     */
    suspend fun loadOlder(): Boolean {
        if (isLoadingOlder || !hasMoreOlder) return hasMoreOlder
        isLoadingOlder = true
        try {
            // The page ends before the oldest cached message, which also counts messages added by
            // the live flow.
            val older = chatRepository.loadOlderMessages(
                chatId = chatId,
                beforeTime = messagesById.values.minOfOrNull { it.createdAt ?: Long.MAX_VALUE } ?: Long.MAX_VALUE,
                limit = PAGE_SIZE.toLong()
            )
            // Fewer than 100 results mark the history as exhausted; a full page keeps hasMoreOlder
            // true.
            if (older.size < PAGE_SIZE) hasMoreOlder = false
            older.forEach { messagesById[it.id] = it }
            cacheLimit += older.size
            trimToLimit()
        } finally {
            // Runs even if the repository throws, so a failed load leaves later calls free to
            // retry.
            isLoadingOlder = false
        }
        return hasMoreOlder
    }

    /**
     * The newest page as stored, each time it changes: its messages are cached, and cached ones it
     * no longer holds (deleted here, by the peer or on another device, or cleared) are dropped;
     * older pages below a full page are kept.
     */
    suspend fun observeMessages(tag: String): Flow<List<Message>> {
        return chatRepository.observeRecentMessageList(chatId, PAGE_SIZE.toLong())
            .map { messages ->
                val ids = messages.mapTo(HashSet()) { it.id }
                val oldest = if (messages.size < PAGE_SIZE) Long.MIN_VALUE else messages.minOf { it.sortId }
                messagesById.values.removeAll { it.id !in ids && it.sortId >= oldest }
                messages.forEach { addMessage(it) }
                messages
            }
    }

    companion object {
        private const val PAGE_SIZE = 100
        private const val CACHE_LIMIT = 500

        private val messageOrder = compareBy<Message>({ it.sortId }, { it.senderId }, { it.id })
    }
}
