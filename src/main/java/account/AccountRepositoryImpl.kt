/*
 * Wraps the user and auth repositories as a ProfileUseCase and caches the last successfully loaded
 * profile in profile. Each update forwards to its repository and, on success, reloads the profile
 * so the cache reflects the change. The update's own result is returned, and the reload's result
 * is dropped.
 */
package account

import entity.ResultState
import entity.response.ProfileEntity
import repository.AuthRepository
import repository.UserRepository

class AccountRepositoryImpl(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository
) : ProfileUseCase {

    var profile: ProfileEntity.Profile? = null
    var loadingProfile = false

    suspend fun loadProfile(): ResultState<*> {
        loadingProfile = true
        val result = userRepository.getProfile()
        loadingProfile = false
        // An Error leaves the previously cached profile untouched.
        return when (result) {
            is ResultState.Success -> {
                profile = result.data
                result
            }
            is ResultState.Error -> result
        }
    }

    override suspend fun updateUserInfo(name: String): ResultState<*> {
        val result = userRepository.updateUserInfo(name, null, null)
        if (result is ResultState.Success) { loadProfile() }
        return result
    }

    override suspend fun updateBio(bio: String): ResultState<*> {
        val result = userRepository.updateBio(bio)
        if (result is ResultState.Success) { loadProfile() }
        return result
    }

    override suspend fun changeEmail(email: String): ResultState<*> {
        val result = authRepository.changeEmail(email)
        if (result is ResultState.Success) {
            // The email is stored locally before the reload, so it is in place even if reloading
            // the profile fails.
            userRepository.setEmail(email)
            loadProfile()
        }
        return result
    }
}
