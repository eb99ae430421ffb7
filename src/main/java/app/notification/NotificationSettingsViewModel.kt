/*
 * Holds the notification settings screen state and keeps it in step with local preferences and the
 * server. On creation it starts two coroutines. One fetches the server settings and writes them to
 * local storage and state. The other reads the locally stored flags into state. User toggles
 * arrive through onAction: the push-enabled toggle goes through a guarded server sync that rolls
 * back on failure, while the preview, mute, sound and vibration toggles update state first and
 * then write only to local storage. Every state update casts the current state to
 * NotificationState.
 */
package app.notification

import app.base.BaseViewModel
import app.base.UiState
import datasource.UserLocalDataSource
import entity.ErrorEntity
import entity.ResultState
import app.incomingcall.IncomingCallDisplayAccess
import app.contacts.PreferencesStore
import entity.response.ProfileEntity
import repository.UserRepository

class NotificationSettingsViewModel(
    private val userRepository: UserRepository,
    val userLocalDataSource: UserLocalDataSource,
    private val incomingCallDisplayAccess: IncomingCallDisplayAccess
) : BaseViewModel<NotificationState>() {
    
    /**
     * Supplying a NotificationState here is what lets every `as NotificationState` cast in the
     * updateState lambdas succeed, since each update only copies the current state.
     */
    override fun getInitialState(): NotificationState =
        NotificationState(false, false, false, true, true, true, false, false, false, false)
    
    init {
        // The two loads run as separate coroutines, so neither waits for the other. Whichever
        // update runs last decides the shared fields notifs, showPreview, muteGroups and
        // mutePrivate.
        launchSafely {
            fetchNotificationSettings()
        }
        
        launchSafely {
            loadSettings()
        }
    }
    
    /**
     * Each action runs in its own launched coroutine, so rapid toggles can overlap. Only the push
     * toggle is guarded, through isUpdatingNotifs in syncNotificationSettings.
     */
    fun onAction(action: NotificationAction) {
        launchSafely {
            when (action) {
                is NotificationAction.LoadSettingsAction -> loadSettings()
                is NotificationAction.FetchNotificationSettings -> fetchNotificationSettings()
                is NotificationAction.OnNotifsChanged -> updateNotifications(action.enabled)
                is NotificationAction.OnShowPreviewChanged -> updateShowPreview(action.enabled)
                is NotificationAction.OnMuteGroupsChanged -> updateMuteGroups(action.enabled)
                is NotificationAction.OnMutePrivateChanged -> updateMutePrivate(action.enabled)
                is NotificationAction.OnSoundChanged -> updateSoundEnabled(action.enabled)
                is NotificationAction.OnVibrationChanged -> updateVibrationEnabled(action.enabled)
            }
        }
    }
    
    /**
     * Reads push-enabled through the data source and the other five flags from the
     * data manager's preferences, then writes all six into state in one update. When a key is absent,
     * preview, sound and vibration default to true and both mutes default to false.
     */
    private suspend fun loadSettings() {
        try {
            // Requires the data manager's preferences to be a PreferencesStore. A mismatch throws
            // ClassCastException, which the catch below reports.
            val dataManager = userLocalDataSource.dataManager.preferences as PreferencesStore
            
            val pushEnabled = userLocalDataSource.getPushEnabled()
            val showPreview = dataManager.getBoolean2("NOTIF_SHOW_PREVIEW", true)
            val muteGroups = dataManager.getBoolean2("NOTIF_MUTE_GROUPS", false)
            val mutePrivate = dataManager.getBoolean2("NOTIF_MUTE_PRIVATE", false)
            val soundEnabled = dataManager.getBoolean2("NOTIF_SOUND_ENABLED", true)
            val vibrationEnabled = dataManager.getBoolean2("NOTIF_VIBRATION_ENABLED", true)
            
            updateState { state ->
                (state as NotificationState).copy(
                    notifs = pushEnabled,
                    notifsPreview = showPreview,
                    silentGroups = muteGroups,
                    silentPrivateChats = mutePrivate,
                    notifsSound = soundEnabled,
                    notifsVibrate = vibrationEnabled,
                )
            }
        } catch (e: Exception) {
            // Any failure while reading is reported with response code 999 and the exception
            // message, or a fixed text when the message is null. State is left unchanged.
            emitError(
                ErrorEntity.Error(
                    responseCode = 999,
                    errorMessage = e.message ?: "Failed to load notification settings"
                )
            )
        }
    }
    
    /**
     * Marks state as loading and asks the repository for settings. On success it stores the
     * server's push flag locally and in state. Both the Success and Error branches clear
     * isLoading.
     */
    private suspend fun fetchNotificationSettings() {
        updateState { state ->
            (state as NotificationState).copy(isLoading = true)
        }
        
        // If getNotificationSettings throws instead of returning a result, none of the isLoading
        // resets below are reached.
        when (val result = userRepository.getNotificationSettings()) {
            is ResultState.Success<*> -> {
                // A null payload leaves local storage and the toggles untouched and only clears
                // isLoading. Only the push flag is taken from the server; a missing one counts as off.
                val settings = result.data as ProfileEntity.NotificationSettings?
                if (settings == null) {
                    updateState { state -> (state as NotificationState).copy(isLoading = false) }
                } else {
                    val pushEnabled = settings.pushNotificationsEnabled ?: false
                    updateState { state ->
                        (state as NotificationState).copy(notifs = pushEnabled, isLoading = false)
                    }
                    userLocalDataSource.savePushEnabled(pushEnabled)
                }
            }
            // Loading is cleared before the error is emitted, so the screen does not stay in its
            // loading state while the error is shown.
            is ResultState.Error<*> -> {
                updateState { state ->
                    (state as NotificationState).copy(isLoading = false)
                }
                emitError(result.error)
            }
        }
    }
    
    /**
     * Only the notifs field of the new NotificationState is read by syncNotificationSettings; its
     * other defaults are ignored.
     */
    private suspend fun updateNotifications(enabled: Boolean){
            syncNotificationSettings((currentState as NotificationState).copy(notifs = enabled))
    }
    
    /**
     * Updates state first, then writes the flag both directly into the underlying KeyValueStorage
     * and through saveValue, under the same key loadSettings reads. No server call is made.
     */
    private suspend fun updateShowPreview(enabled: Boolean) {
        updateState { state ->
            (state as NotificationState).copy(notifsPreview = enabled)
        }
        
        val dataManager = userLocalDataSource.dataManager
        (dataManager.preferences as PreferencesStore).putBoolean("NOTIF_SHOW_PREVIEW", enabled)
        dataManager.saveValue(enabled,"NOTIF_SHOW_PREVIEW")

    }
    
    /**
     * Same pattern as updateShowPreview, for the NOTIF_MUTE_GROUPS key.
     */
    private suspend fun updateMuteGroups(enabled: Boolean) {
        updateState { state ->
            (state as NotificationState).copy(silentGroups = enabled)
        }
        
        val dataManager = userLocalDataSource.dataManager
        (dataManager.preferences as PreferencesStore).putBoolean("NOTIF_MUTE_GROUPS", enabled)
        dataManager.saveValue(enabled, "NOTIF_MUTE_GROUPS")

    }
    
    /**
     * Same pattern as updateShowPreview, for the NOTIF_MUTE_PRIVATE key.
     */
    private suspend fun updateMutePrivate(enabled: Boolean) {
        updateState { state ->
            (state as NotificationState).copy(silentPrivateChats = enabled)
        }
        
        val dataManager = userLocalDataSource.dataManager
        (dataManager.preferences as PreferencesStore).putBoolean("NOTIF_MUTE_PRIVATE", enabled)
        dataManager.saveValue(enabled, "NOTIF_MUTE_PRIVATE")

    }
    
    /**
     * Same pattern as updateShowPreview, for the NOTIF_SOUND_ENABLED key.
     */
    private suspend fun updateSoundEnabled(enabled: Boolean) {
        updateState { state ->
            (state as NotificationState).copy(notifsSound = enabled)
        }
        
        val dataManager = userLocalDataSource.dataManager
        (dataManager.preferences as PreferencesStore).putBoolean("NOTIF_SOUND_ENABLED", enabled)
        dataManager.saveValue(enabled, "NOTIF_SOUND_ENABLED")

    }
    
    /**
     * Same pattern as updateShowPreview, for the NOTIF_VIBRATION_ENABLED key.
     */
    private suspend fun updateVibrationEnabled(enabled: Boolean) {
        updateState { state ->
            (state as NotificationState).copy(notifsVibrate = enabled)
        }
        
        val dataManager = userLocalDataSource.dataManager
        (dataManager.preferences as PreferencesStore).putBoolean("NOTIF_VIBRATION_ENABLED", enabled)
        dataManager.saveValue(enabled, "NOTIF_VIBRATION_ENABLED")

    }
    
    /**
     * Applies a push-enabled change. It sets the new value and isUpdatingNotifs, saves the value
     * locally, and then sends only notifs to the server.
     */
    private suspend fun syncNotificationSettings(state: NotificationState) {
        // Skip while settings are loading or another update is in progress
        val freshState = currentState as NotificationState
        // The `return` inside the if expression exits the whole function, so a toggle made while
        // loading or during a pending update is dropped. For example, tapping during the initial
        // fetch changes nothing.
        val currentState = if (freshState.isUpdatingNotifs || freshState.isLoading) return else freshState
        // Kept so that a server error can restore both state and the saved preference. For
        // example, original true, toggled to false, error: both go back to true.
        val original = currentState.notifs
        
        // isUpdatingNotifs is set together with the new value, so a second toggle arriving during
        // the server call hits the early return above.
        updateState { s -> (s as NotificationState).copy(notifs = state.notifs, isUpdatingNotifs = true) }
        userLocalDataSource.savePushEnabled(state.notifs)
            // Only notifs carries a value; showPreview, muteGroups, mutePrivate and message are
            // passed as null.
            val result = userRepository.updateNotificationSettings(
                pushEnabled = state.notifs,
                showPreview = null,
                soundEnabled = null,
                vibrationEnabled = null,
                groupChatsMuted = null
            )
        when (result) {
            is ResultState.Success<*> -> 
                updateState { (it as NotificationState).copy(isUpdatingNotifs = false) }
            is ResultState.Error<*> -> {
                // Restore the previous value when the server rejects the change
                updateState { (it as NotificationState).copy(isUpdatingNotifs = false, notifs = original) }
                userLocalDataSource.savePushEnabled(original)
                // Emitted after the rollback, so state already shows the original value when the
                // error surfaces.
                emitError(result.error)
            }
        }
    }
}
