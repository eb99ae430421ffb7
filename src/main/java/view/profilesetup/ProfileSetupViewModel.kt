/*
 * Drives the profile setup screen: UI events update the state or send effects, and any event not
 * matched in onEvent starts submission. Submission trims the name, uploads the picked image if
 * there is one, uploads Signal keys, and then saves the bio and the display name. Image and key
 * upload failures are only logged and don't stop the flow. A failed bio or name save emits an
 * error and clears loading. Only a saved name reaches completeSetup, which navigates home and
 * removes the setup screen from the back stack.
 */
package view.profilesetup

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.DeviceUtils
import app.core.FileUtils
import app.core.getClientDeviceInfo
import app.logging.Log2
import app.messaging2.UploadCallback
import app.base.BaseViewModel
import entity.ResultState
import kotlinx.coroutines.launch
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import repository.SocketRepository
import repository.UserRepository
import useCase.UploadSignalKeysUseCase
import view.component.evictUrl

class ProfileSetupViewModel(
    private val uploadProfilePictureUseCase: UploadCallback,
    private val userRepository: UserRepository,
    private val fileUtils: FileUtils,
    private val uploadSignalKeysUseCase: UploadSignalKeysUseCase,
    private val deviceUtils: DeviceUtils,
    private val socketRepository: SocketRepository,
) : BaseViewModel<ProfileSetupState>() {

    /**
     * Starts with empty fields and submit disabled until a non-blank name arrives.
     */
    override fun getInitialState(): ProfileSetupState {
        return ProfileSetupState(
            displayName = "",
            bio = "",
            profileImageUri = null,
            isLoading = false,
            canSubmit = false
        )
    }

    /**
     * Loading is set before the blank check, so a blank trimmed name must clear it again. The
     * order is image, keys, then profile text, and only the last step decides whether setup
     * completes.
     */
    suspend fun submitProfile() {
        emitBack()
        updateState {
            copy(
                isLoading = true
            )
        }

        // Reads one snapshot so the name and the image come from the same state.
        val currentState = currentState
        val displayName = currentState.displayName.trim()

        if (displayName.isBlank()) {
            updateState {
                copy(
                    isLoading = false
                )
            }
            return
        }

        // Runs only when an image was picked; any failure is swallowed inside uploadProfileImage.
        currentState.profileImageUri?.let { uri ->
            uploadProfileImage(uri)
        }
        uploadSignalKeys()

        updateProfileInfo(displayName)
    }

    /**
     * Inclusive popUpTo removes the setup destination itself, so going back from home doesn't
     * return here.
     */
    suspend fun completeSetup() {
        userRepository.setProfileSetupPending(false)
        updateState {
            copy(
                isLoading = false
            )
        }
        navigate(
            HomeGraphDestinations.HomeDestination,
            popUpToRoute = LoginGraphDestinations.ProfileSetupDestination::class,
            inclusive = true
        )
    }

    fun onEvent(event: ProfileSetupEvent) {
        viewModelScope.launch {
            // Each event runs in its own coroutine on viewModelScope. AvatarClicked is ignored
            // while loading, so the picker can't open during submission.
            when (event) {
                is OnDisplayNameChanged -> updateState { copy(displayName = event.displayName, canSubmit = event.displayName.isNotBlank()) }
                is OnBioChanged -> updateState { copy(bio = event.bio) }
                // The picked image goes through the cropper; only the cropped one is kept.
                ProfileSetupEvent.AvatarClicked -> if (!currentState.isLoading) sendEffect(ProfileSetupEffect.LaunchImagePicker)
                is ProfileSetupEvent.BackgroundImageSelected -> sendEffect(ShowImageCropper(event.imagePath))
                is ProfileSetupEvent.AvatarImageSelected -> updateState { copy(profileImageUri = event.imagePath) }
                else -> submitProfile()
            }
        }
    }

    /**
     * The bio is saved through its own call and skipped when blank after trimming. A bio failure
     * returns before the name is saved. updateUserInfo then receives null for bio and birthDate.
     */
    suspend fun updateProfileInfo(displayName: String) {
        val currentState = currentState
        val bio = currentState.bio.trim()

        if (bio.isNotBlank()) {
            when (val bioResult = userRepository.updateBio(bio)) {
                is ResultState.Success<*> -> {
                    Log2.i("ProfileSetupPageVM: Bio updated successfully")
                }

                is ResultState.Error<*> -> {
                    Log2.e("ProfileSetupPageVM: Failed to update bio - ${bioResult.error}")
                    emitError(bioResult.error)
                    updateState {
                        copy(isLoading = false)
                    }
                    return
                }
            }
        }

        when (val result = userRepository.updateUserInfo(
            displayName = displayName,
            bio = null,
            birthDate = null
        )) {
            is ResultState.Success<*> -> {
                Log2.i("ProfileSetupPageVM: Display name updated successfully in backend")
                // Loading stays true here; completeSetup clears it before navigating.
                completeSetup()
            }

            is ResultState.Error<*> -> {
                Log2.e("ProfileSetupPageVM: Failed to update display name in backend - ${result.error}")
                emitError(result.error)
                updateState {
                    copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Uploads a temp copy of the content URI, and a null copy returns without uploading. The MIME
     * type comes from the display name and falls back to image/jpeg when none is found.
     */
    suspend fun uploadProfileImage(fileUri: String) {
        var tempFilePath: String? = null

        try {
            // tempFilePath is set only after a successful copy, so finally deletes only a file
            // that was created.
            val tempPath = fileUtils.copyUriToTempFile(Uri.parse(fileUri)) ?: return
            tempFilePath = tempPath
            Log2.i("ProfileSetupPageVM: Image copied to temp file: $tempPath")

            val fileName = fileUtils.getDisplayName(Uri.parse(fileUri))
            val detectedMimeType = FileUtils.getMimeType(fileName)
            val mimeType = detectedMimeType.orEmpty().ifBlank { "image/jpeg" }

            when (val result = uploadProfilePictureUseCase.prepareAndUpload(
                tempPath,
                mimeType
            )) {
                is ResultState.Success<*> -> {
                    // With no user id, the upload still counts as done, but evictUrl and the
                    // picture-change notification are skipped.
                    val currentUserId = userRepository.getUserIdValue()
                    if (currentUserId != null) {
                        evictUrl(currentUserId)
                        socketRepository.notifyProfilePictureChanged(currentUserId)
                        Log2.i("ProfileSetupPageVM: avatar refresh emitted for $currentUserId")
                    }
                }

                is ResultState.Error<*> -> {
                    Log2.e("ProfileSetupPageVM: Failed to upload image - ${result.error}")
                }
            }
        } catch (e: Exception) {
            Log2.e("ProfileSetupPageVM: Exception during image upload - ${e.message}")
        } finally {
            // Runs on every exit path, including exceptions.
            tempFilePath?.let { tempPath ->
                fileUtils.deleteFile(tempPath)
            }
        }
    }

    /**
     * Passes device info to the key-upload use case. The result is only logged, so submission
     * proceeds either way.
     */
    suspend fun uploadSignalKeys() {
        Log2.i("ProfileSetupPageVM: Initializing and uploading Signal keys...")
        val clientDeviceInfo = deviceUtils.getClientDeviceInfo()

        when (val uploadResult = uploadSignalKeysUseCase(clientDeviceInfo)) {
            is ResultState.Success<*> -> {
                Log2.i("ProfileSetupPageVM: Signal keys uploaded successfully")
            }
            is ResultState.Error<*> -> {
                Log2.e("ProfileSetupPageVM: Failed to upload Signal keys: ${uploadResult.error.errorDetailsOrMessage}")
            }
        }
    }
}
