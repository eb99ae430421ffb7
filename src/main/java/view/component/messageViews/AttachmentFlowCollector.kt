package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.upload.FileUploadUseCase2

/** Observes the upload events for the given uploads and clears [isRetrying] when one of them reports back. */
suspend fun attachmentFlowCollector(
    uploads: List<Attachment>,
    uploadService: FileUploadUseCase2,
    isRetrying: MutableState<Boolean>,
) {
   // With no uploads nothing could match, so collecting is skipped entirely.
   if (uploads.isEmpty()) return
   // A retry that cannot start emits the attachment (or upload) id it was given.
   uploadService.events().collect { id ->
      if (uploads.any { it.id == id || it.uploadId == id }) isRetrying.value = false
   }
}
