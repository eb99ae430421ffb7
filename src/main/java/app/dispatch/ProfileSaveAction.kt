/*
 * Loads the profile after putting the UI into its loading state. On success it stores any
 * non-blank server email and applies the result to state. On failure it resets state for the same
 * user and emits the error.
 */
package app.dispatch

import account.AccountRepositoryImpl
import app.content.StateUpdater
import app.chat.camera.ScreenLambda
import app.util.StringUtils
import entity.ResultState

class ProfileSaveAction(private val c: ProfilePictureViewModel) {
    suspend fun invoke() {
        // The user id is read before loading starts, so both result branches use the same id.
        val currentState = c.getUiState()
        val userId = currentState.userId
        c.updateState(ProfileStateUpdater(8))
        // The cast throws unless profileUseCase is an AccountRepositoryImpl.
        val repository = c.profileUseCase as AccountRepositoryImpl
        val cachedProfile = repository.cachedProfile
        // A cached profile is reused unless it has been marked stale
        val profileResult = if (cachedProfile != null && !repository.isProfileStale) {
            ResultState.Success(cachedProfile, 200)
        } else {
            repository.getProfile()
        }
        when (val result = profileResult) {
            is ResultState.Success -> {
                val profile = result.data
                // A blank email counts as absent, so setEmail is skipped and null goes to the
                // state update.
                val emailFromServer = profile?.email?.takeUnless { StringUtils.isBlank(it) }
                emailFromServer?.let { c.userRepository.setEmail(it) }
                c.updateState(ScreenLambda(emailFromServer, result, userId, 21))
            }
            is ResultState.Error -> {
                c.updateState(StateUpdater(userId, 23))
                c.emitError(result.error)
            }
        }
    }
}
