/*
 * Group id, a device hash string and the list of GroupDevice entries.
 */
package dataModel

data class GroupDevicesSnapshot(
    val groupId: String,
    val deviceHash: String,
    val devices: List<GroupDevice>
)
