/*
 * Adds members to a group; Params holds the group id and member ids.
 */
package useCase

import entity.ResultState

interface AddGroupMembersUseCase {
    data class Params(val groupId: String, val memberIds: List<String>)
    suspend operator fun invoke(params: Params): ResultState<Unit>
}
