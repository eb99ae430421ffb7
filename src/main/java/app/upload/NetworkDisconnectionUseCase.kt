/*
 * Reacts to a lost network connection in a fixed order. First it cancels all running upload jobs.
 * Then it marks every attachment still in UPLOADING status as FAILED with one bulk update, and
 * finally it sets all contacts offline. Each step logs at Info only when the registry's level
 * allows it.
 */
package app.upload

import app.chat.status.AttachmentStatus
import app.config.LogLevel2
import app.config.LogRegistry
import repository.AttachmentRepository
import repository.ContactRepository

class NetworkDisconnectionUseCase(
    private val fileUploadUseCase: FileUploadUseCase2,
    private val attachmentRepository: AttachmentRepository,
    private val contactRepository: ContactRepository
) {
    suspend fun execute() {
        val logger = LogRegistry.DEFAULT
        if (logger.settings.level <= LogLevel2.Info) {
            logger.log(
                LogLevel2.Info,
                "HandleNetworkDisconnectionUseCase: Handling network disconnection"
            )
        }
        fileUploadUseCase.cancelAllJobs()
        // The attachments are read after cancelAllJobs, so every attachment still in UPLOADING at
        // this point is treated as interrupted.
        val uploadingAttachments =
            attachmentRepository.getAttachmentsByStatus(AttachmentStatus.UPLOADING)
        // When the list is empty, the bulk update is skipped and only a log line is written.
        if (uploadingAttachments.isEmpty()) {
            val logger = LogRegistry.DEFAULT
            if (logger.settings.level <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "HandleNetworkDisconnectionUseCase: No uploading attachments to mark as failed"
                )
            }
        } else {
            // The ids are collected so that one repository call updates all of them, for example
            // three uploading attachments become one call with three ids.
            val attachmentIds = uploadingAttachments.map { attachment -> attachment.id }
            attachmentRepository.updateStatusForAttachments(
                attachmentIds,
                AttachmentStatus.FAILED
            )
            val logger = LogRegistry.DEFAULT
            if (logger.settings.level <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "HandleNetworkDisconnectionUseCase: Marked ${attachmentIds.size} uploading attachments as failed"
                )
            }
        }
        // Contacts are set offline whether or not any attachment changed status.
        contactRepository.setAllContactsOffline()
        if (logger.settings.level <= LogLevel2.Info) {
            logger.log(
                LogLevel2.Info,
                "HandleNetworkDisconnectionUseCase: Set all contacts to offline status"
            )
        }
    }
}
