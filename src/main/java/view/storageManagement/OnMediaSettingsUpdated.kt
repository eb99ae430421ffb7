/*
 * Event carrying a network type and the media settings chosen for it.
 */
package view.storageManagement

import app.model.NetworkMediaSettings
import app.model.NetworkType

data class OnMediaSettingsUpdated(
    val networkType: NetworkType,
    val settings: NetworkMediaSettings,
) : MediaSettingsEvent
