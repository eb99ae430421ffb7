/*
 * Runs the DeleteAttachmentsByChat action for one chat through the store's database wrapper.
 */
package app.sync

private suspend fun ClearChatJob(
    repository: MessageStore,
    chatId: String
) {
    repository.dataBase.withDatabase(DeleteAttachmentsByChat(chatId))
}
