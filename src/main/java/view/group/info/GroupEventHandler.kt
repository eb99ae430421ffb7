/*
 * Dispatches GroupEvent values: chat-lock events request the camera permission prompt, gallery
 * actions start cropping their uri, and GroupIntent or no-op events do nothing.
 */
package view.group.info

import view.ImageCropper

internal class GroupEventHandler(
    private val viewModel: GroupInfoViewModel,
    private val navigator: ImageCropper
) {
    fun handle(event: GroupEvent) {
        when (event) {
            ChatLockEvent -> {
                viewModel.onEvent(ShowCameraPermissionRequest(true))
            }

            is GalleryAction -> {
                navigator.launchCrop(event.uri)
            }

            is GroupIntent,
            ChatLockEventNoop -> Unit
        }
    }
}
