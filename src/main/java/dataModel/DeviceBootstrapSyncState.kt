/*
 * Tracks whether a bootstrap sync is running, with its session and target device ids. By default
 * it is idle with no ids.
 */
package dataModel

data class DeviceBootstrapSyncState(
    val isInProgress: Boolean = false,
    val sessionId: String? = null,
    val targetDeviceId: String? = null,
)
