/*
 * Runs the clearUploadSession attachment query for one chat inside the repository's database
 * access.
 */
package app.sync

class AttachmentCleanupCoroutine(private val repository: ChatRepository2, private val chatId: String) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { database ->
            database.attachmentTableQueries.clearUploadSession(chatId)
        }
    }
}
