/*
 * Replaces a chat's pinned list by deleting all its pinned rows and then inserting the given ids
 * in list order.
 */
package app.sync

import com.sky.database.Database

class ReplacePinnedMessagesJob(
    private val database: Database,
    private val chatId: String,
    private val messageIds: List<String>
   ) {
    suspend operator fun invoke() {

        // Callers wrap this in a transaction, as ReplacePinnedTransactionJob does, so the delete
        // and the inserts take effect together.
        database.pinnedMessageTableQueries.deleteByChatId(chatId)
        // Position is the list index, so ids [a, b] become positions 0 and 1, and an empty list
        // leaves the chat with no pins.
        messageIds.forEachIndexed { index, msgId ->
            database.pinnedMessageTableQueries.insertPinnedMessage(
                chatId = chatId,
                messageId = msgId,
                position = index.toLong()
            )
        }


    }
}
