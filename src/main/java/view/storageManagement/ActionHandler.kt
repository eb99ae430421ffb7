package view.storageManagement

import app.profile.resources.AppPreferences
import model.NetworkType

/**
 * Action handlers for [StorageManagementViewModel].
 */
class ActionHandler(private val action: AuthenticationHandler, private val viewModel: StorageManagementViewModel) {
    suspend fun handle() {
        when (action) {
            ActionRequest.NAVIGATE_BACK -> viewModel.emitNavigateBack()
            
            ActionRequest.DISMISS_CALLS_VISIBILITY_DIALOG,
            ActionRequest.SHOW_CALLS_VISIBILITY_DIALOG -> TODO()

            ActionRequest.DISMISS_MEDIA_SHEET -> {
                viewModel.updateState { (it as StorageManagementState).copy(showMediaSettingsSheet = false) }
            }

            is CommonLambdaHolder -> {
                // Title and current channel settings come from the tapped network, so the sheet
                // opens showing that network's values.
                val label = when (action.networkType) {
                    NetworkType.MOBILE -> AppPreferences.mobileSheetTitle to (viewModel.state.value as StorageManagementState).currentDataUsageSettings.mobile
                    NetworkType.WIFI -> AppPreferences.wifiSheetTitle to (viewModel.state.value as StorageManagementState).currentDataUsageSettings.wifi
                    NetworkType.ROAMING -> AppPreferences.roamingSheetTitle to (viewModel.state.value as StorageManagementState).currentDataUsageSettings.roaming
                }
                // Storing the network type with the settings lets a later save target the same
                // channel the sheet shows.
                viewModel.updateState {
                    (it as StorageManagementState).copy(
                        showMediaSettingsSheet = true,
                        sheetTitle = label.first,
                        sheetNetworkType = action.networkType,
                        sheetCurrentSettings = label.second
                    )
                }
            }

            is BubbleLayoutEngine -> {
                // This persists the settings and closes the sheet.
                viewModel.updateSettings(action.networkType, action.settings)
            }
        }
    }
}
