package view.storageManagement

import app.model.NetworkType

/**
 * What the storage screen sends its view model. A network row opens that network's sheet;
 * saving the sheet is [OnMediaSettingsUpdated].
 */
sealed interface MediaSettingsEvent {
    data object NavigateBack : MediaSettingsEvent
    data object ShowCallsVisibilityDialog : MediaSettingsEvent
    data object DismissCallsVisibilityDialog : MediaSettingsEvent
    data object SheetDismiss : MediaSettingsEvent

    sealed class NetworkSettingsClicked(val networkType: NetworkType) : MediaSettingsEvent
    data object MobileSettingsClicked : NetworkSettingsClicked(NetworkType.MOBILE_DATA)
    data object WifiSettingsClicked : NetworkSettingsClicked(NetworkType.WIFI)
    data object RoamingSettingsClicked : NetworkSettingsClicked(NetworkType.ROAMING)
}
