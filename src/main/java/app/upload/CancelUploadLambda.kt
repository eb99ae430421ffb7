/*
 * Asks the owner's upload repository to cancel one upload and turns any thrown failure into a Warn
 * log, so the caller never sees an exception.
 */
package app.upload

import app.config.LogLevel2
import app.config.LogRegistry

suspend fun cancelUploadLambda(owner: FileUploadUseCase, uploadId: String) {
    try {
        owner.fileUploadRepository.cancelUpload(uploadId)
        return
    } catch (e: Throwable) {
        val message = "cancelUpload: backend DELETE failed for $uploadId — ${e.message}"
        val logger = LogRegistry.DEFAULT
        if (logger.settings.level <= LogLevel2.Warn) {
            logger.log(LogLevel2.Warn, message)
            return
        }
        return
    }
}
