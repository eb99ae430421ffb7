/*
 * Returns the chats' highest sort order, or null when no row or a null MAX comes back.
 */
package app.chat.sync

internal class FetchDefaultSuspend(
    private val repository: ChatRepository4
) {
    suspend operator fun invoke(): Long? {
        return repository.database.withDatabase { db ->
            db.chatEntityQueries.getMaxSortOrder().executeAsOneOrNull()?.MAX
        }
    }
}
