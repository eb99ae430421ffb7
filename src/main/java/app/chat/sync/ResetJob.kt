/*
 * Runs LatestPendingSeenMessagesQuery on the repository database and returns whatever it yields.
 */
package app.chat.sync

class ResetJob(private val repository: MessageRepository) {
    suspend operator fun invoke() = repository.database.withDatabase(LatestPendingSeenMessagesQuery())
}
