/*
 * Suspends while collecting media updates from the upload use case, viewed as a ChatUploadService,
 * and stores in selectedPhotoMessage each update whose recipient or group matches conversationId.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.upload.FileUploadUseCase
import app.messaging2.ChatUploadService
import app.util.StringUtils
import dataModel.Message

private suspend fun PhotoViewerEffect(
    conversationId: String?,
    uploadUseCase: FileUploadUseCase,
    selectedPhotoMessage: MutableState<Message?>
) {
    // A null conversationId returns at once without collecting; otherwise collect suspends until
    // the calling coroutine is cancelled or the flow ends.
    conversationId?.let { targetId ->
        (uploadUseCase as ChatUploadService).mediaUpdates.collect { updated ->
            if (StringUtils.equals(updated.to, targetId) ||
                StringUtils.equals(updated.groupId, targetId)
            ) {
                selectedPhotoMessage.value = updated
            }
        }
    }
}
