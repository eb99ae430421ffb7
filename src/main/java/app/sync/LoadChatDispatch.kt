/*
 * Hands chatId and the open database to AndroidSystemContactDirectory inside withDatabase.
 */
package app.sync

suspend fun MessageStore.loadChatDispatch(chatId: String): Any? {
    return dataBase.withDatabase { AndroidSystemContactDirectory(chat = chatId, database = it) }
}
