/*
 * Backs UserLocalDataSource with a SecureTokenStore, reached by casting the injected DataManager.
 * Tokens, email, device id and counters are encrypted under fixed keys and decrypted on read,
 * where an empty result turns into null or zero. Display and privacy flags are plain preferences
 * with defaults. Saving a session or refresh token also publishes it to AccessTokenFlow before it
 * is persisted.
 */
package app.chat.sync

import app.data.DataManager
import app.flow.SecureTokenStore
import app.session.AccessTokenFlow
import datasource.UserLocalDataSource

class PreferenceStore(val dataManager: DataManager) : UserLocalDataSource {

    /**
     * Returns null when nothing is stored or when decryption yields an empty string.
     * secondaryToken below follows the same rule.
     */
    override val storedToken: String?
        get() {
            val store = dataManager as SecureTokenStore
            return store.decrypt(store.prefs.getString("CT420kJXsZ", ""))
                .takeIf { it.isNotEmpty() }
        }
    override val secondaryToken: String?
        get() {
            val store = dataManager as SecureTokenStore
            return store.decrypt(store.prefs.getString("0891567988", ""))
                .takeIf { it.isNotEmpty() }
        }

    /**
     * Both flags default to true when they have never been written.
     */
    override val isPreviewEnabled: Boolean
        get() = (dataManager as SecureTokenStore).prefs.getBoolean("NOTIF_SHOW_PREVIEW", true)

    override val isReadReceiptsEnabled: Boolean
        get() = (dataManager as SecureTokenStore).prefs.getBoolean("READ_RECEIPTS_ENABLED", true)

    /**
     * Falls back to 0 when the value is absent, empty or not a number. For example, a decrypted
     * "abc" gives 0.
     */
    override val readReceiptsSince: Long
        get() {
            val store = dataManager as SecureTokenStore
            return store.decrypt(store.prefs.getString("READ_RECEIPTS_ENABLED_SINCE", ""))
                .takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
        }

    /**
     * Defaults to "fa" when no language has been saved.
     */
    override val language: String
        get() = (dataManager as SecureTokenStore).prefs.getString("PERSONALIZE_LANGUAGE", "fa")

    override val lastEventSequence: Long
        get() {
            val store = dataManager as SecureTokenStore
            return store.decrypt(store.prefs.getString("LstDvEvtSq", ""))
                .takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
        }

    override suspend fun saveStoredToken(token: String) {
        val store = dataManager as SecureTokenStore
        store.save(store.encrypt(token), "CT420kJXsZ")
    }

    override suspend fun saveSecondaryToken(token: String) {
        val store = dataManager as SecureTokenStore
        store.save(store.encrypt(token), "0891567988")
    }

    override suspend fun saveRefreshToken(refreshToken: String) {
        val store = dataManager as SecureTokenStore
        // Observers of AccessTokenFlow receive the new value before the encrypted copy is saved.
        AccessTokenFlow.refreshToken.value = refreshToken
        store.save(store.encrypt(refreshToken), "REFRESH_TOKEN_790")
    }

    override suspend fun saveSessionToken(sessionToken: String) {
        val store = dataManager as SecureTokenStore
        AccessTokenFlow.accessToken.value = sessionToken
        store.save(store.encrypt(sessionToken), "ACCESS_TOKEN_789")
        // After the encrypted save, the raw token is also passed to the store through
        // updateAccessToken.
        store.updateAccessToken(sessionToken)
    }

    override suspend fun saveUserEmail(email: String) {
        val store = dataManager as SecureTokenStore
        store.save(store.encrypt(email), "UsrEmailLoc1")
    }

    override suspend fun saveDeviceId(deviceId: Int?) {
        val store = dataManager as SecureTokenStore
        // A null device id reaches encrypt as a null string.
        store.save(store.encrypt(deviceId?.toString()), "Sig9DvIdQz")
    }


    override suspend fun savePushEnabled(enabled: Boolean) {
        val store = dataManager as SecureTokenStore
        // The value is written twice under the same key: once directly to prefs and once through
        // save, neither time encrypted.
        store.prefs.putBoolean("NOTIF_PUSH_ENABLED", enabled)
        store.save(enabled, "NOTIF_PUSH_ENABLED")
    }

    override suspend fun saveLastSeenVisibility(visibility: String) {
        val store = dataManager as SecureTokenStore
        // Uses the same double plain-text write as savePushEnabled.
        store.prefs.putString("LAST_SEEN_VISIBILITY", visibility)
        store.save(visibility, "LAST_SEEN_VISIBILITY")
    }

    /**
     * The PIN lock fields go straight to prefs without encryption, with the value passed first and
     * the key second.
     */
    override suspend fun saveTwoFactorPinLockedUntil(value: Long) {
        (dataManager as SecureTokenStore).prefs.putLong(value, "TWO_FACTOR_PIN_LOCKED_UNTIL")
    }

    override suspend fun saveTwoFactorPinLastVerify(value: Long) {
        (dataManager as SecureTokenStore).prefs.putLong(value, "TWO_FACTOR_PIN_LAST_VERIFY")
    }

    override suspend fun saveTwoFactorPinFailCount(value: Int) {
        (dataManager as SecureTokenStore).prefs.putInt(value, "TWO_FACTOR_PIN_FAIL_COUNT")
    }
}
