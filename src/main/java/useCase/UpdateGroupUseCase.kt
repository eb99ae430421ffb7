/*
 * Describes how to update a group's name, description and avatar, returning the updated group or an
 * error.
 */
package useCase

import entity.response.GroupServiceEntity
import entity.ResultState

interface UpdateGroupUseCase {
    suspend operator fun invoke(params: Params): ResultState<GroupServiceEntity.Group>

    data class Params(
        val groupId: String,
        val name: String,
        val description: String?,
        val avatarUrl: String?
    )
}
