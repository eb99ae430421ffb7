/*
 * Maps each result from the view model to a UI effect: opening the image cropper or raising the
 * camera permission request.
 */
package app.group.info

import view.ImageCropper

internal fun resultCollector(
    imageCropper: ImageCropper,
    viewModel: GroupInfoViewModel
): suspend (GroupInfoResult) -> Unit = { result ->
    when (result) {
        is ShowImageCropper -> imageCropper.startCrop(result.placeholderIndex)
        RequestCameraPermission -> viewModel.onEvent(SetShowCameraPermissionRequest(true))
    }
}
