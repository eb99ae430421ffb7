/*
 * Deletes every group info row through the repository's fetchGroup database handle.
 */
package app.chat.sync

internal class DeleteAllGroupInfoLauncher(
    private val repository: GroupInfoRepository
) {
    suspend operator fun invoke() {
        repository.fetchGroup.withDatabase { database -> database.groupInfoTableQueries.deleteAll() }
    }
}
