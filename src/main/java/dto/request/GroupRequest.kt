/*
 * Declares the serializable request bodies for group operations as subclasses of one sealed class,
 * so a `when` over a body can cover every case without an else branch.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
sealed class GroupRequest {

    @Serializable
    data class CreateGroupBody(
        val groupName: String,
        val description: String?,
        val avatarUrl: String?,
        val members: List<String>
    ) : GroupRequest()

    @Serializable
    data class UpdateGroupBody(
        val groupName: String?,
        val description: String?
    ) : GroupRequest()


    @Serializable
    data class AddMembersBody(
        val members: List<String>
    ) : GroupRequest()


    @Serializable
    data class DeleteMemberBody(
        val targetUserId: String
    ) : GroupRequest()


    @Serializable
    data class ChangeRoleBody(
        val targetUserId: String
    ):GroupRequest()
}
