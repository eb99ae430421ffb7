/*
 * Keeps typing state per chat in two state flows. One holds the raw senders, keyed by chat and
 * then by sender id. The other holds a TypingStatus per chat and keeps only chats where someone is
 * typing. removeTypingUser cancels a sender's job and drops the sender from the raw map, but it
 * does not refresh the derived flow; updateTypingStatus does that.
 */
package app.socket

import app.chat.status.TypingMessageType
import dataModel.TypingStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TypingPresenceStore {

    val typingSendersFlow = MutableStateFlow<Map<String, Map<String, TypingMessageType>>>(emptyMap())
    val typingStatusFlow = MutableStateFlow<Map<String, TypingStatus>>(emptyMap())

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Keys have the form chatId::senderId, the same form removeTypingUser builds.
     */
    val jobsByKey = ConcurrentHashMap<String, Job>()

    fun updateTypingStatus(chatId: String) {
        val senders = typingSendersFlow.value[chatId].orEmpty()

        // Empty sender ids are dropped only when a non-empty id exists. For example, keys "" and
        // "a" keep just "a", while a lone "" is kept.
        val filteredSenders =
            if (senders.keys.any { it.isNotEmpty() }) {
                senders.filterKeys { it.isNotEmpty() }
            } else {
                senders
            }

        typingStatusFlow.update { current ->
            val next = TypingStatus.fromSenders(filteredSenders)

            // Chats that are not typing are removed rather than stored.
            if (!next.isTyping) {
                current - chatId
            } else {
                current + (chatId to next)
            }
        }
    }

    fun removeTypingUser(
        chatId: String,
        senderId: String,
    ) {
        val key = "$chatId::$senderId"
        jobsByKey.remove(key)?.cancel()

        typingSendersFlow.update { current ->
            val senderMap = current[chatId] ?: return@update current
            val updatedSenders = senderMap - senderId

            // Removing the last sender drops the whole chat entry, so no empty inner map remains.
            if (updatedSenders.isEmpty()) {

                current - chatId

            } else {

                current + (chatId to updatedSenders)

            }
        }
    }


}
