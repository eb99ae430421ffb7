/*
 * Records a message's seen-synced state by running an UpdateSeenSyncedBlock through the
 * repository's withDatabase.
 */
package app.sync

internal class UpdateSeenRunner(
    private val repository: MessageRepositoryImpl,
    private val seen: Boolean,
    private val messageId: String
) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase(
            UpdateSeenSyncedBlock(
                messageId = messageId,
                seen = seen
            )
        )
    }
}
