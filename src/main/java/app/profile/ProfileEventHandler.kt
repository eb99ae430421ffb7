/*
 * Maps each ProfileEvent to view-model work. That work can be launching the picker, starting data
 * loads, caching or uploading an image, removing the picture, sending one-off effects, or
 * dispatching indexed state updates.
 */
package app.profile

import view.personalize.ProfileUiAction
import view.privacy.ProfileUiEvent

suspend fun ProfileEventHandler(event: ProfileEvent, viewModel: ProfilePictureViewModel) {
    when (event) {
        NoteUiState -> viewModel.launchImagePicker()
        TaskUiState -> {
            // Both loads run as separate coroutines
            viewModel.launchInScope { viewModel.loadProfilePictureData() }
            viewModel.launchInScope { viewModel.loadMobileNumber() }
        }
        FontFamily -> {
            // While an upload is running, this event is ignored. return exits the whole handler,
            // so nothing is dispatched.
            if (viewModel.state.isUploading) return
           viewModel.dispatch(ProfileStateUpdate(3))
        }
        Alignment -> {
           viewModel.dispatch(ProfileStateUpdate(4))
        }
        NavigationCallbacks -> {
            // The effect is sent before the state update is dispatched.
            viewModel.dispatchEffect(SelectPhotoClicked)
           viewModel.dispatch(ProfileStateUpdate(5))
        }
        is StartDrawable -> {
           // The event itself goes along with the index, so its fields reach the update.
           viewModel.dispatch(ProfileEventStateUpdate(event, 0))
        }
        is ReplacementDrawable -> {
           viewModel.dispatch(ProfileEventStateUpdate(event, 1))
        }
        CalendarUiState -> {
            ContentWidthMode.GALLERY
            viewModel.dispatchEffect(PickFromGallery())
            viewModel.dispatch(ProfileStateUpdate(6))
        }
        AppName -> {
            viewModel.removeProfilePicture()
           viewModel.dispatch(ProfileStateUpdate(7))
        }
        ContentLineIndex -> {
           viewModel.dispatch(ProfileUiEvent(29))
        }
        FontSize -> {
            viewModel.loadProfile()
        }
        is ImageCropped -> {
            // ImageCropped only caches the URI. Uploading happens on CropImage.
            viewModel.cacheProfilePicture(event.uri)
        }
        is CropImage -> {
            viewModel.uploadProfilePicture(event.uri)
        }
        ParagraphStyle -> {
           viewModel.dispatch(ProfileStateUpdate(0))
        }
        is Type -> {
            // The edited name or bio travels with its own index, 16 or 17.
            viewModel.dispatch(ProfileUiAction(event.name, 16))
        }
        is ShiftId -> {
            viewModel.dispatch(ProfileUiAction(event.bio, 17))
        }
        ScheduledDate -> {
            // This uses the same upload guard as FontFamily, and RefreshingTime below uses it too.
            if (viewModel.state.isUploading) return
           viewModel.dispatch(ProfileStateUpdate(8))
        }
        RefreshingTime -> {
            if (viewModel.state.isUploading) return
           viewModel.dispatch(ProfileStateUpdate(9))
        }
    }
}
