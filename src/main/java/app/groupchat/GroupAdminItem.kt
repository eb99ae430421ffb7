/*
 * Holds one group admin's user id, optional name, phone, direct chat id and last seen, plus online
 * status.
 */
package app.groupchat

data class GroupAdminItem(
    val userId: String, val displayName: String?, val phoneNumber: String?,
    val directChatId: String?, val lastSeen: Long?, val isOnline: Boolean
)
