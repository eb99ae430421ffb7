/*
 * Backs a profile screen that edits the picture, name, nickname and username, turning user actions
 * into repository and use-case calls and writing the results into ProfilePictureState. The init
 * block starts a details fetch, an action dispatcher and three collectors that keep userId, the
 * picture URL and the text fields in step with repository and socket flows. Picture upload and
 * delete both invalidate the AvatarPlaceholder entry for the user and call
 * notifyProfilePictureChanged. Each text edit closes the dialog, calls the use case only when the
 * value really changed, and toggles its own loading flag.
 */
package app.dispatch

import app.account.ProfileUseCase
import view.component.AvatarPlaceholder
import view.component.evictUrl
import app.base.BaseViewModel
import entity.ErrorEntity
import entity.ResultState
import app.core.FileUtils
import kotlinx.coroutines.flow.collectLatest
import app.model.ErrorMessage
import app.model.ErrorType
import repository.SocketRepository
import repository.UserRepository
import app.profile.resources.AppDependencies
import usecase.DeleteProfilePictureUseCase
import usecase.UploadProfilePictureUseCase

internal class ProfilePictureViewModel(
    private val profileUseCase: ProfileUseCase,
    private val userRepository: UserRepository,
    private val uploadProfilePictureUseCase: UploadProfilePictureUseCase,
    private val deleteProfilePictureUseCase: DeleteProfilePictureUseCase,
    private val fileUtils: FileUtils,
    private val socketRepository: SocketRepository,
) : BaseViewModel<ProfilePictureState>() {
    public override fun getInitialState(): ProfilePictureState = ProfilePictureState()

    init {
        // The fetch result is not read here; the text fields change only through the
        // listenUserDetails collector below.
        loadProfile()
        execute {
            // Handlers are awaited inside collect, so actions run one at a time and a slow upload
            // holds back later actions until it returns.
            actions.collect { action ->
                when (action) {
                    is ProfilePictureAction.UploadProfilePictureAction -> uploadProfilePicture(action.uri)
                    is ProfilePictureAction.CropProfilePictureAction -> cropProfilePicture(action.imageUri)
                    is ProfilePictureAction.DeleteProfilePictureAction -> deleteProfilePicture()
                    is ProfilePictureAction.UpdateName -> updateName(action.name)
                    is ProfilePictureAction.UpdateNickname -> updateNickname(action.nickname)
                    is ProfilePictureAction.UpdateUsername -> updateUsername(action.username)
                }
            }
        }
        // Keep local userId in sync with the repository
        execute {
            // collectLatest cancels work for an older id when a new one arrives; userId is stored
            // even when it is null.
            userRepository.userIdFlow.collectLatest { id ->
                updateState { copy(userId = id) }
                val uid = id ?: return@collectLatest
                val currentUrl = currentState.profilePictureUrl
                // A URL that is already set is never replaced by the cached one.
                if (!currentUrl.isNullOrBlank()) return@collectLatest
                val cachedUrl = AvatarPlaceholder.get(uid)
                if (!cachedUrl.isNullOrBlank()) {
                    updateState {
                        // The id is checked again inside the update: if the id went from A to B
                        // meanwhile, A's cached URL is dropped rather than shown for B.
                        if (this.userId == uid) {
                            copy(profilePictureUrl = cachedUrl)
                        } else this
                    }
                }
            }
        }
        // When the picture changes elsewhere, drop the cached avatar and fetch it again
        execute {
            // Every emission triggers a refresh, whatever its value, and is ignored while no
            // userId is known.
            socketRepository.observeProfilePictureUpdate().collect {
                val uid = currentState.userId
                    ?: return@collect
                evictUrl(uid)
                // The entry is invalidated first so getOrRefresh calls getUserProfilePic instead
                // of returning the stale URL; a blank result leaves the current URL in place.
                val freshUrl = AvatarPlaceholder.getOrRefresh(uid, userRepository::getUserProfilePic)
                if (!freshUrl.isNullOrBlank()) {
                    updateState {
                        if (this.userId == uid) {
                            copy(profilePictureUrl = freshUrl)
                        } else this
                    }
                }
            }
        }
        // Watch profile changes (bio, username, etc.) made on other screens
        execute {
            userRepository.listenUserDetails().collectLatest {
                if (it.isSuccess) {
                    // Failed results are skipped; missing fields show the placeholder texts, and
                    // fullName is filled from bio.
                    val response = it.getOrNull() ?: return@collectLatest
                    updateState {
                        copy(
                            fullName = response.bio ?: "Add Bio",
                            username = response.username ?: "Add Username",
                            nickname = response.nickName ?: "Add Nickname"
                        )
                    }
                }
            }
        }
    }

    private fun loadProfile() {
        execute {
            userRepository.fetchUserDetails()
        }
    }

    private suspend fun uploadProfilePicture(uri: String?) {
        // A null or blank uri, such as a cancelled picker, only clears the loading flag.
        if (uri.isNullOrBlank()) {
            updateState { copy(isLoading = false) }
            return
        }
        // userId is captured before any suspension; the finally block falls back to it if the
        // state's userId became null during the upload.
        val userId = currentState.userId
        updateState { copy(isLoading = true) }
        var path: String? = null
        try {
            path = fileUtils.copyUriToTempFile(uri)
            if (path == null) {
                // A failed copy is reported as code 400; returning still runs the finally block,
                // which clears loading.
                handleError(ErrorEntity.Error(code = 400))
                return
            }
            val fileName = fileUtils.getDisplayName(uri)
            val guessedMimeType = fileUtils.getMimeType(fileName)
            // When no type can be derived from the display name, the file is sent as JPEG.
            val mimeType = if (guessedMimeType.isBlank()) "image/jpeg" else guessedMimeType
            when (val result = uploadProfilePictureUseCase.uploadPicture(path, mimeType)) {
                is ResultState.Success -> {
                    loadProfile()
                    updateState { copy(cropImageUri = null) }
                    // Falls back to the repository's stored id when the state has none yet.
                    val uid = currentState.userId
                        ?: userRepository.getUserIdValue()
                    if (uid != null) {
                        // Clear the cached avatar
                        evictUrl(uid)
                        // Tell other observers that the picture changed
                        socketRepository.notifyProfilePictureChanged(uid)
                    }
                }
                is ResultState.Error -> {
                    handleError(result.error)
                }
            }
            updateState { copy(userId = this.userId ?: userId) }
        } finally {
            // Always remove the temporary copy and end loading
            if (path != null) {
                // The temporary copy is deleted on success, error and cancellation alike.
                fileUtils.deleteFile(path)
            }
            val updatedUid = currentState.userId ?: userId
            updateState { copy(isLoading = false, userId = updatedUid) }
        }
    }

    private suspend fun cropProfilePicture(uri: String?) {
        if (uri.isNullOrBlank()) {
            return
        }
        // The uri is kept in state before the crop event is emitted, and is cleared only after a
        // successful upload.
        updateState { copy(cropImageUri = uri) }
        sendEffect(ProfilePictureEvent.CropProfilePicture(uri))
    }

    private suspend fun deleteProfilePicture() {
        updateState { copy(isLoading = true) }
        // The repository is called through the use case's property, not through a use-case method.
        when (val result = deleteProfilePictureUseCase.repository.deleteProfilePicture()) {
            is ResultState.Success -> {
                loadProfile()
                val uid = currentState.userId
                    ?: userRepository.getUserIdValue()
                if (uid != null) {
                    evictUrl(uid)
                    socketRepository.notifyProfilePictureChanged(uid)
                }
                // Navigation happens only on success; on error the screen stays and loading is
                // cleared below.
                navigateHome()
            }
            is ResultState.Error -> {
                handleError(result.error)
            }
        }
        updateState { copy(isLoading = false) }
    }

    suspend fun updateName(name: String) {
        closeDialog()
        // fullName may hold the placeholder "Add Bio", so entering exactly that text counts as
        // unchanged and sends nothing.
        val currentName = currentState.fullName.orEmpty()
        if (name != currentName) {
            updateState { copy(isFullNameLoading = true) }
            when (val result = profileUseCase.updateBio(name)) {
                is ResultState.Success -> {
                    // The success branch clears the flag itself and returns, skipping the reset
                    // below.
                    updateState { copy(fullName = name, isFullNameLoading = false) }
                    return
                }
                is ResultState.Error -> {
                    handleError(result.error)
                }
            }
            updateState { copy(isFullNameLoading = false) }
        } else {
            updateState { copy(isFullNameLoading = false) }
        }
    }

    suspend fun updateNickname(nickname: String) {
        closeDialog()
        val newNickname = nickname.trim()
        // Blank input returns without touching isNicknameLoading.
        if (newNickname.isBlank()) {
            return
        }
        val currentNickname = currentState.nickname.orEmpty()
        if (newNickname != currentNickname) {
            updateState { copy(isNicknameLoading = true) }
            when (val result = profileUseCase.updateUserInfo(newNickname)) {
                is ResultState.Success -> {
                    updateState { copy(nickname = newNickname, isNicknameLoading = false) }
                    return
                }
                is ResultState.Error -> {
                    handleError(result.error)
                }
            }
            updateState { copy(isNicknameLoading = false) }
        } else {
            updateState { copy(isNicknameLoading = false) }
        }
    }

    suspend fun updateUsername(username: String) {
        closeDialog()
        val newUsername = username.trim()
        // Both sides are trimmed, so "bob " against a stored "bob" counts as unchanged.
        val currentUsername = currentState.username.orEmpty().trim()
        if (newUsername == currentUsername) {
            updateState { copy(isUsernameLoading = false) }
            return
        }
        // The equality check comes first, so empty input with an empty current username also
        // returns there.
        if (newUsername.isEmpty()) {
            updateState { copy(isUsernameLoading = false) }
            return
        }
        // An invalid username shows usernameErrorText and returns without setting the loading
        // flag.
        val isValidUsername = ProfilePictureState.usernameValidator.matches(newUsername.trim())
        if (!isValidUsername) {
            showMessage(
                ErrorMessage(
                    AppDependencies.usernameErrorText,
                    ErrorType.ERROR
                )
            )
            return
        } else {
            updateState { copy(isUsernameLoading = true) }
            // The new username is sent through changeEmail; state is updated only after Success.
            when (val result = profileUseCase.changeEmail(newUsername)) {
                is ResultState.Success -> {
                    updateState { copy(username = newUsername, isUsernameLoading = false) }
                    return
                }
                is ResultState.Error -> {
                    handleError(result.error)
                }
            }
            updateState { copy(isUsernameLoading = false) }
        }
    }

}
