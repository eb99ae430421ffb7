/*
 * Runs a BlockContactActionObject for the folder id and returns its result.
 */
package app.chat.sync

class SaveStringJob(private val repository: ChatRepository3, private val folderId: String) {
    suspend operator fun invoke() = repository.dataBase.withDatabase(BlockContactActionObject(folderId))
}
