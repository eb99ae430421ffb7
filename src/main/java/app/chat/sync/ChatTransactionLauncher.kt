/*
 * Deletes every attachment row of one chat inside a database transaction.
 */
package app.chat.sync

/** Deletes all attachments belonging to [chatId] in one transaction. */
suspend fun ChatRepository3.deleteAttachmentsByChatId(chatId: String) {
    dataBase.withDatabase {
        transaction {
        attachmentTableQueries.deleteAttachmentsByChatId(chatId)

        }
    }
}
