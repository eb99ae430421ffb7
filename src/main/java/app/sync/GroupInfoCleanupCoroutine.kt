/*
 * Runs the group info table's deleteAll query inside the repository's database access.
 */
package app.sync

class GroupInfoCleanupCoroutine (private val repository: DatabaseContext) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { database ->
            database.groupInfoTableQueries.deleteAll()
        }
    }
}
