/*
 * Receives a captured media path and an optional caption, then sends the view model a capture
 * event. The MIME type is image/jpeg when kind is 0 and video/mp4 for any other kind.
 */
package view

import androidx.compose.runtime.MutableState

class MediaResultHandler(
    private val viewModel: HomeViewModel,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int
) : Function2<String, String?, Unit> {

    override fun invoke(path: String, caption: String?) {
        when (kind) {
            0 -> {
                // The loading flag is cleared before the event is sent.
                setStateValue(loadingState, false)
                viewModel.onEvent(OnCameraMediaCaptured(path, "image/jpeg", caption))
            }
            else -> {
                setStateValue(loadingState, false)
                viewModel.onEvent(OnCameraMediaCaptured(path, "video/mp4", caption))
            }
        }
    }
}
