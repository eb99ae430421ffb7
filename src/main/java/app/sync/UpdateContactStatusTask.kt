/*
 * Sets a contact's status by passing UpdateContactStatusWork to the chat repository's
 * withDatabase.
 */
package app.sync

class UpdateContactStatusTask(
    private val repository: ChatRepository2,
    private val contactId: String,
    private val status: String
){
    suspend operator fun invoke(){
        repository.dataBase.withDatabase(
            UpdateContactStatusWork(contactId, status)
        )
    }
}
