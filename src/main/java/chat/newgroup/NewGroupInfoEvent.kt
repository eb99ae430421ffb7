package chat.newgroup

/**
 * A user action on the new-group form, handled by NewGroupInfoViewModel.onEvent.
 */
interface NewGroupInfoEvent

/** The gallery or camera gave an image (null when nothing was picked). */
data class OnImageSelected(val uri: String?) : NewGroupInfoEvent

/** The cropper gave the cropped image. */
data class OnImageCropped(val uri: String?) : NewGroupInfoEvent

data object OnTakePhotoClicked : NewGroupInfoEvent

data object OnCameraPermissionGranted : NewGroupInfoEvent

data object OnCameraPermissionDenied : NewGroupInfoEvent

data object OnPhotoClicked : NewGroupInfoEvent

data object OnDismissPhotoOptions : NewGroupInfoEvent

data object OnChooseFromGallery : NewGroupInfoEvent

data class OnLaunchCameraAfterPermissionChanged(val value: Boolean) : NewGroupInfoEvent

data class OnPendingImagePickerChanged(val value: Boolean) : NewGroupInfoEvent

data object OnToggleGroupAccess : NewGroupInfoEvent

data object CreateGroup : NewGroupInfoEvent

data object OnBackClicked : NewGroupInfoEvent
