package view.storageManagement

import download.AutoDownloadChannelSettings
import download.NetworkType

/**
 * Carries a network type together with a full settings value.
 */
data class OnMediaSettingsUpdated(
    val networkType: NetworkType,
    val settings: AutoDownloadChannelSettings,
) : MediaSettingsEvent
