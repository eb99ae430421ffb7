/*
 * Serializable payload that carries all folder snapshots as one list.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapFoldersPlaintext(
    val folders: List<DeviceBootstrapFolderSnapshot>,
)
