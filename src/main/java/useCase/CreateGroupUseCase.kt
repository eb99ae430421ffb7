/*
 * Declares the group-creation contract: Params bundles the name, optional description and avatar,
 * the members and four permission flags that default to false.
 */
package useCase

import repository.CreateGroupMember

interface CreateGroupUseCase {
    data class Params(
        val name: String,
        val description: String?,
        val avatarUrl: String?,
        val members: List<CreateGroupMember>,
        val editGroupSettings: Boolean = false,
        val sendNewMessages: Boolean = false,
        val addOtherMembers: Boolean = false,
        val inviteViaLink: Boolean = false,
    )

    suspend operator fun invoke(params: Params): Any
}
