package app.profile

import app.account.AuthStore
import app.core.FileUtils
import app.messaging2.ProfilePictureUseCase
import app.messaging2.UploadCallback
import app.base.BaseViewModel
import app.base.UiState
import entity.ErrorEntity
import entity.ResultState
import repository.SocketRepository
import repository.UserRepository
import view.component.ProfilePictureLoader

class ProfilePictureViewModel(
    val profileUseCase: AuthStore,
    val userRepository: UserRepository,
    val uploadProfilePictureUseCase: UploadCallback,
    val deleteProfilePictureUseCase: ProfilePictureUseCase,
    val fileUtils: FileUtils,
    val socketRepository: SocketRepository
) : BaseViewModel<ProfileState>() {

    init {
        launchInViewModelScope(ProfileLoader(this@ProfilePictureViewModel))
        launchInViewModelScope(
            MobileNumberLoader(this)
        )
        launchInViewModelScope(InitialUserRefreshCoroutine(this@ProfilePictureViewModel))
        launchInViewModelScope(ObserveAvatarUpdatesCoroutine(this@ProfilePictureViewModel))
    }

    suspend fun uploadProfilePicture(uri: String?) {
        val uid = (currentState as ProfileState).userId
        // A null or blank uri only switches the fallback on and returns before the try, so no temp
        // file exists and the finally block never runs.
        if (uri.isNullOrBlank()) {
            updateState(profileUpdateCoroutine(uid = null, showFallback = true))
            return
        }
        updateState(profileUpdateCoroutine(uid = null, showFallback = false))
        var tempFilePath: String? = null
        try {
            // The upload reads this copy, and the finally block deletes it on every exit after
            // this point, including the upload-error path.
            tempFilePath = fileUtils.copyUriToTempFile(uri)
            if (tempFilePath == null) {
                emitError(ErrorEntity.Error(httpCode = 400))
                return
            }
            val rawMimeType = fileUtils.getMimeType(fileUtils.getTempFilePath(uri))
            // A null or blank MIME type is sent as "image/jpeg" rather than stopping the upload.
            val effectiveMimeType = if (rawMimeType.isNullOrBlank()) "image/jpeg" else rawMimeType
            when (val uploadResult =
                uploadProfilePictureUseCase(tempFilePath, effectiveMimeType)) {
                is ResultState.Error -> emitError(uploadResult.error)
                is ResultState.Success -> {
                    launchInViewModelScope(ProfileLoader(this))
                    updateState(uploadSucceededState())
                    // Cache-bust and notify peers using the freshest uid we have.
                    val freshUid = (currentState as ProfileState).userId ?: userRepository.getUserIdValue()
                    if (freshUid != null) {
                        ProfilePictureLoader.clearCacheForUid(freshUid)
                        socketRepository.notifyProfilePictureChanged(freshUid)
                    }
                }
            }
            // This runs after both success and error, using the uid captured before the upload
            // started.
            updateState(uploadFinishedState(uid))
        } finally {
            if (tempFilePath != null) fileUtils.deleteFile(tempFilePath)
            // The state uid may have been filled in during the upload, so it wins over the uid
            // captured at the start.
            val currentUid = (currentState as ProfileState).userId ?: uid
            updateState(profileUpdateCoroutine(uid = currentUid, showFallback = false))
        }
    }

    suspend fun cacheProfilePicture(uri: String?) {
        if (uri.isNullOrBlank()) return
        updateState(profilePictureCachedState(uri))
        sendEffect(DownloadError(uri))
    }

    suspend fun removeProfilePicture() {
        updateState(profileRemovalStartedState())
        when (val result = deleteProfilePictureUseCase()) {
            is ResultState.Error -> emitError(result.error)
            is ResultState.Success -> {
                launchInViewModelScope(ProfileLoader(this))
                val uid = (currentState as ProfileState).userId ?: userRepository.getUserIdValue()
                if (uid != null) {
                    ProfilePictureLoader.clearCacheForUid(uid)
                    socketRepository.notifyProfilePictureChanged(uid)
                }
                onProfileChanged()
            }
        }
        // This runs whether the delete failed or succeeded.
        updateState(refreshProfileUiStateLambda())
    }

    suspend fun loadProfile(){
        prepareSubmit()
        updateState(savingProfileState())
        val state = currentState as ProfileState
        val nn = state.displayName.orEmpty()
        // The name is sent only when it is non-blank and differs from the initial value. Every
        // other case goes straight to refreshProfile. An update error stops here without
        // refreshing.
        if(nn.isNotBlank() && nn != state.initialDisplayName.orEmpty()) {
            when(val result = profileUseCase.updateUserInfo(nn)) {
                is ResultState.Error -> {
                    emitError(result.error)
                    updateState(refreshProfileErrorStateLambda())
                }
                is ResultState.Success -> {
                    updateState(profileDisplayInfoUpdateCoroutine(nn))
                    refreshProfile()
                }
            }
        }
        else refreshProfile()
    }

    suspend fun refreshProfile(){
        val state = currentState as ProfileState
        val b = state.bio.orEmpty()
        // The bio is saved only when it is non-blank and changed. Otherwise the post-init state is
        // applied and onProfileChanged still fires.
        if(b.isNotBlank() && b != state.initialBio.orEmpty()) {
            when(val result = profileUseCase.fetchProfile(b)) {
                is ResultState.Error -> {
                    emitError(result.error)
                    updateState(bioUpdateFailedState())
                }
                is ResultState.Success -> {
                    updateState(profileInitCoroutine(b))
                    onProfileChanged()
                }
            }
        }
        else {
            updateState(refreshProfilePostInitCoroutine())
            onProfileChanged()
        }
    }

    override fun getInitialState(): ProfileState = ProfileState(
        false, false, null, null, null, null, null, null, null, null, null, false, null, 0L, false,
        false, false, false, false
    )

}
