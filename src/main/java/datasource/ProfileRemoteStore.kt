/*
 * Declares suspend profile calls, most of which return ResultState<Any?>, so callers get no typed
 * body. registerPushToken yields Unit and checkUpdate yields an UpdateEntity.
 */
package datasource

import entity.ResultState
import entity.response.UpdateEntity

/** The REST profile endpoints (`user-account/v1/...`) and push-token registration; see `service.UserRemoteDataSourceImpl`. */
interface ProfileRemoteStore {
    suspend fun getProfile(): ResultState<Any?>

    suspend fun updateUsername(username: String): ResultState<Any?>

    /**
     * displayName, bio and birthDate are all nullable, and birthDate is passed as a String.
     */
    suspend fun updateUserInfo(displayName: String?, bio: String?, birthDate: String?): ResultState<Any?>

    suspend fun updateBio(bio: String): ResultState<Any?>

    suspend fun updateProfilePicture(pictureUrl: String): ResultState<Any?>

    suspend fun updateNotificationSettings(
        pushNotificationsEnabled: Boolean?,
        showPreview: Boolean?,
        muteAllChats: Boolean?,
        muteGroupChats: Boolean?,
        mutePrivateChats: Boolean?,
    ): ResultState<Any?>

    suspend fun registerPushToken(platformName: String, pushToken: String): ResultState<Unit>

    /**
     * Sends the app's versionCode as an Int.
     */
    suspend fun checkUpdate(versionCode: Int): ResultState<UpdateEntity>
}
