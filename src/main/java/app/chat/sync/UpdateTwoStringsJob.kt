/*
 * Passes the chat id and new name to the repository database inside a ChatTitleUpdate.
 */
package app.chat.sync

class UpdateTwoStringsJob(private val repository: ChatRepository2, private val id: String, private val newName: String){
    suspend operator fun invoke(){
        repository.database.withDatabase { it.updateChatTitle(id, newName) }
    }
}
