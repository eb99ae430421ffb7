/*
 * Runs UpdateGroupDescriptionCoroutine with chatId and messageId through the data source's
 * wrapper.
 */
package app.chat.sync

suspend fun messageUpdateJob(dataSource: MessageListUiState, chatId: String, messageId: String) {
    dataSource.database.withDatabase(
        UpdateGroupDescriptionCoroutine(chatId, messageId)
    )
}
