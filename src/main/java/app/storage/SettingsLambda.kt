/*
 * A state reducer that stores new auto-download settings. When `v` is 0 it also hides the media
 * settings sheet; any other value leaves the sheet's visibility as it was.
 */
package app.storage

import app.model.AutoDownloadSettings

class SettingsLambda(
    private val s: AutoDownloadSettings,
    private val v: Int,
) : (StorageManagementState) -> StorageManagementState {
    override fun invoke(p1: StorageManagementState): StorageManagementState =
        when (v) {
            0 -> {
                p1.copy(
                    currentDataUsageSettings = s,
                    showMediaSettingsSheet = false,
                )
            }

            else -> {
                // Any `v` other than 0, for example the 1 passed by `loadSettings`, reaches this
                // branch.
                p1.copy(currentDataUsageSettings = s)
            }
        }
}
