/*
 * Passes the ciphertext to queueSeenAck as a one-item list for the chat and recipient, with flush
 * set.
 */
package app.messaging

internal suspend fun sendMessage(source: ChatSocketDataSource, chatId: String?, recipientId: String, ciphertext: String) {
    val sender = source.messageSender
    sender.queueSeenAck(chatId, recipientId, listOf(ciphertext), flush = true)
}
