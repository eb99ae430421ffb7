/*
 * Maps a nullable role string to a member role, ignoring letter case.
 */
package app.group.members

import entity.response.GroupServiceEntity

/**
 * Parses member role from string.
 * Supports OWNER, ADMIN, MEMBER; anything else is UNSPECIFIED.
 */
fun parseMemberRole(role: String?): GroupServiceEntity.MemberRole {
    // A null role skips uppercase and falls to UNSPECIFIED, while "admin" still matches ADMIN.
    return when (role?.uppercase()) {
        "OWNER" -> GroupServiceEntity.MemberRole.OWNER
        "ADMIN" -> GroupServiceEntity.MemberRole.ADMIN
        "MEMBER" -> GroupServiceEntity.MemberRole.MEMBER
        else -> GroupServiceEntity.MemberRole.UNSPECIFIED
    }
}
