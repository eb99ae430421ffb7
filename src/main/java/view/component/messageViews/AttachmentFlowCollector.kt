package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.messaging2.ChatUploadService
import app.upload.FileUploadUseCase

/** Observes progress updates for the given uploads and updates [uploadProgressMap]. */
suspend fun attachmentFlowCollector(
    uploads: List<Attachment>,
    uploadService: FileUploadUseCase,
    uploadProgressMap: MutableState<Map<String, Any?>>,
) {
   // With no uploads nothing could match, so collecting is skipped entirely.
   if (uploads.isEmpty()) return
   (uploadService as ChatUploadService).progress.collect { map ->
      val filtered = map.filterKeys { uploads.any { upload -> upload.uploadId == it } }
      // The map is replaced wholesale, so entries for other uploads never appear.
      uploadProgressMap.value = filtered
   }
}
