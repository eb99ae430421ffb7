/*
 * Reacts to a lost connection by first asking the upload use case to resume pending work. It then
 * marks every attachment still in UPLOADING as FAILED and sets all contacts offline. Each step is
 * awaited before the next begins.
 */
package app.messaging2

import app.chat.status.AttachmentStatus
import co.touchlab.kermit.Logger
import repository.AttachmentRepository
import repository.ContactRepository

class HandleNetworkDisconnectionUseCase(
    private val fileUploadUseCase: FileUploadUseCase,
    private val attachmentRepository: AttachmentRepository,
    private val contactRepository: ContactRepository
) {
    suspend fun handleNetworkDisconnection() {
        Logger.i("HandleNetworkDisconnectionUseCase: Handling network disconnection")
        
        fileUploadUseCase.resumePending()
        
        val uploadingAttachments = attachmentRepository.getAttachmentsByStatus(AttachmentStatus.UPLOADING)
        if (uploadingAttachments.isEmpty()) {
            Logger.i("HandleNetworkDisconnectionUseCase: No uploading attachments to mark as failed")
        } else {
            val attachmentIds = uploadingAttachments.map { it.id }
            // One batch update covers all ids; when none are uploading, only a log line is written
            // and no update runs.
            attachmentRepository.updateStatusForAttachments(attachmentIds, AttachmentStatus.FAILED)
            Logger.i("HandleNetworkDisconnectionUseCase: Marked ${attachmentIds.size} uploading attachments as failed")
        }
        contactRepository.setAllContactsOffline()
        Logger.i("HandleNetworkDisconnectionUseCase: Set all contacts to offline status")
    }
}
