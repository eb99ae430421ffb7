/*
 * Keeps the storage screen's auto-download settings in state. On creation it starts collecting the
 * settings stream from the use cases. updateSettings replaces one network type's media settings,
 * saves the whole settings object and writes it back to state. Until the first emission arrives,
 * state holds hard-coded defaults.
 */
package app.storage

import app.base.BaseViewModel
import app.base.UiState
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.model.NetworkType
import useCase.AutoDownloadSettingsUseCases

class StorageManagementViewModel(
    private val autoDownloadUseCases: AutoDownloadSettingsUseCases
) : BaseViewModel<StorageManagementState>() {

    init {
        intent { loadSettings() }
    }

    /**
     * collect suspends for as long as the stream keeps emitting, so every emission overwrites the
     * settings held in state.
     */
    private suspend fun loadSettings() {
        autoDownloadUseCases.observeSettings().collect { settings ->
            reduce { copy(currentDataUsageSettings = settings) }
        }
    }

    suspend fun updateSettings(networkType: NetworkType, mediaSetting: NetworkMediaSettings) {
        val current = (uiState.value as StorageManagementState).currentDataUsageSettings
        val newSettings = when (networkType) {
            NetworkType.MOBILE -> current.copy(mobileSettings = mediaSetting)
            NetworkType.WIFI -> current.copy(wifiSettings = mediaSetting)
            NetworkType.ROAMING -> current.copy(roamingSettings = mediaSetting)
        }
        // State changes only after saveSettings returns, so a save that throws leaves state as it
        // was.
        autoDownloadUseCases.saveSettings(newSettings)
        reduce { copy(currentDataUsageSettings = newSettings) }
    }

    override fun getInitialState(): StorageManagementState = StorageManagementState(
        currentDataUsageSettings = AutoDownloadSettings(
            mobileSettings = NetworkMediaSettings(),
            wifiSettings = NetworkMediaSettings(videos = false, music = false),
            roamingSettings = NetworkMediaSettings(false, false, false, false)
        ),
        showMediaSettingsSheet = false,
        sheetTitle = null,
        sheetNetworkType = null,
        sheetCurrentSettings = null
    )
}
