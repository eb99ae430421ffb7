/*
 * Runs deleteAllMessagesQuery through the repository's withDatabase, suspending until it returns.
 */
package app.sync

internal suspend fun MessageRepositoryImpl.deleteAllMessagesCoroutine() {
    dataBase.withDatabase { it.deleteAllMessagesQuery() }
}
