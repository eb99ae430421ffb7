/*
 * Runs UpdateAttachmentStatus for one attachment inside the repository's withDatabase.
 */
package app.sync

suspend fun UpdateAttachmentStatusAsync(repository: MessageStore, attachment: AttachmentStatus, status: String) {
    repository.dataBase.withDatabase { UpdateAttachmentStatus(it, attachment, status) }
}
