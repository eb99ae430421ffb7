package app.group.info

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import view.ImagePickerLauncher

// Opens the image picker shortly after it was requested, unless the camera permission request is showing.
internal suspend fun getDelayedActionJob(
    picker: ImagePickerLauncher,
    viewModel: GroupInfoViewModel,
    state: State<NewGroupInfoState>
) {
    // Both flags are read once, before the delay, and not checked again afterwards.
    if (state.value.pendingShowImagePicker && !state.value.showCameraPermissionRequest) {
        delay(280L)
        picker.launch()
        // Sent after launching so a later run finds nothing pending and does not reopen the
        // picker.
        viewModel.onEvent(ImagePickerShown)
    }
}
