/*
 * Reports group presence either as one member's online change or as a whole online count.
 */
package dataModel

sealed interface GroupOnlinePresenceEvent {
    val groupId: String

    data class Delta(override val groupId: String, val isOnline: Boolean) : GroupOnlinePresenceEvent
    data class Snapshot(override val groupId: String, val onlineCount: Int) : GroupOnlinePresenceEvent
}
