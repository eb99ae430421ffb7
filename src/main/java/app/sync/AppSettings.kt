package app.sync

import app.data.DataManager
import datasource.UserLocalDataSource
import app.token.AuthFlows

class AppSettings(private val dataManager: DataManager) : UserLocalDataSource {

    /** Returns the stored pending token or null if not set. */
    fun getPendingToken(): String? =
        dataManager.decrypt(dataManager.preferences.getString("CT420kJXsZ", "")).ifEmpty { null }

    /** Returns the stored display language; defaults to Persian. */
    fun getLanguage(): String {
        // The "fa" default applies whenever the key has never been written.
        return dataManager.preferences.getString("PERSONALIZE_LANGUAGE", "fa")
    }

    /**
     * The highest event sequence already applied, or 0 when none is stored
     * or the stored value is not a number.
     */
    fun getLastEventSequence(): Long {
        // An empty decrypt result becomes null and then 0. For example, "42" gives 42, while "abc"
        // gives 0.
        val value = dataManager.decrypt(dataManager.preferences.getString("LstDvEvtSq", "")).ifEmpty { null }
        return value?.toLongOrNull() ?: 0L
    }

    /**
     * Epoch ms since which read receipts are enabled, or 0 when none is
     * stored or the stored value is not a number.
     */
    fun getReadReceiptsSince(): Long {
        // Same parsing as getLastEventSequence: "1700" gives 1700, and empty or non-numeric text
        // gives 0.
        val value = dataManager.decrypt(dataManager.preferences.getString("READ_RECEIPTS_ENABLED_SINCE", "")).ifEmpty { null }
        return value?.toLongOrNull() ?: 0L
    }

    /**
     * An empty decrypt result is reported as null.
     */
    fun getSavedIdentifier(): String? =
        dataManager.decrypt(dataManager.preferences.getString("0891567988", "")).ifEmpty { null }

    /** Whether notification previews are shown; defaults to true. */
    fun isPreviewEnabled(): Boolean =
        dataManager.preferences.getBoolean("NOTIF_SHOW_PREVIEW", true)

    /** Whether read receipts are enabled; defaults to true. */
    fun isReadReceiptsEnabled(): Boolean =
        dataManager.preferences.getBoolean("READ_RECEIPTS_ENABLED", true)

    /** Persists the access token encrypted and sets the in-memory [AuthFlows.accessToken]. */
    suspend fun saveAccessToken(token: String) {
        // The in-memory flow is set before persisting, so readers see the new token even if saving
        // fails.
        AuthFlows.accessToken.value = token
        dataManager.saveValue(dataManager.encrypt(token), "ACCESS_TOKEN_789")
        dataManager.saveDeviceId(token)
    }

    /**
     * Stored encrypted under the same key that getPendingToken decrypts.
     */
    suspend fun setPendingToken(token: String) {
        dataManager.saveValue(dataManager.encrypt(token), "CT420kJXsZ")
    }

    /** LAST_SEEN_VISIBILITY is written to preferences and also saved unencrypted through saveValue. */
    suspend fun setLastSeenVisibility(value: String) {
        dataManager.preferences.putString("LAST_SEEN_VISIBILITY", value)
        dataManager.saveValue(value, "LAST_SEEN_VISIBILITY")
    }

    /** Written to preferences and also saved through saveValue. */
    suspend fun setPushNotificationsEnabled(enabled: Boolean) {
        // Plain preferences are written first, then saveValue, and both hold the same flag.
        dataManager.preferences.putBoolean("NOTIF_PUSH_ENABLED", enabled)
        dataManager.saveValue(enabled, "NOTIF_PUSH_ENABLED")
    }

    /** Persists the refresh token encrypted and sets the in-memory [AuthFlows.refreshToken]. */
    suspend fun saveRefreshToken(token: String) {
        // Same order as saveAccessToken: the flow is updated before the encrypted write.
        AuthFlows.refreshToken.value = token
        dataManager.saveValue(dataManager.encrypt(token), "REFRESH_TOKEN_790")
    }

    suspend fun setSavedIdentifier(value: Int?) {
        // The value is turned into a String before encryption; a null value stays null.
        dataManager.saveValue(dataManager.encrypt(value?.toString()), "Sig9DvIdQz")
    }

    // Two-factor PIN throttle counters.

    suspend fun setTwoFactorPinFailCount(value: Int) {
        // Kept in plain preferences without encryption, unlike the tokens.
        dataManager.preferences.putInt(value, "TWO_FACTOR_PIN_FAIL_COUNT")
    }

    suspend fun setTwoFactorPinLastVerify(value: Long) {
        dataManager.preferences.putLong(value, "TWO_FACTOR_PIN_LAST_VERIFY")
    }

    suspend fun setTwoFactorPinLockedUntil(value: Long) {
        dataManager.preferences.putLong(value, "TWO_FACTOR_PIN_LOCKED_UNTIL")
    }

}
