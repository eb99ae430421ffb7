package app.messaging2

import app.logging.Log2

/** Asks the backend to cancel an upload; failures are only logged. */
internal suspend fun ChatUploadService.cancelUpload(uploadId: String) {
    // Failures are logged and swallowed, so the backend call never throws to callers.
    runCatching {
        fileUploadRepository.cancelUpload(uploadId)
    }.onFailure { e ->
        Log2.w("cancelUpload: backend DELETE failed for $uploadId — ${e.message}")
    }
}
