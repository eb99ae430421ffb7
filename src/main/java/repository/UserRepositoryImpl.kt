/*
 * Implements the user repository by sending each call either to a remote source (a gRPC account
 * source, a profile store, or a block and report source) or to local preferences, which it reaches
 * by casting the local data source to UserLocalDataSourceImpl. Several profile calls choose
 * between gRPC and the profile store based on whether a non-blank secondary token is stored, and
 * that token is read fresh on every call. Successful remote calls feed local state: the profile
 * name goes to NetworkMonitor, and the last-seen visibility is cached in preferences. Tokens,
 * keys, the PIN hash and chat-lock strings are passed through the preference manager's encode
 * before saveValue and through decode after reading, so every reader and writer of one key must
 * use the same pair. The two-factor PIN methods share a fail count, a locked-until time and a
 * last-verify time, and verifyTwoFactorPin depends on the lock check running before any hash
 * comparison.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.TwoFactorPinResult
import datasource.ProfileRemoteStore
import datasource.UserAccountGrpcDataSource
import datasource.UserCache
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import datasource.UserLocalDataSource
import storage.UserLocalDataSourceImpl
import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext
import app.contacts.PreferencesStore
import app.data.DataManager

/** The data manager's preferences; [PreferencesStore] is their one implementation. */
private val DataManager.prefs get() = preferences as PreferencesStore

/** The app's reporter from Koin, or the no-op one before Koin has started. */
private fun analytics(): Analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)

/**
 * The class keeps no mutable fields of its own; all state lives in the injected sources and in
 * preferences, so each method re-reads what it needs on every call.
 */
