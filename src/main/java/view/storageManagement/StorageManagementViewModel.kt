/*
 * Holds the storage page state, loads the saved auto-download settings when created and saves
 * edited ones through AutoDownloadSettingsUseCases. Events go through sendEvent to ActionHandler,
 * which calls back into updateSettings or updateState.
 */
package view.storageManagement

import app.base.BaseViewModel
import app.base.UiState
import useCase.AutoDownloadSettingsUseCases
import app.model.NetworkMediaSettings
import app.model.AutoDownloadSettings
import app.model.NetworkType

class StorageManagementViewModel(
    private val autoDownloadUseCases: AutoDownloadSettingsUseCases
) : BaseViewModel<StorageManagementState>() {

    init {
        // Until this load finishes, the page shows the defaults from getInitialState.
        launchInViewModelScope {
            val currentSettings = autoDownloadUseCases.getSettings()
            updateState { (it as StorageManagementState).copy(currentDataUsageSettings = currentSettings) }
        }
    }

    /** The page's events, each handled by [ActionHandler] in the view model's scope. */
    fun sendEvent(event: MediaSettingsEvent) {
        launchInViewModelScope { ActionHandler(event, this@StorageManagementViewModel).handle() }
    }

    suspend fun updateSettings(networkType: NetworkType, settings: NetworkMediaSettings) {
        // Only the chosen network's entry is replaced; for example, WIFI keeps mobile and roaming
        // from the current state.
        val current = (uiState.value as StorageManagementState).currentDataUsageSettings
        val updated = when(networkType) {
            NetworkType.MOBILE_DATA -> current.copy(mobile = settings)
            NetworkType.WIFI -> current.copy(wifi = settings)
            NetworkType.ROAMING -> current.copy(roaming = settings)
        }
        // Saves before touching the state, so if saveSettings throws, the shown settings and the
        // open sheet stay unchanged.
        autoDownloadUseCases.saveSettings(updated)
        updateState { (it as StorageManagementState).copy(currentDataUsageSettings = updated, showMediaSettingsSheet = false) }
    }

    override fun getInitialState(): StorageManagementState {
        return StorageManagementState(
            currentDataUsageSettings = AutoDownloadSettings(
                wifi = NetworkMediaSettings(true, false, true, true),
                mobile = NetworkMediaSettings(true, false, false, false),
                roaming = NetworkMediaSettings(false, false, false, false)
            )
        )
    }
}
