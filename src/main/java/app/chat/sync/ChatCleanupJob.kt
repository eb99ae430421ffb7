/*
 * Runs a new CleanupChatsAction inside the repository's fetchByKey database wrapper and takes no
 * input.
 */
package app.chat.sync

class ChatCleanupJob(val repository: ContactRepository2) {

    suspend operator fun invoke() {
        repository.fetchByKey.withDatabase(CleanupChatsAction()::invoke)
    }
}
