/*
 * Hands the message list to collectMessages inside withDatabase, suspending until it returns.
 */
package app.sync

import dataModel.Message

internal suspend fun MessageStore.saveMessagesCoroutine(messages: List<Message>) {
    dataBase.withDatabase { it.collectMessages(messages) }
}
