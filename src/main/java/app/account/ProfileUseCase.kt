package app.account

import entity.ResultState
import entity.response.ProfileEntity
import repository.UserRepository

class ProfileUseCase(
    private val userRepository: UserRepository
) : AuthStore {

    var profile: ProfileEntity.Profile? = null
        private set

    var isLoading: Boolean = false
        private set

    suspend fun fetchProfile() : ResultState<ProfileEntity.Profile> {
        isLoading = true
        val result = userRepository.getProfile()
        isLoading = false
        return when (result) {
            is ResultState.Success -> {
                // The profile is replaced only on success; an error keeps the previous one.
                profile = result.data
                result
            }
            is ResultState.Error -> result
        }
    }

    suspend fun updateBio(bio: String) : ResultState<ProfileEntity.UpdateBioResponse> {
        val result = userRepository.updateBio(bio)
        if (result is ResultState.Success) {
            // Refetches so the profile reflects the change; the refetch result is ignored and the
            // update result is returned.
            fetchProfile()
        }
        return result
    }

    suspend fun updateUserInfo(fullName: String) : ResultState<Unit> {
        // Sends only the full name; the other two fields go as null.
        val result = userRepository.updateUserInfo(fullName, null, null)
        if (result is ResultState.Success) {
            fetchProfile()
        }
        return result
    }
}
