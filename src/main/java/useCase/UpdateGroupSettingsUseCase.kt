/*
 * Defines the input for changing a group's permission flags. Only groupId is required, and every
 * flag defaults to null.
 */
package useCase

import entity.ResultState

interface UpdateGroupSettingsUseCase {
    suspend operator fun invoke(params: Params): ResultState<*>

    data class Params(
        val groupId: String,
        val editGroupSettings: Boolean? = null,
        val sendNewMessages: Boolean? = null,
        val addOtherMembers: Boolean? = null,
        val inviteViaLink: Boolean? = null
    )
}
