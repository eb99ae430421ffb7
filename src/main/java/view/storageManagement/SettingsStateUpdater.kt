/*
 * A state-update function that puts the given AutoDownloadSettings into a StorageManagementState;
 * kind 0 also hides the media settings sheet, and any other kind leaves it as it is.
 */
package view.storageManagement

import app.base.UiState
import app.model.AutoDownloadSettings

class SettingsStateUpdater(private val settings: AutoDownloadSettings, private val kind: Int) : (UiState) -> UiState {
    override fun invoke(state: UiState) = when (kind) {
        0 -> (state as StorageManagementState).copy(
            currentDataUsageSettings = settings,
            showMediaSettingsSheet = false,
        )
        else -> (state as StorageManagementState).copy(currentDataUsageSettings = settings)
    }
}
