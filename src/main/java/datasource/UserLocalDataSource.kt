package datasource

import app.data.DataManager

/**
 * The signed-in user's local state: the session tokens, the user and device ids, the event cursor
 * and the settings the server sync and the screens read. Ids and tokens are kept encrypted.
 */
interface UserLocalDataSource {
    val dataManager: DataManager

    /** The signed-in user's id, or null when signed out. */
    fun getSecondaryToken(): String?

    /** This device's id (taken from the access token), or null. */
    fun getStoredToken(): String?

    fun loadAccessToken(): String?

    /** The refresh token, or "" when none is stored. */
    fun getRefreshToken(): String

    fun getLanguage(): String

    fun isReadReceiptsEnabled(): Boolean

    /** Epoch ms since which read receipts are on; 0 when unknown. */
    fun getReadReceiptsSince(): Long

    /** The highest device event sequence already applied; 0 when none. */
    fun getLastEventSequence(): Long

    fun getPushEnabled(): Boolean

    /** The cached last-seen privacy setting; "everyone" when none was saved. */
    fun getLastSeenVisibility(): String

    suspend fun saveSessionToken(sessionToken: String?)

    suspend fun saveRefreshToken(refreshToken: String?)

    suspend fun saveSecondaryToken(userId: String?)

    suspend fun saveStoredToken(deviceId: String?)

    suspend fun saveUserEmail(email: String?)

    /** The signal protocol device id. */
    suspend fun saveDeviceId(deviceId: Int?)

    suspend fun savePushEnabled(enabled: Boolean)

    suspend fun saveLastSeenVisibility(visibility: String)

    suspend fun saveLastEventSequence(sequence: Long)
}
