/*
 * Runs the database's applyDelete inside withDatabase, suspending the CoroutineChatRepository
 * caller until it returns.
 */
package app.sync

internal suspend fun CoroutineChatRepository.clearDatabaseCoroutine() {
    dataBase.withDatabase { it.applyDelete() }
}
