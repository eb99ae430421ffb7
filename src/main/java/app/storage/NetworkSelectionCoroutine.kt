/*
 * Handles every network-selection event for `StorageManagementViewModel` by refreshing, closing
 * the sheet, opening it for one network, or saving that network's edited settings. Opening reads
 * the current settings out of state, so the sheet always starts from what state held at the moment
 * of the tap.
 */
package app.storage

import app.model.NetworkType
import strings.AppStrings

suspend fun StorageManagementViewModel.selectNetwork(networkSelection: NetworkSelection) {
    when (networkSelection) {
        SpecialNetworkSelection.Refresh -> {
            refresh()
        }

        SpecialNetworkSelection.ServerStorage -> {
            TODO()
        }

        SpecialNetworkSelection.LocalStorage -> {
            TODO()
        }

        SpecialNetworkSelection.DismissMediaSettings -> {
            updateState { it.copy(showMediaSettingsSheet = false) }
        }

        is SpecificNetworkSelection -> {
            val networkType = networkSelection.networkType
            // The `when` over `NetworkType` has no `else`, so adding a network type will fail to
            // compile until it gets a title and a settings source here.
            val (title, currentSettings) =
                when (networkType) {
                    NetworkType.MOBILE_DATA ->
                        AppStrings.mobileDataTitle to state.value.currentDataUsageSettings.mobile
                    NetworkType.WIFI ->
                        AppStrings.wifiTitle to state.value.currentDataUsageSettings.wifi
                    NetworkType.ROAMING ->
                        AppStrings.roamingTitle to state.value.currentDataUsageSettings.roaming
                }
            // Title, network type and settings are written in the same copy that shows the sheet,
            // so the sheet never appears with values left over from another network.
            updateState {
                it.copy(
                    sheetTitle = title,
                    sheetNetworkType = networkType,
                    sheetCurrentSettings = currentSettings,
                    showMediaSettingsSheet = true,
                )
            }
        }

        is OnMediaSettingsUpdated -> {
            // The sheet's open state is not changed here.
            updateSettings(
                networkType = networkSelection.networkType,
                mediaSetting = networkSelection.settings,
            )
        }
    }
}
