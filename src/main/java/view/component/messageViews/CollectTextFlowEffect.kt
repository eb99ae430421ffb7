/*
 * Feeds the use case's event flow into currentProgress through a ContactNameCollector built from
 * isShow2.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.upload.FileUploadUseCase
import app.upload.FileUploadUseCase2

/**
 * Suspend function: collects the shared flow of [viewModel] into [currentProgress] for [isShow2].
 * Returns at once when [isShow2] is null; otherwise it never returns normally.
 */
internal suspend fun CollectTextFlowEffect(
    isShow2: String?,
    viewModel: FileUploadUseCase2,
    currentProgress: MutableState<Any?>
) {
    // Without a string, nothing is subscribed and the function returns at once.
    if (isShow2 == null) return

    (viewModel as FileUploadUseCase).events.collect(ContactNameCollector(isShow2, currentProgress, 1))
}
