/*
 * Inserts a chat row that stores user as the title and assistant as the system prompt. Every other
 * column is passed as null.
 */
package app.sync

suspend fun saveChatAction(dataSource: MessageRepository, user: String, assistant: String) {
    dataSource.dataBase.withDatabase { database ->
        database.chatTableQueries.insertChat(
            localId = null,
            id = null,
            chatUrl = null,
            createdAt = null,
            modelId = null,
            title = user,
            systemPrompt = assistant,
            cm_id = null
        )
    }
}
