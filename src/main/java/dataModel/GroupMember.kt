/*
 * Immutable group membership entry whose role defaults to "MEMBER" when none is given.
 */
package dataModel

data class GroupMember(
    val groupId: String,
    val userId: String,
    val displayName: String?,
    val username: String?,
    val role: String = "MEMBER",
    val joinedAt: Long? = null
)
