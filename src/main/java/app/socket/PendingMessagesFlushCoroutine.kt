/*
 * Forwards one chat's message ids and the forceSync flag to owner.sendReceiptPointers, suspending
 * until it returns.
 */
package app.socket

private class PendingMessagesFlushCoroutine(
    private val owner: GroupMessagingEventHandler,
    private val chatId: String,
    private val messages: ArrayList<String>,
    private val forceSync: Boolean,
) {

    suspend fun run() {
        owner.sendReceiptPointers(chatId, messages, forceSync)
    }
}
