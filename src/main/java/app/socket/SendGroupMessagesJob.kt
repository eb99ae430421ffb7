/*
 * Picks one of two group sends by an integer variant, with the context and both extra arguments
 * typed only at runtime through casts.
 */
package app.socket

import org.koin.core.scope.Scope
import repository.SocketRepository

/**
 * Variant 0: sends through the data source's message sender.
 * Other variants: sends group status messages through [SocketRepository].
 */
private class SendGroupMessagesJob(
    private val variant: Int,
    private val context: Any,
) {
    suspend operator fun invoke(chatId: String, a: Any?, b: Any?): Any? {
        return when (variant) {
            // Acknowledges a single message as seen by wrapping its id in a one-element list, and
            // returns Unit whatever the sender reports.
            0 -> {
                val senderId = a as String
                val messageId = b as String
                (context as ChatSocketDataSourceImpl).messageSender.sendSeenAck(chatId,
                    senderId,
                    listOf(messageId),
                    true)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val added = a as List<String>
                @Suppress("UNCHECKED_CAST") val removed = b as List<String>
                (context as Scope).get<SocketRepository>()
                    .sendGroupStatusMessages(chatId, added, removed)
            }
        }
    }
}
