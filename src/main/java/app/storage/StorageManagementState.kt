/*
 * Holds the storage screen's UI state: the auto-download settings for each network type, plus
 * fields describing a media-settings sheet, which the view model's initial state leaves closed
 * with every sheet field null.
 */
package app.storage

import app.base.UiState
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.model.NetworkType
import org.jetbrains.compose.resources.StringResource

data class StorageManagementState(
    val callsVisibility: Any? = null,
    val showCallsVisibilityDialog: Boolean = false,
    val currentDataUsageSettings: AutoDownloadSettings,
    val showMediaSettingsSheet: Boolean,
    val sheetTitle: StringResource?,
    val sheetNetworkType: NetworkType?,
    val sheetCurrentSettings: NetworkMediaSettings?
) : UiState
