/*
 * Holds the row data for one group member; both flags are derived from the single stored role.
 */
package app.group.members

import entity.response.GroupServiceEntity

data class GroupMemberItem(
    val userId: String,
    val displayName: String?,
    val phoneNumber: String?,
    val directChatId: String?,
    val lastSeen: Long?,
    val isOnline: Boolean,
    val role: GroupServiceEntity.MemberRole,
    val isMe: Boolean
) {
    /**
     * Only one role is stored, so isAdmin and isOwner are never both true.
     */
    val isAdmin: Boolean get() = role == GroupServiceEntity.MemberRole.ADMIN
    val isOwner: Boolean get() = role == GroupServiceEntity.MemberRole.OWNER
}
