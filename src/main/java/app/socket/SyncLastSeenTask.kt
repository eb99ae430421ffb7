/*
 * Holds one user's last-seen timestamp, and run writes it through the owner's message database.
 */
package app.socket

private class SyncLastSeenTask constructor(
    private val owner: GroupMessagingEventHandler,
    private val userId: String,
    private val timestamp: Long
) {

    suspend fun run() {
        owner.messageDataBase.updateLastSeenInBackground(
            userId,
            timestamp
        )
    }
}
