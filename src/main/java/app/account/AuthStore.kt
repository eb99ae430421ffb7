package app.account

import entity.ResultState
import entity.response.ProfileEntity

/** The signed-in user's profile as the settings and profile view models read it ([ProfileUseCase] implements it). */
interface AuthStore {
    /** The last profile loaded, or null before the first successful fetch. */
    val profile: ProfileEntity.Profile?

    /** True while a fetch is running. */
    val isLoading: Boolean

    suspend fun fetchProfile(): ResultState<ProfileEntity.Profile>
}
