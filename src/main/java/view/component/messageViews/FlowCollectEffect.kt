/*
 * Clears isUploading when the upload service emits this messageId; a null id returns at once
 * without collecting.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.messaging2.ChatUploadService
import app.upload.FileUploadUseCase

private suspend fun flowCollectEffect(
    messageId: String?,
    viewModel: FileUploadUseCase,
    isUploading: MutableState<Boolean>
) {
    // The cast throws if viewModel is not a ChatUploadService.
    if (messageId == null) return
    (viewModel as ChatUploadService).uploadedMessageIds.collect(EqualityResetCollector(messageId, isUploading))
}