@Suppress("TooManyFunctions")
internal class UserRepositoryImpl(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: ProfileRemoteStore,
    private val blockedGrpcDataSource: UserCache,
    private val userAccountGrpcDataSource: UserAccountGrpcDataSource,
) : UserRepository {
    /**
     * Picks gRPC or the profile store by the secondary token. On Success it casts the data to
     * ProfileEntity.Profile? and, if the display name or username is non-blank, registers the user
     * with NetworkMonitor under the stored secondary token. Because also is used, the result is
     * returned unchanged either way.
     */
    override suspend fun getProfile(): ResultState<*> =
        (
            if (!userLocalDataSource.getSecondaryToken().isNullOrBlank()) {
                userAccountGrpcDataSource.getProfile()
            } else {
                userRemoteDataSource.getProfile()
            }
        ).also { result ->
            if (result is ResultState.Success) {
                val profileData = result.data as ProfileEntity.Profile?
                val name = profileData?.displayNameOrUsername?.takeIf { it.isNotBlank() }
                if (name != null) {
                    analytics().setUser(userLocalDataSource.getSecondaryToken(), name)
                }
            }
        }

    /**
     * Delegates to getProfile when the target equals the stored secondary token, so a request for
     * the own profile takes the own-profile path and its NetworkMonitor update. The comparison
     * uses the untrimmed id, so " abc" does not match a stored "abc"; it is trimmed and looked up
     * by id instead.
     */
    override suspend fun getProfile(targetUserId: String): ResultState<*> {
        val userId = userLocalDataSource.getSecondaryToken()
        if (!userId.isNullOrBlank() && userId == targetUserId) {
            return getProfile()
        }
        val trimmedId = targetUserId.trim()
        // A blank or whitespace-only id returns a 400 INVALID_ARGUMENT error and makes no network
        // call. For example, "   " trims to "" and stops here.
        if (trimmedId.isEmpty()) {
            Logger.e("UserProfile: GetUserProfileById skipped \u2014 blank targetUserId")
            return ResultState.Error<Any?>(
                ErrorEntity.Error("targetUserId is required", "INVALID_ARGUMENT", "targetUserId is required", 400),
            )
        }
        Logger.i("UserProfile: gRPC START GetUserProfileById targetUserId=$trimmedId")
        val result = userAccountGrpcDataSource.getUserProfileById(trimmedId)
        // This when has no else branch, so ResultState must have only the Success and Error cases.
        // Both branches only log and then return the result unchanged.
        return when (result) {
            is ResultState.Success -> {
                Logger.i("UserProfile: gRPC SUCCESS GetUserProfileById targetUserId=$trimmedId")
                result
            }
            is ResultState.Error -> {
                Logger.e(
                    "UserProfile: gRPC FAILURE GetUserProfileById targetUserId=$trimmedId" +
                        " status=${result.error.errorCode} detail=${result.error.errorMessage}",
                )
                result
            }
        }
    }

    /**
     * The "profile"/"changed avatar" event is recorded before the upload, so it is sent even when
     * the upload later fails.
     */
    override suspend fun updateProfilePicture(fileName: String) =
        run {
            analytics().addBreadcrumb("profile", "changed avatar")
            userRemoteDataSource.updateProfilePicture(fileName)
        }

    /**
     * Fetches privacy settings over gRPC only. On success a non-blank lastSeenVisibility is cached
     * locally, so getLastSeenVisibilityLocally reflects the latest server value. Null data or a
     * blank value leaves the cache untouched.
     */
    override suspend fun getPrivacySettings(): ResultState<*> =
        userAccountGrpcDataSource.getPrivacySettings().also { result ->
            if (result is ResultState.Success) {
                val settings = result.data as ProfileEntity.PrivacySettings?
                val lastSeen = settings?.lastSeenVisibility?.takeIf { it.isNotBlank() }
                if (lastSeen != null) {
                    userLocalDataSource.saveLastSeenVisibility(lastSeen)
                }
            }
        }

    /**
     * Reads the cached last-seen value and maps both a missing key and a stored blank string to
     * "everyone".
     */
    override fun getLastSeenVisibilityLocally(): String {
        val visibility =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
                .prefs
                .getString2("LAST_SEEN_VISIBILITY", "everyone")
        return if (visibility.isBlank()) "everyone" else visibility
    }

    override suspend fun setLastSeenVisibilityLocally(visibility: String) {
        userLocalDataSource.saveLastSeenVisibility(visibility)
    }

    /**
     * startId acts as the display name and flags as the bio. A non-null endId sends all three
     * values to the profile store; otherwise updateProfileOverGrpc handles the first two. A
     * successful update with a non-blank startId re-registers the NetworkMonitor user under that
     * name.
     */
    override suspend fun updateUserInfo(
        startId: String?,
        flags: String?,
        endId: String?,
    ): ResultState<*> {
        val result =
            if (endId != null) {
                userRemoteDataSource.updateUserInfo(startId, flags, endId)
            } else {
                updateProfileOverGrpc(startId, flags)
            }
        val name = startId?.takeIf { it.isNotBlank() }
        if (result is ResultState.Success && name != null) {
            analytics().setUser(userLocalDataSource.getSecondaryToken(), name)
        }
        return result
    }

    override suspend fun updateUsername(id: String) = userRemoteDataSource.updateUsername(id)

    /**
     * Uses the same source choice as getProfile: gRPC when a non-blank secondary token exists,
     * otherwise the profile store.
     */
    override suspend fun updateBio(id: String) =
        if (!userLocalDataSource.getSecondaryToken().isNullOrBlank()) {
            userAccountGrpcDataSource.updateBio(id)
        } else {
            userRemoteDataSource.updateBio(id)
        }

    /**
     * The arguments map by position onto privacy fields: areaCode is the last-seen visibility,
     * followed by profile photo, status, read receipts, calls, groups and the two-step PIN flag.
     * resolvePrivacyWrite fills any null ones from the server before the single gRPC write.
     */
    override suspend fun updatePrivacySettings(
        areaCode: String?,
        param: String?,
        parameters: String?,
        enabled: Boolean?,
        typeConversion: String?,
        tableRef: String?,
        typeCheck: Boolean?,
    ): ResultState<*> {
        val before =
            resolvePrivacyWrite(
                areaCode,
                param,
                parameters,
                enabled,
                typeConversion,
                tableRef,
                typeCheck,
            )
        // A failed pre-read is rewrapped as a new Error carrying the same error entity, and no
        // write is attempted.
        return when (before) {
            is ResultState.Error -> ResultState.Error<Any?>(before.error)
            is ResultState.Success -> {
                // A null snapshot is reported as a 500 UNKNOWN error instead of sending default
                // values.
                val value = before.data as PrivacyWrite? ?: return ResultState.Error<Any?>(ErrorEntity.Error(null, "UNKNOWN", "Privacy settings snapshot was empty", 500))
                val result =
                    userAccountGrpcDataSource.updatePrivacySettings(
                        value.lastSeenVisibility,
                        value.profilePhotoVisibility,
                        value.statusVisibility,
                        value.readReceiptsEnabled,
                        value.callsVisibility,
                        value.groupsVisibility,
                        value.twoStepVerificationPinEnabled,
                    )
                // Only an explicitly passed last-seen value is cached. When last-seen was filled
                // from the server snapshot, the local cache is not touched here.
                if (result is ResultState.Success && areaCode != null) {
                    userLocalDataSource.saveLastSeenVisibility(areaCode)
                }
                result
            }
        }
    }

    override suspend fun getNotificationSettings(): ResultState<*> = userAccountGrpcDataSource.getNotificationSettings()

    /**
     * pushEnabled takes precedence: when it is non-null, only push is sent over gRPC and the other
     * four flags are ignored. Otherwise, if any of the other flags is non-null, they go to the
     * profile store with push as null. For example, (null, true, null, null, null) sends only the
     * preview change.
     */
    override suspend fun updateNotificationSettings(
        pushEnabled: Boolean?,
        previewEnabled: Boolean?,
        soundEnabled: Boolean?,
        vibrationEnabled: Boolean?,
        muteTimestamp: Boolean?,
    ) = if (pushEnabled != null) {
        userAccountGrpcDataSource.updateNotificationSettings(pushEnabled)
    } else if (previewEnabled != null || soundEnabled != null || vibrationEnabled != null || muteTimestamp != null) {
        userRemoteDataSource.updateNotificationSettings(
            null,
            previewEnabled,
            soundEnabled,
            vibrationEnabled,
            muteTimestamp,
        )
    } else {
        // All five arguments null means there is nothing to change, so success is returned without
        // a network call.
        ResultState.Success(Unit, 200)
    }

    // ==================== Local-only: Notification Preferences (SharedPrefs) ====================

    override fun isNotificationPushEnabledLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).let { ds ->
            ds
                .getPreferenceDataManager()
                .prefs
                .getBoolean2("NOTIF_PUSH_ENABLED", true)
        }

    /**
     * Unlike the methods around it, preview is read through the local source's isPreviewEnabled
     * rather than a raw preference key.
     */
    override fun isNotificationShowPreviewEnabledLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).isPreviewEnabled()

    /**
     * Sound and vibration default to true and both mute flags default to false, so unwritten
     * preferences read as all notifications on and nothing muted.
     */
    override fun isNotificationSoundEnabledLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).let { ds ->
            ds
                .getPreferenceDataManager()
                .prefs
                .getBoolean2("NOTIF_SOUND_ENABLED", true)
        }

    override fun isNotificationVibrationEnabledLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).let { ds ->
            ds
                .getPreferenceDataManager()
                .prefs
                .getBoolean2("NOTIF_VIBRATION_ENABLED", true)
        }

    override fun isPrivateChatsMutedLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).let { ds ->
            ds
                .getPreferenceDataManager()
                .prefs
                .getBoolean2("NOTIF_MUTE_PRIVATE", false)
        }

    override fun isGroupChatsMutedLocally(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl).let { ds ->
            ds
                .getPreferenceDataManager()
                .prefs
                .getBoolean2("NOTIF_MUTE_GROUPS", false)
        }

    // ==================== Two-Factor PIN + Chat Lock (SharedPrefs) ====================
    //    The PIN is persisted only as a SHA-256 hash.

    override fun hasTwoFactorPin(): Boolean =
        !(userLocalDataSource as UserLocalDataSourceImpl).getPreferenceDataManager().let { prefs ->
            prefs.decrypt(prefs.prefs.getString2("TWO_FACTOR_PIN_HASH", ""))
        }.isEmpty()

    /**
     * Replaces any earlier hash with the encoded lowercase hex SHA-256 digest of the new PIN. It
     * also resets the fail count and the lock, so a lock earned against an old PIN does not carry
     * over to the new one.
     */
    override suspend fun setTwoFactorPin(pin: String) {
        val src = userLocalDataSource as UserLocalDataSourceImpl
        // SHA-256 keeps the PIN off disk.
        val digest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(pin.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two hex digits, giving a 64-character string.
        // verifyTwoFactorPin builds its candidate the same way, so the same PIN always yields
        // equal strings.
        val hash = digest.joinToString("") { "%02x".format(it) }
        val prefs = src.getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(hash), "TWO_FACTOR_PIN_HASH")
        src.saveTwoFactorPinFailCount(0)
        src.saveTwoFactorPinLockedUntil(0)
        // Setting the PIN starts a new reminder window.
        src.saveTwoFactorPinLastVerify(System.currentTimeMillis())
    }

    /**
     * Returns Locked, Success, or Wrong with the attempts left. With three attempts allowed: the
     * first wrong PIN stores a count of 1 and returns Wrong(2); the second returns Wrong(1); the
     * third reaches 3, resets the counter, sets the lock to now + 30,000 ms and returns
     * Locked(30000). While a lock is active, even the correct PIN returns Locked with the
     * remaining time.
     */
    override suspend fun verifyTwoFactorPin(pin: String): TwoFactorPinResult {
        // 1) Lockout — reject immediately if the user exceeded the allowed attempts.
        val lockRemaining = twoFactorPinLockRemainingMs()
        if (lockRemaining > 0) return TwoFactorPinResult.Locked(lockRemaining)

        val src = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = src.getPreferenceDataManager()
        // If the decoded stored hash is null or empty, no candidate can match, so every attempt
        // falls through to the failure path.
        val expected = prefs.decrypt(prefs.prefs.getString2("TWO_FACTOR_PIN_HASH", ""))
        val digest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(pin.toByteArray(Charsets.UTF_8))
        val candidate = digest.joinToString("") { "%02x".format(it) }

        // 2) Happy path — matched; clear failure count and stamp the reminder clock.
        if (expected.isNullOrEmpty().not() && candidate == expected) {
            src.saveTwoFactorPinFailCount(0)
            src.saveTwoFactorPinLockedUntil(0)
            src.saveTwoFactorPinLastVerify(System.currentTimeMillis())
            return TwoFactorPinResult.Success
        }

        // 3) Failure — accumulate and maybe lock.
        val failCount =
            prefs
                .prefs
                .preferences
                .getInt("TWO_FACTOR_PIN_FAIL_COUNT", 0) + 1

        // The stored count is incremented before the limit check, so the attempt that reaches
        // TWO_FACTOR_PIN_MAX_ATTEMPTS locks immediately rather than on the next try.
        if (failCount >= TWO_FACTOR_PIN_MAX_ATTEMPTS) {
            // The counter resets when the lock starts, so once the 30-second lock ends the user
            // again has the full three attempts.
            src.saveTwoFactorPinFailCount(0)
            val lockUntil = System.currentTimeMillis() + TWO_FACTOR_PIN_LOCK_MS
            src.saveTwoFactorPinLockedUntil(lockUntil)
            return TwoFactorPinResult.Locked(TWO_FACTOR_PIN_LOCK_MS)
        }

        src.saveTwoFactorPinFailCount(failCount)
        return TwoFactorPinResult.Wrong(TWO_FACTOR_PIN_MAX_ATTEMPTS - failCount)
    }

    /**
     * Writes an encoded empty string in place of the hash and zeroes the fail count, the lock time
     * and the last-verify time, so no lock or reminder state outlives the removed PIN.
     */
    override suspend fun clearTwoFactorPin() {
        val src = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = src.getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(""), "TWO_FACTOR_PIN_HASH")
        src.saveTwoFactorPinFailCount(0)
        src.saveTwoFactorPinLockedUntil(0)
        src.saveTwoFactorPinLastVerify(0)
    }

    /**
     * Returns the milliseconds left on the lock: 0 when no lock was stored, and clamped to 0 once
     * the lock time has passed. For example, a lock at now + 12,000 gives 12000. Expiry does not
     * clear the stored value; it just reads as 0.
     */
    override fun twoFactorPinLockRemainingMs(): Long {
        val src = userLocalDataSource as UserLocalDataSourceImpl
        val lockUntil =
            src
                .getPreferenceDataManager()
                .prefs
                .preferences
                .getLong("TWO_FACTOR_PIN_LOCKED_UNTIL", 0)
        return if (lockUntil > 0) (lockUntil - System.currentTimeMillis()).coerceAtLeast(0) else 0
    }

    /**
     * Stamps the last-verify time without checking any PIN, which pushes the next reminder from
     * shouldPromptTwoFactorReminder back by a full interval.
     */
    override suspend fun markTwoFactorVerifiedNow() {
        val src = userLocalDataSource as UserLocalDataSourceImpl
        src.saveTwoFactorPinLastVerify(System.currentTimeMillis())
    }

    /**
     * Prompts only when a PIN exists and either no verify time is stored or at least 3,600,000 ms
     * have passed since it. For example, a last verify 4,000,000 ms ago returns true, and one
     * 1,000,000 ms ago returns false.
     */
    override fun shouldPromptTwoFactorReminder(): Boolean {
        if (!hasTwoFactorPin()) return false
        val src = userLocalDataSource as UserLocalDataSourceImpl
        val lastVerify =
            src
                .getPreferenceDataManager()
                .prefs
                .preferences
                .getLong("TWO_FACTOR_PIN_LAST_VERIFY", 0)
        // A zero last-verify time, as written by clearTwoFactorPin, counts as never verified.
        if (lastVerify <= 0) return true
        val elapsed = System.currentTimeMillis() - lastVerify
        return elapsed >= TWO_FACTOR_PIN_REMINDER_INTERVAL_MS
    }

    /**
     * The profile-setup and chat-lock flags from here on are plain unencoded booleans, all false
     * when never written.
     */
    override fun isProfileSetupPending(): Boolean {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref.getPreferenceDataManager().prefs.getBoolean2("PROFILE_SETUP_PENDING", false)
    }

    override suspend fun setProfileSetupPending(pending: Boolean) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref.getPreferenceDataManager().prefs.putBoolean("PROFILE_SETUP_PENDING", pending)
    }

    override fun isHideLockedChats(): Boolean {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref.getPreferenceDataManager().prefs.getBoolean2("CHAT_LOCK_HIDE_LOCKED", false)
    }

    override suspend fun setHideLockedChats(hide: Boolean) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref.getPreferenceDataManager().prefs.putBoolean("CHAT_LOCK_HIDE_LOCKED", hide)
    }

    override fun isChatLockLinkedBannerDismissed(): Boolean {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref.getPreferenceDataManager().prefs.getBoolean2("CHAT_LOCK_LINKED_BANNER_DISMISSED", false)
    }

    override suspend fun setChatLockLinkedBannerDismissed(dismissed: Boolean) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref.getPreferenceDataManager().prefs.putBoolean("CHAT_LOCK_LINKED_BANNER_DISMISSED", dismissed)
    }

    override fun hasSeenChatLockIntro(): Boolean {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref.getPreferenceDataManager().prefs.getBoolean2("CHAT_LOCK_INTRO_SEEN", false)
    }

    override suspend fun setChatLockIntroSeen(seen: Boolean) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref.getPreferenceDataManager().prefs.putBoolean("CHAT_LOCK_INTRO_SEEN", seen)
    }

    /**
     * The chat-lock code, verifier and salt are stored encoded. The setters write null as an
     * encoded empty string, and the getters return null whenever the decoded value is empty.
     */
    override fun getChatLockSecretCode(): String? {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        val stored =
            prefs.decrypt(
                prefs
                    .prefs
                    .getString2("CHAT_LOCK_SECRET_CODE", ""),
            )
        return stored.ifEmpty { null }
    }

    override suspend fun setChatLockSecretCode(code: String?) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(code ?: ""), "CHAT_LOCK_SECRET_CODE")
    }

    /**
     * Whether the secret code is active is a separate unencoded flag, independent of whether a
     * code is stored.
     */
    override fun isChatLockSecretCodeActive(): Boolean {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref
            .getPreferenceDataManager()
            .prefs
            .getBoolean2("CHAT_LOCK_SECRET_ACTIVE", false)
    }

    override suspend fun setChatLockSecretCodeActive(active: Boolean) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref
            .getPreferenceDataManager()
            .prefs
            .putBoolean("CHAT_LOCK_SECRET_ACTIVE", active)
    }

    override fun getChatLockSecretCodeVerifier(): String? {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        val stored =
            prefs.decrypt(
                prefs
                    .prefs
                    .getString2("CHAT_LOCK_SECRET_VERIFIER", ""),
            )
        return stored.ifEmpty { null }
    }

    override suspend fun setChatLockSecretCodeVerifier(value: String?) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value ?: ""), "CHAT_LOCK_SECRET_VERIFIER")
    }

    override fun getChatLockSecretCodeSalt(): String? {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        val stored =
            prefs.decrypt(
                prefs
                    .prefs
                    .getString2("CHAT_LOCK_SECRET_SALT", ""),
            )
        return stored.ifEmpty { null }
    }

    override suspend fun setChatLockSecretCodeSalt(value: String?) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        val prefs = pref.getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value ?: ""), "CHAT_LOCK_SECRET_SALT")
    }

    /**
     * The revision reads as 0 when it has never been written.
     */
    override fun getChatLockSecretCodeRevision(): Int {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref
            .getPreferenceDataManager()
            .prefs
            .preferences
            .getInt("CHAT_LOCK_SECRET_REVISION", 0)
    }

    override suspend fun setChatLockSecretCodeRevision(revision: Int) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        // Written synchronously with commit().
        val editor =
            pref
                .getPreferenceDataManager()
                .prefs
                .preferences
                .edit()
        // Negative revisions are stored as 0. For example, -3 becomes 0 and 5 stays 5.
        editor.putInt("CHAT_LOCK_SECRET_REVISION", if (revision < 0) 0 else revision)
        editor.commit()
    }

    /**
     * Holds the version code the user dismissed, 0 when none. Note that
     * setDismissedUpdateVersionCode passes the value before the key to putInt.
     */
    override fun getDismissedUpdateVersionCode(): Int {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return pref
            .getPreferenceDataManager()
            .prefs
            .preferences
            .getInt("DISMISSED_UPDATE_VERSION_CODE", 0)
    }

    override suspend fun setDismissedUpdateVersionCode(versionCode: Int) {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        pref
            .getPreferenceDataManager()
            .prefs
            .putInt(versionCode, "DISMISSED_UPDATE_VERSION_CODE")
    }

    override suspend fun checkUpdate(versionCode: Int) = userRemoteDataSource.checkUpdate(versionCode)

    /**
     * The read-receipt state and its since-time come from the local source's own getters, while
     * setReadReceiptsEnabledLocally writes the keys directly.
     */
    override fun isReadReceiptsEnabledLocally(): Boolean = (userLocalDataSource as UserLocalDataSourceImpl).isReadReceiptsEnabled()

    override fun readReceiptsEnabledSince(): Long = (userLocalDataSource as UserLocalDataSourceImpl).getReadReceiptsSince()

    /**
     * Persists the flag and, only when the state changes from disabled to enabled, sets the
     * since-time to now minus 2,000 ms. For example, at now = 10,000 the since-time becomes 8,000.
     * Enabling while already enabled, or disabling, leaves the since-time as it was.
     */
    override suspend fun setReadReceiptsEnabledLocally(enabled: Boolean) {
        val src = userLocalDataSource as UserLocalDataSourceImpl
        // This must be read before the write, because afterwards the stored flag already equals
        // the new value and the transition could not be detected.
        val wasDisabled = src.isReadReceiptsEnabled().not()

        // Persist the current state.
        src
            .getPreferenceDataManager()
            .prefs
            .putBoolean("READ_RECEIPTS_ENABLED", enabled)
        // The same key is written again through saveFlag, so both storage paths hold the new
        // value.
        src.getPreferenceDataManager().saveValue(enabled, "READ_RECEIPTS_ENABLED")

        if (enabled && wasDisabled) {
            // Backdate the start of the enabled window by the toggle buffer.
            val shiftedSince = System.currentTimeMillis() - READ_RECEIPT_TOGGLE_BUFFER_MS
            val prefs = src.getPreferenceDataManager()
            // The since-time is stored as an encoded decimal string, not as a raw long.
            prefs.saveValue(prefs.encrypt(shiftedSince.toString()), "READ_RECEIPTS_ENABLED_SINCE")
        }
    }

    /**
     * Writes each non-null value under its key through both the preference helper and saveValue,
     * unencoded. Null arguments are skipped, so a partial update keeps the old values. It always
     * returns Success(Unit, 200) and makes no remote call.
     */
    override suspend fun updatePersonalizeSettings(
        languageCode: String?,
        themeKey: String?,
        fontSizeKey: String?,
        messageTextSize: String?,
    ): ResultState<*> {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        languageCode?.let {
            pref.getPreferenceDataManager().prefs.putString("PERSONALIZE_LANGUAGE", it)
            pref.getPreferenceDataManager().saveValue(it, "PERSONALIZE_LANGUAGE")
        }
        themeKey?.let {
            pref.getPreferenceDataManager().prefs.putString("PERSONALIZE_THEME", it)
            pref.getPreferenceDataManager().saveValue(it, "PERSONALIZE_THEME")
        }
        fontSizeKey?.let {
            pref.getPreferenceDataManager().prefs.putString("PERSONALIZE_FONT_SIZE", it)
            pref.getPreferenceDataManager().saveValue(it, "PERSONALIZE_FONT_SIZE")
        }
        messageTextSize?.let {
            pref.getPreferenceDataManager().prefs.putString("PERSONALIZE_MESSAGE_TEXT_SIZE", it)
            pref.getPreferenceDataManager().saveValue(it, "PERSONALIZE_MESSAGE_TEXT_SIZE")
        }
        return ResultState.Success(Unit, 200)
    }

    /**
     * Builds the settings from local storage only. Language comes from the local source's
     * getLanguage, not the PERSONALIZE_LANGUAGE key. Theme defaults to "system", and both sizes
     * default to "1.0", including when SharedPreferences returns null.
     */
    override suspend fun getPersonalizeSettings(): ResultState<*> {
        val pref = userLocalDataSource as UserLocalDataSourceImpl
        return ResultState.Success(
            ProfileEntity.PersonalizeSettings(
                pref.getLanguage(),
                pref
                    .getPreferenceDataManager()
                    .prefs
                    .getString2("PERSONALIZE_THEME", "system"),
                pref
                    .getPreferenceDataManager()
                    .prefs
                    .preferences
                    .getString("PERSONALIZE_FONT_SIZE", "1.0") ?: "1.0",
                pref
                    .getPreferenceDataManager()
                    .prefs
                    .preferences
                    .getString("PERSONALIZE_MESSAGE_TEXT_SIZE", "1.0") ?: "1.0",
            ),
            200,
        )
    }

    /**
     * Block, unblock, list and report all go straight to blockedGrpcDataSource, with no local
     * caching.
     */
    override suspend fun blockUser(userId: String) = blockedGrpcDataSource.blockUser(userId)

    override suspend fun unblockUser(userId: String) = blockedGrpcDataSource.unblockUser(userId)

    override suspend fun getBlockedUsers() = blockedGrpcDataSource.getBlockedUsers()

    override suspend fun reportUser(userId: String) = blockedGrpcDataSource.reportUser(userId)

    /**
     * The access token is read with loadAccessToken and written by setAccessToken through
     * saveSessionToken.
     */
    override fun getAccessTokenValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .getAccessToken()

    override suspend fun setAccessToken(token: String?) {
        (userLocalDataSource as UserLocalDataSourceImpl).saveSessionToken(token)
    }

    /**
     * The user id returned here is the same secondary token that chooses gRPC over the profile
     * store in getProfile, updateBio and updateProfileOverGrpc.
     */
    override fun getUserIdValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getSecondaryToken()

    /**
     * Decodes the stored value, maps empty to null, and maps non-numeric text to null via
     * toIntOrNull. For example, "42" gives 42 and "x1" gives null.
     */
    override fun getSignalDeviceIdValue(): Int? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .let { prefs -> prefs.decrypt(prefs.prefs.getString2("Sig9DvIdQz", "")) }
            .ifEmpty { null }
            ?.toIntOrNull()

    override suspend fun setSignalDeviceId(nameRef: Int?) {
        (userLocalDataSource as UserLocalDataSourceImpl).saveDeviceId(nameRef)
    }

    /**
     * The device id is read and written through the local source's stored-token getter and setter.
     */
    override fun getDeviceIdValue(): String? = (userLocalDataSource as UserLocalDataSourceImpl).getStoredToken()

    override suspend fun setDeviceId(deviceId: String) {
        (userLocalDataSource as UserLocalDataSourceImpl).saveStoredToken(deviceId)
    }

    override fun getLanguageValue(): String? = (userLocalDataSource as UserLocalDataSourceImpl).getLanguage()

    /**
     * An empty decoded refresh token is returned as null, whereas getAuthKeyPairValue and
     * getSessionKeyPairValue return their decoded values as they are.
     */
    override fun getRefreshTokenValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .let { prefs -> prefs.decrypt(prefs.prefs.getString2("REFRESH_TOKEN_790", "")) }
            .ifEmpty { null }

    override suspend fun setRefreshToken(token: String?) {
        (userLocalDataSource as UserLocalDataSourceImpl).saveRefreshToken(token)
    }

    /**
     * Passes each value that observe emits for the key through decode. Only the key-pair key is
     * observed here, not the public key written by setAuthKeyPairPublic.
     */
    override suspend fun getAuthKeyPair(): Flow<String?> {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        return prefs.observeValue("AUTH_KEY_PAIR_123", "").map { prefs.decrypt(it as String?) }
    }

    override fun getAuthKeyPairValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .let { prefs -> prefs.decrypt(prefs.prefs.getString2("AUTH_KEY_PAIR_123", "")) }

    override suspend fun setAuthKeyPair(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "AUTH_KEY_PAIR_123")
    }

    override suspend fun setAuthKeyPairPublic(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "AUTH_KEY_PAIR_PUBLIC_124")
    }

    /**
     * getEmail observes and decodes its key directly, while setEmail writes through the local
     * source's saveEmail.
     */
    override suspend fun getEmail(): Flow<String?> {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        return prefs.observeValue("UsrEmailLoc1", "").map { prefs.decrypt(it as String?) }
    }

    override suspend fun setEmail(value: String?) {
        (userLocalDataSource as UserLocalDataSourceImpl).saveUserEmail(value)
    }

    /**
     * First and last name are only written here, encoded under their keys, with no matching getter
     * in this class.
     */
    override suspend fun setFirstName(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "Sch7oWFlee")
    }

    override suspend fun setLastName(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "mkY37fEdtP")
    }

    /**
     * The token is observed and decoded, and written encoded, under one and the same key.
     */
    override suspend fun getFirebaseToken(): Flow<String?> {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        return prefs.observeValue("keaEWTUtWF", "").map { prefs.decrypt(it as String?) }
    }

    override suspend fun setFirebaseToken(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "keaEWTUtWF")
    }

    /**
     * Font size and message text size are observed raw, without decode, matching the unencoded
     * writes in updatePersonalizeSettings, and both default to "1.0".
     */
    override fun getFontSize(): Flow<String> =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .observeValue("PERSONALIZE_FONT_SIZE", "1.0")
            .map { it.toString() }

    override fun getMessageTextSize(): Flow<String> =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .observeValue("PERSONALIZE_MESSAGE_TEXT_SIZE", "1.0")
            .map { it.toString() }

    override suspend fun getMobileNumber(): Flow<String?> {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        return prefs.observeValue("bCtlboTatt", "").map { prefs.decrypt(it as String?) }
    }

    override suspend fun setMobileNumber(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "bCtlboTatt")
    }

    /**
     * An empty decoded value returns null. setRegisteredPushToken only stores the value locally,
     * and registerPushToken sends to the profile store without updating this stored value.
     */
    override fun getRegisteredPushTokenValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .let { prefs -> prefs.decrypt(prefs.prefs.getString2("RegPushTkn", "")) }
            .ifEmpty { null }

    override suspend fun setRegisteredPushToken(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "RegPushTkn")
    }

    override suspend fun registerPushToken(
        platform: String,
        token: String,
    ) = userRemoteDataSource.registerPushToken(platform, token)

    /**
     * The session key pair mirrors the auth key pair: observed and read decoded, with the pair and
     * its public key under separate keys.
     */
    override suspend fun getSessionKeyPair(): Flow<String?> {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        return prefs.observeValue("SESSION_KEY_PAIR_456", "").map { prefs.decrypt(it as String?) }
    }

    override fun getSessionKeyPairValue(): String? =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .let { prefs -> prefs.decrypt(prefs.prefs.getString2("SESSION_KEY_PAIR_456", "")) }

    override suspend fun setSessionKeyPair(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "SESSION_KEY_PAIR_456")
    }

    override suspend fun setSessionKeyPairPublic(value: String?) {
        val prefs =
            (userLocalDataSource as UserLocalDataSourceImpl)
                .getPreferenceDataManager()
        prefs.saveValue(prefs.encrypt(value), "SESSION_KEY_PAIR_PUBLIC_457")
    }

    /**
     * The welcome-skip flag is only read here and is false by default.
     */
    override fun shouldSkipWelcome(): Boolean =
        (userLocalDataSource as UserLocalDataSourceImpl)
            .getPreferenceDataManager()
            .prefs
            .getBoolean2("SKIP_WELCOME", false)

    /**
     * Server-authoritative privacy write with null-safe sibling preservation.
     * Read-modify-write happens only when one or more inputs are null.
     */
    private suspend fun resolvePrivacyWrite(
        lastSeenVisibility: String?,
        profilePhotoVisibility: String?,
        statusVisibility: String?,
        readReceiptsEnabled: Boolean?,
        callsVisibility: String?,
        groupsVisibility: String?,
        twoStepVerificationPinEnabled: Boolean?,
    ): ResultState<*> {
        // The server is read only when at least one input is null. With all seven given, sibling
        // stays null and no fetch happens.
        val sibling: ProfileEntity.PrivacySettings? =
            if (
                lastSeenVisibility == null ||
                profilePhotoVisibility == null ||
                statusVisibility == null ||
                readReceiptsEnabled == null ||
                callsVisibility == null ||
                groupsVisibility == null ||
                twoStepVerificationPinEnabled == null
            ) {
                val fetched =
                    userAccountGrpcDataSource.getPrivacySettings()
                // A failed fetch aborts with its error, so no write is ever built from partial
                // data.
                when (fetched) {
                    is ResultState.Error -> return ResultState.Error<Any?>(fetched.error)
                    is ResultState.Success -> fetched.data as ProfileEntity.PrivacySettings?
                }
            } else {
                null
            }

        // Each field takes the input, else the server value, else "" or false. For example, if
        // only last-seen "contacts" is given, the other six come from the server; if the server
        // snapshot is null, they become "" and false.
        val value =
            PrivacyWrite(
                lastSeenVisibility = lastSeenVisibility ?: sibling?.lastSeenVisibility ?: "",
                profilePhotoVisibility = profilePhotoVisibility ?: sibling?.profilePhotoVisibility ?: "",
                statusVisibility = statusVisibility ?: sibling?.statusVisibility ?: "",
                readReceiptsEnabled = readReceiptsEnabled ?: sibling?.readReceiptsEnabled ?: false,
                callsVisibility = callsVisibility ?: sibling?.callsVisibility ?: "",
                groupsVisibility = groupsVisibility ?: sibling?.groupsVisibility ?: "",
                twoStepVerificationPinEnabled =
                    twoStepVerificationPinEnabled ?: sibling?.twoStepVerificationPinEnabled ?: false,
            )
        // Always returns Success with a PrivacyWrite as its data, which updatePrivacySettings
        // casts back.
        return ResultState.Success(value, 200)
    }

    /** Sends the profile fields over gRPC, falling back to REST when no user id is stored. */
    private suspend fun updateProfileOverGrpc(
        displayName: String?,
        bio: String?,
    ): ResultState<*> {
        // With no token, both values go to the profile store in one call with null as the third
        // argument, the same call updateUserInfo makes when endId is present.
        val secondaryToken = userLocalDataSource.getSecondaryToken()
        if (secondaryToken.isNullOrBlank()) {
            return userRemoteDataSource.updateUserInfo(displayName, bio, null)
        }

        // The display name is sent first, and an error returns before the bio is sent. If the name
        // succeeds and the bio then fails, the name stays changed.
        if (displayName != null) {
            val result = userAccountGrpcDataSource.updateDisplayName(displayName)
            if (result is ResultState.Error) return result
        }
        // With a null bio and a non-null name, only one call is made; with both null, success is
        // returned with no call at all.
        if (bio == null) return ResultState.Success(Unit, 200)

        return userAccountGrpcDataSource.updateBio(bio)
    }

    /**
     * The reminder interval is 3,600,000 ms (one hour), three wrong PINs trigger a 30,000 ms lock,
     * and enabling read receipts backdates the since-time by 2,000 ms.
     */
    private companion object {
        const val READ_RECEIPT_TOGGLE_BUFFER_MS = 2_000L
        const val TWO_FACTOR_PIN_REMINDER_INTERVAL_MS = 60 * 60 * 1000L
        const val TWO_FACTOR_PIN_MAX_ATTEMPTS = 3
        const val TWO_FACTOR_PIN_LOCK_MS = 30_000L
    }
}
