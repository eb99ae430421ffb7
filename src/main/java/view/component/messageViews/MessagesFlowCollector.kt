/*
 * Feeds upload errors from the use case's errorFlow into a ChatListFlowCollector built from the
 * given statuses and the shared prev state.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.upload.FileUploadUseCase
import app.upload.FileUploadUseCaseImpl

class MessagesFlowCollector(
    private val messageStatuses: List<* >,
    private val viewModel: FileUploadUseCase,
    private val prev: MutableState<Any?>
) {
    suspend fun run() {
        // With no statuses, nothing is collected and run returns at once.
        if (messageStatuses.isEmpty()) return
        (viewModel as FileUploadUseCaseImpl).errorFlow.collect(ChatListFlowCollector(messageStatuses, prev))
    }
}
