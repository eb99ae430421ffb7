/*
 * Ranks member roles for sorting, smaller numbers first.
 */
package app.group.members

import entity.response.GroupServiceEntity

// Role priority for sorting (lower = higher priority)
// Order: Owner (0), Admin (1), Member (2)
internal fun getRolePriority(role: GroupServiceEntity.MemberRole): Int {
    return when (role) {
        GroupServiceEntity.MemberRole.OWNER -> 0
        GroupServiceEntity.MemberRole.ADMIN -> 1
        GroupServiceEntity.MemberRole.MEMBER -> 2
        // UNSPECIFIED shares the MEMBER rank, so unknown roles sort among plain members.
        GroupServiceEntity.MemberRole.UNSPECIFIED -> 2
    }
}
