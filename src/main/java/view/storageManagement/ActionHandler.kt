/*
 * Turns one MediaSettingsEvent into a change on StorageManagementViewModel: navigating back,
 * opening or closing the network settings sheet, or saving new settings. Each instance handles a
 * single event. The view model builds one for every event it is sent and calls handle inside its
 * own scope, so all state edits go through the view model's updateState.
 */
package view.storageManagement

import app.profile.resources.AppPreferences
import app.model.NetworkType

/**
 * Action handlers for [StorageManagementViewModel].
 */
class ActionHandler(private val action: MediaSettingsEvent, private val viewModel: StorageManagementViewModel) {
    suspend fun handle() {
        when (action) {
            MediaSettingsEvent.NavigateBack -> viewModel.navigateBack()
            
            MediaSettingsEvent.DismissCallsVisibilityDialog,
            MediaSettingsEvent.ShowCallsVisibilityDialog -> TODO()

            MediaSettingsEvent.SheetDismiss -> {
                // Closing the sheet changes only the visibility flag; sheetTitle, sheetNetworkType
                // and sheetCurrentSettings keep their last values.
                viewModel.updateState { (it as StorageManagementState).copy(showMediaSettingsSheet = false) }
            }

            is MediaSettingsEvent.NetworkSettingsClicked -> {
                // Pairs the sheet title with that network's stored settings; for example, ROAMING
                // gives roamingSheetTitle together with currentDataUsageSettings.roaming.
                val label = when (action.networkType) {
                    NetworkType.MOBILE_DATA -> AppPreferences.mobileSheetTitle to (viewModel.uiState.value as StorageManagementState).currentDataUsageSettings.mobile
                    NetworkType.WIFI -> AppPreferences.wifiTitle.value to (viewModel.uiState.value as StorageManagementState).currentDataUsageSettings.wifi
                    NetworkType.ROAMING -> AppPreferences.roamingSheetTitle to (viewModel.uiState.value as StorageManagementState).currentDataUsageSettings.roaming
                }
                viewModel.updateState {
                    (it as StorageManagementState).copy(
                        showMediaSettingsSheet = true,
                        sheetTitle = label.first,
                        sheetNetworkType = action.networkType,
                        sheetCurrentSettings = label.second
                    )
                }
            }

            is OnMediaSettingsUpdated -> {
                // Saving also closes the sheet, because updateSettings clears
                // showMediaSettingsSheet.
                viewModel.updateSettings(action.networkType, action.settings)
            }
        }
    }
}
