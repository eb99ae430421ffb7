/*
 * Passes the chat id and item list to a ReplacePinnedTransactionJob run through the database
 * wrapper.
 */
package app.sync

suspend fun ChatParticipantRepository.dispatchListAction(
    chatId: String,
    items: List<String>
) = database.withDatabase(ReplacePinnedTransactionJob(chatId, items))
