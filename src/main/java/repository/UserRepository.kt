/*
 * Declares the contract for reading and changing the user's stored state: profile fields, auth and
 * session key pairs, access, refresh and push tokens, chat-lock code material, the two-factor PIN,
 * notification, privacy and personalize settings, blocking and reporting, and update checks.
 * Suspending methods return Any, so a caller must check the runtime type of each result itself.
 * Non-suspending getters, most ending in Value or Locally, return a plain value or null at once
 * and can be called outside a coroutine. Font and message text sizes are exposed as Flows, so
 * collectors see each emitted value over time.
 */
package repository

import entity.ResultState
import entity.response.UpdateEntity
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * Overloaded with the no-argument form below: this one takes an explicit user id, while the
     * other leaves the choice of user to the implementation.
     */
    suspend fun getProfile(userId: String): Any
    suspend fun getProfile(): Any
    suspend fun getMobileNumber(): Flow<String?>
    suspend fun setMobileNumber(mobileNumber: String?): Any
    suspend fun getEmail(): Any
    suspend fun setEmail(email: String?): Any
    suspend fun setFirstName(firstName: String?): Any
    suspend fun setLastName(lastName: String?): Any
    suspend fun getAuthKeyPair(): Any
    /**
     * Synchronous, nullable counterpart of getAuthKeyPair. The same split into a suspending get or
     * set and a non-suspending Value getter repeats for the session key pair, the tokens and the
     * chat-lock fields.
     */
    fun getAuthKeyPairValue(): String?
    suspend fun setAuthKeyPair(keyPair: String?): Any
    suspend fun setAuthKeyPairPublic(publicKey: String?): Any
    suspend fun getSessionKeyPair(): Any
    fun getSessionKeyPairValue(): String?
    suspend fun setSessionKeyPair(keyPair: String?): Any
    suspend fun setSessionKeyPairPublic(publicKey: String?): Any
    suspend fun getPersonalizeSettings(): Any
    /**
     * Returns a Flow rather than a value, so a collector receives each value the Flow emits
     * instead of a single read.
     */
    fun getFontSize(): Flow<String>
    fun getMessageTextSize(): Flow<String>
    fun shouldSkipWelcome(): Boolean
    fun getUserIdValue(): String?
    fun getDeviceIdValue(): String?
    suspend fun setDeviceId(deviceId: String): Any
    fun getAccessTokenValue(): String?
    suspend fun setAccessToken(token: String?): Any
    fun getRefreshTokenValue(): String?
    suspend fun setRefreshToken(token: String?): Any
    fun getChatLockSecretCode(): String?
    suspend fun setChatLockSecretCode(code: String?): Any
    fun getChatLockSecretCodeSalt(): String?
    suspend fun setChatLockSecretCodeSalt(salt: String?): Any
    fun getChatLockSecretCodeVerifier(): String?
    suspend fun setChatLockSecretCodeVerifier(verifier: String?): Any
    fun isChatLockSecretCodeActive(): Boolean
    suspend fun setChatLockSecretCodeActive(active: Boolean): Any
    fun getChatLockSecretCodeRevision(): Int
    suspend fun setChatLockSecretCodeRevision(revision: Int): Any
    fun hasSeenChatLockIntro(): Boolean
    suspend fun setChatLockIntroSeen(seen: Boolean): Any
    fun isChatLockLinkedBannerDismissed(): Boolean
    suspend fun setChatLockLinkedBannerDismissed(dismissed: Boolean): Any
    fun isHideLockedChats(): Boolean
    suspend fun setHideLockedChats(hide: Boolean): Any
    suspend fun getFirebaseToken(): Any
    suspend fun getNotificationSettings(): Any
    suspend fun getPrivacySettings(): Any
    suspend fun getBlockedUsers(): Any
    suspend fun blockUser(userId: String): Any
    suspend fun unblockUser(userId: String): Any
    suspend fun reportUser(userId: String): Any
    suspend fun updateUserInfo(displayName: String?, bio: String?, birthDate: String?): Any
    suspend fun updateUsername(username: String): Any
    suspend fun updateBio(bio: String): Any
    suspend fun updateProfilePicture(imageUrl: String): Any
    /**
     * Every flag is nullable, so a caller can pass null for any of them. What null does is left to
     * the implementation.
     */
    suspend fun updateNotificationSettings(
        pushEnabled: Boolean?,
        showPreview: Boolean?,
        soundEnabled: Boolean?,
        vibrationEnabled: Boolean?,
        groupChatsMuted: Boolean?
    ): Any
    /**
     * Visibility settings are plain Strings, so the type does not fix their accepted values; the
     * two Boolean flags are nullable.
     */
    suspend fun updatePrivacySettings(
        lastSeenVisibility: String?,
        profilePhotoVisibility: String?,
        aboutVisibility: String?,
        readReceiptsEnabled: Boolean?,
        groupAddVisibility: String?,
        callVisibility: String?,
        hideLockedChats: Boolean?
    ): Any
    suspend fun updatePersonalizeSettings(
        language: String?,
        theme: String?,
        fontSize: String?,
        messageTextSize: String?
    ): Any
    fun getLanguageValue(): String?
    suspend fun setProfileSetupPending(pending: Boolean): Any
    fun isProfileSetupPending(): Boolean
    fun isNotificationSoundEnabledLocally(): Boolean
    fun isNotificationPushEnabledLocally(): Boolean
    fun isNotificationVibrationEnabledLocally(): Boolean
    fun isNotificationShowPreviewEnabledLocally(): Boolean
    fun isGroupChatsMutedLocally(): Boolean
    fun isPrivateChatsMutedLocally(): Boolean
    fun shouldPromptTwoFactorReminder(): Boolean
    suspend fun markTwoFactorVerifiedNow(): Any
    fun hasTwoFactorPin(): Boolean
    suspend fun setTwoFactorPin(pin: String): Any
    suspend fun clearTwoFactorPin(): Any
    suspend fun verifyTwoFactorPin(pin: String): Any
    fun twoFactorPinLockRemainingMs(): Long
    suspend fun setFirebaseToken(token: String?): Any
    /**
     * Accepts a nullable Int, matching the Int? returned by getSignalDeviceIdValue.
     */
    suspend fun setSignalDeviceId(id: Int?): Any
    fun getSignalDeviceIdValue(): Int?
    fun getRegisteredPushTokenValue(): String?
    suspend fun setRegisteredPushToken(token: String?): Any
    suspend fun registerPushToken(fcmToken: String, deviceId: String): Any
    suspend fun checkUpdate(versionCode: Int): ResultState<UpdateEntity>
    fun getDismissedUpdateVersionCode(): Int
    suspend fun setDismissedUpdateVersionCode(versionCode: Int): Any
    fun getLastSeenVisibilityLocally(): String
    suspend fun setLastSeenVisibilityLocally(visibility: String): Any
    fun isReadReceiptsEnabledLocally(): Boolean
    fun readReceiptsEnabledSince(): Long
    suspend fun setReadReceiptsEnabledLocally(enabled: Boolean): Any
}
