/*
 * Passes a new DeleteDevicesTransaction2 to the repository's database on each invocation.
 */
package app.chat.sync

class ClearAllLocalDataJob(private val repository: DispatcherBoundRepositoryI) {
    suspend operator fun invoke() {
        repository.database.withDatabase(DeleteDevicesTransaction2())
    }
}
