/*
 * Backs the profile page: at creation it starts loaders for the profile, mobile number, user
 * refresh and avatar updates, and after that it reacts to page events passed through sendEvent.
 * Each handler reads ProfileState through currentState, changes it with updateState, and talks
 * back to the page with sendEffect, emitError or emitShowMessage. A new picture goes through these
 * steps in order: it is picked or captured, cacheProfilePicture opens the cropper, and the cropped
 * result is uploaded. Save first sends the name in loadProfile, then the bio in refreshProfile,
 * and ends with a SettingsSaved effect.
 */
package app.profile

import android.Manifest
import android.net.Uri
import app.account.ProfileUseCase
import app.core.FileUtils
import app.messaging2.ProfilePictureUseCase
import app.messaging2.UploadCallback
import app.base.BaseViewModel
import app.model.ErrorMessage
import app.model.ErrorType
import entity.ErrorEntity
import entity.ResultState
import repository.SocketRepository
import repository.UserRepository
import app.chat.resources.StringKeys
import view.component.evictUrl

/**
 * The state type is ProfileState, so every method casts currentState to it before reading fields.
 */
class ProfilePictureViewModel(
    val profileUseCase: ProfileUseCase,
    val userRepository: UserRepository,
    val uploadProfilePictureUseCase: UploadCallback,
    val deleteProfilePictureUseCase: ProfilePictureUseCase,
    val fileUtils: FileUtils,
    val socketRepository: SocketRepository
) : BaseViewModel<ProfileState>() {

    /**
     * Each of the four loaders gets its own launchInViewModelScope call as soon as the view model
     * is built.
     */
    init {
        launchInViewModelScope { ProfileLoader(this@ProfilePictureViewModel) }
        launchInViewModelScope {
            MobileNumberLoader(this@ProfilePictureViewModel)
        }
        launchInViewModelScope { InitialUserRefreshCoroutine(this@ProfilePictureViewModel) }
        launchInViewModelScope { ObserveAvatarUpdatesCoroutine(this@ProfilePictureViewModel) }
    }

    suspend fun uploadProfilePicture(uri: String?) {
        // This uid is read before the upload begins and serves as the fallback wherever the state
        // has no userId afterwards.
        val uid = (currentState as ProfileState).userId
        // A null or blank uri (a cancelled pick) only clears the upload flag and returns before the try, so no temp
        // file exists and the finally block never runs.
        if (uri.isNullOrBlank()) {
            updateState { copy(isProfilePictureUpdating = false) }
            return
        }
        updateState { copy(isProfilePictureUpdating = true) }
        var tempFilePath: String? = null
        try {
            // A null path means the copy failed, so a 400 error is emitted and the method returns.
            // The finally block still runs and clears the upload flag; it deletes nothing because
            // the path is null.
            tempFilePath = fileUtils.copyUriToTempFile(Uri.parse(uri))
            if (tempFilePath == null) {
                emitError(ErrorEntity.Error(responseCode = 400))
                return
            }
            val rawMimeType = fileUtils.getMimeType(fileUtils.getTempFilePath(uri))
            // The upload always gets a MIME type, falling back to image/jpeg when the lookup gives
            // null or blank.
            val effectiveMimeType = if (rawMimeType.isNullOrBlank()) "image/jpeg" else rawMimeType
            when (val uploadResult =
                uploadProfilePictureUseCase.prepareAndUpload(tempFilePath, effectiveMimeType)) {
                is ResultState.Error<*> -> emitError(uploadResult.error)
                is ResultState.Success<*> -> {
                    launchInViewModelScope { ProfileLoader(this@ProfilePictureViewModel) }
                    // The new avatarRefreshTimestamp lets the page tell this avatar apart from the
                    // earlier one.
                    updateState { copy(selectedImageUri = null, avatarRefreshTimestamp = System.currentTimeMillis()) }
                    // Cache-bust and notify peers using the freshest uid we have.
                    val freshUid = (currentState as ProfileState).userId ?: userRepository.getUserIdValue()
                    if (freshUid != null) {
                        evictUrl(freshUid)
                        socketRepository.notifyProfilePictureChanged(freshUid)
                    }
                }
            }
            // This runs after both success and error, keeping a uid loaded meanwhile and otherwise
            // using the uid captured before the upload started.
            updateState { copy(userId = userId ?: uid) }
        } finally {
            // The temporary copy is deleted whether the upload succeeded, returned an error or
            // threw.
            if (tempFilePath != null) fileUtils.deleteFile(tempFilePath)
            val currentUid = (currentState as ProfileState).userId ?: uid
            updateState { copy(isProfilePictureUpdating = false, userId = currentUid) }
        }
    }

    /**
     * A blank or null uri does nothing. Otherwise the uri is stored as selectedImageUri and the
     * cropper is requested, and uploadProfilePicture clears it after a successful upload.
     */
    suspend fun cacheProfilePicture(uri: String?) {
        if (uri.isNullOrBlank()) return
        updateState { copy(selectedImageUri = uri) }
        sendEffect(ShowImageCropperEvent(uri))
    }

    /**
     * The upload flag is raised before the delete call, so the photo options and editors in
     * sendEvent are ignored until the flag is cleared after either result.
     */
    suspend fun removeProfilePicture() {
        updateState { copy(isProfilePictureUpdating = true, selectedImageUri = null) }
        when (val result = deleteProfilePictureUseCase()) {
            is ResultState.Error -> emitError(result.error)
            is ResultState.Success -> {
                launchInViewModelScope { ProfileLoader(this@ProfilePictureViewModel) }
                val uid = (currentState as ProfileState).userId ?: userRepository.getUserIdValue()
                if (uid != null) {
                    evictUrl(uid)
                    socketRepository.notifyProfilePictureChanged(uid)
                }
                // Only a successful removal reports a save; an error shows just the error message.
                onProfileChanged()
            }
        }
        updateState { copy(isProfilePictureUpdating = false) }
    }

    /**
     * Sends the display name only when it is not blank and differs from initialDisplayName. For
     * example, with displayName "Ann" and initialDisplayName "Ann" it goes straight to
     * refreshProfile. If the name update fails, isUpdating is cleared and the bio is not sent.
     */
    suspend fun loadProfile(){
        // Closes both editors so the values being saved are no longer edited.
        updateState { copy(isUpdating = true, isDisplayNameEditing = false, isBioEditing = false) }
        val state = currentState as ProfileState
        val enteredName = state.displayName.orEmpty()
        if(enteredName.isNotBlank() && enteredName != state.initialDisplayName.orEmpty()) {
            when(val result = profileUseCase.updateUserInfo(enteredName)) {
                is ResultState.Error -> {
                    emitError(result.error)
                    updateState { copy(isUpdating = false) }
                }
                is ResultState.Success -> {
                    updateState { copy(displayName = enteredName, initialDisplayName = enteredName) }
                    refreshProfile()
                }
            }
        }
        else refreshProfile()
    }

    /**
     * Sends the bio under the same rule as the name, so a blank bio is never sent. Every path
     * clears isUpdating, and only the paths without an error report a save.
     */
    suspend fun refreshProfile(){
        val state = currentState as ProfileState
        val enteredBio = state.bio.orEmpty()
        if(enteredBio.isNotBlank() && enteredBio != state.initialBio.orEmpty()) {
            when(val result = profileUseCase.updateBio(enteredBio)) {
                is ResultState.Error -> {
                    emitError(result.error)
                    updateState { copy(isUpdating = false) }
                }
                is ResultState.Success -> {
                    updateState { copy(bio = enteredBio, initialBio = enteredBio, isUpdating = false) }
                    onProfileChanged()
                }
            }
        }
        else {
            updateState { copy(isUpdating = false) }
            onProfileChanged()
        }
    }

    /** A finished save is reported to the page, which answers with SettingsSavedMessage. */
    suspend fun onProfileChanged() {
        sendEffect(ProfileEffect.SettingsSaved)
    }

    /**
     * The page's events, as ProfileEventHandler routes them: photo options and both editors are
     * ignored while a picture upload runs, opening an editor closes the other, Save sends the
     * changed name and bio, a camera photo or picked image goes to the cropper, and the cropped one is uploaded.
     */
    fun sendEvent(event: ProfileEvent) {
        launchInViewModelScope {
            // The state is read once when the coroutine starts, so the isProfilePictureUpdating
            // checks below use this snapshot.
            val state = currentState
            when (event) {
                ProfileEvent.Back -> navigateBack()
                ProfileEvent.Save -> loadProfile()
                is OnDisplayNameChanged -> updateState { copy(displayName = event.displayName) }
                is OnBioChanged -> updateState { copy(bio = event.bio) }
                ProfileEvent.EditNameClick -> if (!state.isProfilePictureUpdating) {
                    updateState { copy(isDisplayNameEditing = !isDisplayNameEditing, isBioEditing = false) }
                }
                ProfileEvent.EditBioClick -> if (!state.isProfilePictureUpdating) {
                    updateState { copy(isDisplayNameEditing = false, isBioEditing = !isBioEditing) }
                }
                ProfileEvent.PhotoClick, ProfileEvent.ChangePhotoClick -> if (!state.isProfilePictureUpdating) {
                    updateState { copy(showProfileOptionDialog = true) }
                }
                ProfileEvent.OptionsDismiss -> updateState { copy(showProfileOptionDialog = false) }
                is ProfileEvent.PhotoOptionClick -> {
                    updateState { copy(showProfileOptionDialog = false) }
                    when (event.option) {
                        // Taking a photo begins with a camera permission request and not with the
                        // camera itself.
                        ProfileOption.TAKE_PHOTO -> sendEffect(ProfileEffect.RequestPermission(Manifest.permission.CAMERA))
                        ProfileOption.CHOOSE_PHOTO -> sendEffect(ProfileEffect.LaunchImagePicker)
                        ProfileOption.REMOVE_PHOTO -> removeProfilePicture()
                    }
                }
                is ProfileEvent.PhotoPicked -> cacheProfilePicture(event.uri?.toString())
                is ProfileEvent.CameraPhotoCaptured -> cacheProfilePicture(event.uri.toString())
                is ProfileEvent.CropImage -> uploadProfilePicture(event.uri)
                ProfileEvent.CameraClosed -> updateState { copy(launchCameraAfterPermission = false) }
                is ProfileEvent.PermissionResult -> updateState {
                    // If the permission is granted, the camera is launched through
                    // launchCameraAfterPermission; if it is refused, the permission prompt is
                    // shown.
                    if (event.granted) copy(launchCameraAfterPermission = true) else copy(showCameraPermissionRequest = true)
                }
                // Accepting the prompt hides it and asks for the camera permission once more.
                ProfileEvent.PermissionGranted -> {
                    updateState { copy(showCameraPermissionRequest = false) }
                    sendEffect(ProfileEffect.RequestPermission(Manifest.permission.CAMERA))
                }
                ProfileEvent.PermissionDenied -> updateState { copy(showCameraPermissionRequest = false) }
                ProfileEvent.SettingsSavedMessage -> emitShowMessage(ErrorMessage(StringKeys.successMessage.value, ErrorType.SUCCESS))
            }
        }
    }

    /**
     * The arguments are positional in ProfileState's parameter order: booleans start false,
     * nullable fields start null and the numeric field starts at 0L.
     */
    override fun getInitialState(): ProfileState = ProfileState(
        false, false, null, null, null, null, null, null, null, null, null, false, null, 0L, false,
        false, false, false, false
    )

}
