/*
 * Loads the profile through the repository, keeping the last successful one and a loading flag,
 * and reloads it after a bio or name update succeeds.
 */
package app.account

import entity.ResultState
import entity.response.ProfileEntity
import repository.UserRepository

@Suppress("UNCHECKED_CAST")
class ProfileUseCase(
    private val userRepository: UserRepository
) : AuthStore {

    override var profile: ProfileEntity.Profile? = null
        private set

    override var isLoading: Boolean = false
        private set

    override suspend fun fetchProfile() : ResultState<ProfileEntity.Profile> {
        isLoading = true
        val result = userRepository.getProfile() as ResultState<ProfileEntity.Profile>
        isLoading = false
        return when (result) {
            is ResultState.Success -> {
                // An error result leaves the previous profile in place.
                profile = result.data
                result
            }
            is ResultState.Error -> result
        }
    }

    suspend fun updateBio(bio: String) : ResultState<Any?> {
        val result = userRepository.updateBio(bio) as ResultState<Any?>
        if (result is ResultState.Success) {
            // The refresh result is discarded, so the update's own result is returned even if the
            // refresh fails.
            fetchProfile()
        }
        return result
    }

    suspend fun updateUserInfo(fullName: String) : ResultState<Unit> {
        // Only the full name is sent, and the other two values are null.
        val result = userRepository.updateUserInfo(fullName, null, null) as ResultState<Unit>
        if (result is ResultState.Success) {
            fetchProfile()
        }
        return result
    }
}
