/*
 * Declares suspend calls that each return a ResultState. Reads come back as a ProfileEntity type
 * or a nullable String, and every update returns ResultState<Any?>.
 */
package datasource

import entity.ResultState
import entity.response.ProfileEntity

/** The gRPC user-account service (`UserAccountExternalService`) for the signed-in user and for looking up others. */
interface UserAccountGrpcDataSource {
    suspend fun getDisplayName(userId: String): ResultState<String?>

    /**
     * Unlike getProfile, this call's Profile type argument is not nullable.
     */
    suspend fun getUserProfileById(userId: String): ResultState<ProfileEntity.Profile>

    suspend fun getProfile(): ResultState<ProfileEntity.Profile?>

    suspend fun updateDisplayName(displayName: String): ResultState<Any?>

    suspend fun updateBio(bio: String): ResultState<Any?>

    suspend fun getPrivacySettings(): ResultState<ProfileEntity.PrivacySettings?>

    /**
     * None of the seven privacy values is nullable, so every call sends the full set.
     */
    suspend fun updatePrivacySettings(
        lastSeenVisibility: String,
        profilePhotoVisibility: String,
        statusVisibility: String,
        readReceiptsEnabled: Boolean,
        callsVisibility: String,
        groupsVisibility: String,
        twoStepVerificationPinEnabled: Boolean,
    ): ResultState<Any?>

    suspend fun getNotificationSettings(): ResultState<ProfileEntity.NotificationSettings?>

    /**
     * Only the single push flag is sent here, unlike the five nullable settings in
     * ProfileRemoteStore.
     */
    suspend fun updateNotificationSettings(pushEnabled: Boolean): ResultState<Any?>
}
