/*
 * Deletes, in one transaction, every attachment whose messageId equals the given chatId.
 */
package app.sync

private suspend fun DeleteAttachmentsJob2(
    repository: MessageStore,
    chatId: String
) {
    repository.dataBase.withDatabase { database ->
        database.transaction {
            // Every attachment row is loaded and filtered in memory, so the cost grows with the
            // whole table.
            val items = database.attachmentTableQueries.getAll().executeAsList()
            items.filter { it.messageId == chatId }.forEach { item ->
                database.attachmentTableQueries.delete(item.id)
            }
        }
    }
}
