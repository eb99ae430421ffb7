/*
 * The expression body returns storeReceipt's result for the chat and message-id range, run through
 * withDatabase.
 */
package app.chat.sync

suspend fun ContactRepository.sendReceiptTask(chatId: String, fromMessageId: String, toMessageId: String) =
    databaseProvider.withDatabase {
        storeReceipt(chatId, fromMessageId, toMessageId)
    }
