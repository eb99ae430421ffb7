/*
 * Describes how to update a group's name, description and avatar, returning a Unit result or an
 * error.
 */
package useCase

import entity.ResultState

interface UpdateGroupUseCase {
    suspend operator fun invoke(params: Params): ResultState<Unit>

    data class Params(
        val groupId: String,
        val name: String,
        val description: String?,
        val avatarUrl: String?
    )
}
