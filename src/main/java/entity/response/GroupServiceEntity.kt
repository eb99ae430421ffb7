/*
 * Response models for a group service: the group record, its members, member listing and adding
 * results, and group settings. Each model subclasses the sealed GroupServiceEntity, so a `when`
 * over one can be exhaustive. Settings is its own subtype and is also embedded in Group and
 * UpdateSettingsResult.
 */
package entity.response

sealed class GroupServiceEntity {
    /**
     * groupSettings has no default, so callers must pass null explicitly when settings are absent.
     */
    data class Group(
    val id: String,
    val name: String = "",
    val description: String? = null,
    val ownerId: String,
    val createdBy: String,
    val membersCount: Int,
    val adminsCount: Int,
    val maxMembers: Int,
    val version: Int = 0,
    val createdAt: String,
        val updatedAt: String,
        val groupSettings: Settings?
    ): GroupServiceEntity()

    data class Member(
    val userId: String,
    val role: MemberRole,
        val joinedAt: String,
        val displayName: String = "",
    ): GroupServiceEntity()

    /**
     * totalCount is set independently of members, so it need not equal members.size.
     */
    data class ListMembersResult(
    val members: List<Member>,
        val totalCount: Int,
    ): GroupServiceEntity()

    data class AddMemberResult(
    val addedUserIds: List<String>,
        val skippedUserIds: List<String>,
    ): GroupServiceEntity()

    enum class JoinPolicy {
        UNSPECIFIED,
        INVITE_ONLY,  // Присоединяться можно только по приглашению
        LINK,         // Можно вступить по ссылке
        REQUEST,
    }

    /**
     * Every field has a default, so Settings() yields all permissions false and
     * JoinPolicy.UNSPECIFIED.
     */
    data class Settings(
    val editGroupSettings: Boolean = false,
        val sendNewMessages: Boolean = false,
        val addOtherMembers: Boolean = false,
        val inviteViaLink: Boolean = false,
        val groupId: String = "",
        val joinPolicy: JoinPolicy = JoinPolicy.UNSPECIFIED,
        val updatedAt: String = "",
    ): GroupServiceEntity()

    data class UpdateSettingsResult(
    val settings: Settings,
    ): GroupServiceEntity()

    /**
     * Not a GroupServiceEntity subtype; UNSPECIFIED comes first, matching JoinPolicy.
     */
    enum class MemberRole {
        UNSPECIFIED, OWNER, ADMIN, MEMBER,
    }
}
