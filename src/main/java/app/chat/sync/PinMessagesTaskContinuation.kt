/*
 * Replaces a chat's pinned messages with messageIds and stores each one's list index.
 */
package app.chat.sync

suspend fun DispatcherBoundRepositoryJ.pinMessagesTask(chatId: String, messageIds: List<String>) {
    // Old pins are deleted first in the same transaction, so an empty list only clears the pins.
    database.withDatabase { transaction { pinnedMessageTableQueries.deleteByChatId(chatId); messageIds.forEachIndexed { index, messageId -> pinnedMessageTableQueries.insertPinnedMessage(chatId, messageId, index.toLong()) } } }
}
