/*
 * A callback for captured media: it first clears the given Boolean state, then passes the path and
 * caption to the view model.
 */
package view

import androidx.compose.runtime.MutableState

internal class MediaPickedHandler(
    private val kind: Int,
    private val viewModel: HomePageViewModel,
    private val state: MutableState<Boolean>,
) : (String, String?) -> Unit {
    override fun invoke(path: String, caption: String?) {
        // Kind 0 gives image/jpeg; every other value, including negative ones, gives video/mp4.
        when (kind) {
            0 -> {
                setBoolState(state, false)
                viewModel.onMediaCaptured(OnCameraMediaCaptured(path, "image/jpeg", caption))
            }
            else -> {
                setBoolState(state, false)
                viewModel.onMediaCaptured(OnCameraMediaCaptured(path, "video/mp4", caption))
            }
        }
    }
}
