/*
 * Serializable snapshot of one folder, with its chat ids empty by default.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapFolderSnapshot(
    val id: String,
    val name: String,
    val order: Int,
    val chatIds: List<String> = emptyList(),
)
