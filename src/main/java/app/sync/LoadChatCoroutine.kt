/*
 * Runs ChatActions for id as database work and returns its result.
 */
package app.sync

class LoadChatCoroutine (private val repository: BatchRepository, private val id: String)  {
    suspend operator fun invoke() =  repository.database.withDatabase(ChatActions(id))
}
