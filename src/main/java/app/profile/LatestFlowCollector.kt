/*
 * Suspend block that collects image-picker actions from a shared flow and routes each to a
 * callback: show-picker opens the picker, capture sends its uri to the cropper, and the plain
 * picker event reports cancellation.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

internal class LatestFlowCollector(
    private val flow: SharedFlow<ImagePickerAction>,
    private val picker: () -> Unit,
    private val cropper: (String) -> Unit,
    private val onCancelled: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes, so this suspends until the caller's coroutine
        // is cancelled.
        flow.collectLatest { it ->
            when (it) {
                is ImagePickerAction.ShowImagePickerEvent -> picker()
                is ImagePickerAction.ImageCaptureEvent -> cropper(it.uri)
                // Matched by equality as a single object, not by type; every other action is
                // ignored.
                ImagePickerAction.ImagePickerEvent -> onCancelled()
                else -> Unit
            }
        }
    }
}
