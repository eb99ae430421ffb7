/*
 * Sets a chat's archived flag by passing ArchiveChatWork to the repository's withDatabase.
 */
package app.sync

class ArchiveChatTask(
    private val repository: CoroutineChatRepository,
    private val archived: Boolean,
    private val chatId: String
){
    suspend operator fun invoke(){
        repository.dataBase.withDatabase(
            ArchiveChatWork(chatId, archived)
        )
    }
}
