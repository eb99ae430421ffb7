package storage

import app.contacts.PreferencesStore
import app.data.DataManager
import app.token.AuthFlows
import datasource.UserLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the signed-in user's state in the preferences through [DataManager]: tokens, ids, email and
 * counters encrypted under fixed keys (an empty decryption reads as absent), display and privacy
 * flags as plain values with defaults. Saving a session or refresh token also publishes it to
 * [AuthFlows] before it is persisted.
 */
class UserLocalDataSourceImpl(override val dataManager: DataManager) : UserLocalDataSource {

    fun getPreferenceDataManager(): DataManager = dataManager

    private val prefs get() = dataManager.preferences as PreferencesStore

    /** Exit flag and chat count the app shell (AppViewModel) copies into its state; nothing in this build writes them yet. */
    val exitFlow = MutableStateFlow(false)
    val countFlow = MutableStateFlow<Long?>(null)

    private fun decrypted(key: String): String? = dataManager.decrypt(prefs.getString2(key, "")).ifEmpty { null }

    override fun getSecondaryToken() = decrypted("0891567988")

    override fun getStoredToken() = decrypted("CT420kJXsZ")

    override fun loadAccessToken() = dataManager.getAccessToken()

    override fun getRefreshToken() = decrypted("REFRESH_TOKEN_790") ?: ""

    /** Defaults to "fa" when no language has been saved. */
    override fun getLanguage() = prefs.getString2("PERSONALIZE_LANGUAGE", "fa")

    fun isPreviewEnabled() = prefs.getBoolean2("NOTIF_SHOW_PREVIEW", true)

    override fun isReadReceiptsEnabled() = prefs.getBoolean2("READ_RECEIPTS_ENABLED", true)

    /** A missing or non-numeric value reads as 0. */
    override fun getReadReceiptsSince() = decrypted("READ_RECEIPTS_ENABLED_SINCE")?.toLongOrNull() ?: 0L

    override fun getLastEventSequence() = decrypted("LstDvEvtSq")?.toLongOrNull() ?: 0L

    override fun getPushEnabled() = prefs.getBoolean2("NOTIF_PUSH_ENABLED", true)

    override fun getLastSeenVisibility() = prefs.getString2("LAST_SEEN_VISIBILITY", "everyone")

    override suspend fun saveSessionToken(sessionToken: String?) {
        AuthFlows.accessToken.value = sessionToken
        dataManager.saveValue(dataManager.encrypt(sessionToken), "ACCESS_TOKEN_789")
        // The access token carries the device id, which is kept apart.
        dataManager.saveDeviceId(sessionToken)
    }

    override suspend fun saveRefreshToken(refreshToken: String?) {
        AuthFlows.refreshToken.value = refreshToken
        dataManager.saveValue(dataManager.encrypt(refreshToken), "REFRESH_TOKEN_790")
    }

    override suspend fun saveSecondaryToken(userId: String?) {
        dataManager.saveValue(dataManager.encrypt(userId), "0891567988")
    }

    override suspend fun saveStoredToken(deviceId: String?) {
        dataManager.saveValue(dataManager.encrypt(deviceId), "CT420kJXsZ")
    }

    override suspend fun saveUserEmail(email: String?) {
        dataManager.saveValue(dataManager.encrypt(email), "UsrEmailLoc1")
    }

    override suspend fun saveDeviceId(deviceId: Int?) {
        dataManager.saveValue(dataManager.encrypt(deviceId?.toString()), "Sig9DvIdQz")
    }

    override suspend fun savePushEnabled(enabled: Boolean) {
        dataManager.saveValue(enabled, "NOTIF_PUSH_ENABLED")
    }

    override suspend fun saveLastSeenVisibility(visibility: String) {
        dataManager.saveValue(visibility, "LAST_SEEN_VISIBILITY")
    }

    override suspend fun saveLastEventSequence(sequence: Long) {
        dataManager.saveValue(dataManager.encrypt(sequence.toString()), "LstDvEvtSq")
    }

    // The two-factor PIN throttle counters are plain values.

    suspend fun saveTwoFactorPinFailCount(value: Int) = prefs.putInt(value, "TWO_FACTOR_PIN_FAIL_COUNT")

    suspend fun saveTwoFactorPinLockedUntil(value: Long) = prefs.putLong(value, "TWO_FACTOR_PIN_LOCKED_UNTIL")

    suspend fun saveTwoFactorPinLastVerify(value: Long) = prefs.putLong(value, "TWO_FACTOR_PIN_LAST_VERIFY")
}
