/*
 * Event carrying a network type and its edited media settings.
 */
package app.storage

import app.model.NetworkMediaSettings
import app.model.NetworkType

data class OnMediaSettingsUpdated(
    val networkType: NetworkType,
    val settings: NetworkMediaSettings,
) : NetworkSelection
