/*
 * Immutable UI state for the storage page: the auto-download settings for each network, plus what
 * the settings sheet shows, whose fields stay null until a network is clicked.
 */
package view.storageManagement

import org.jetbrains.compose.resources.StringResource
import app.base.UiState
import app.model.NetworkMediaSettings
import app.model.AutoDownloadSettings
import app.model.NetworkType

data class StorageManagementState(
    val callsVisibility: Any? = null,
    val showCallsVisibilityDialog: Boolean = false,
    val currentDataUsageSettings: AutoDownloadSettings,
    val showMediaSettingsSheet: Boolean = false,
    val sheetTitle: StringResource? = null,
    val sheetNetworkType: NetworkType? = null,
    val sheetCurrentSettings: NetworkMediaSettings? = null,
): UiState
