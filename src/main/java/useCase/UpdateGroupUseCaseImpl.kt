/*
 * Trims the group id and name and stops early with a 400 error result if either is blank. The
 * repository is called only when both checks pass.
 */
package useCase

import entity.ErrorEntity
import entity.response.GroupServiceEntity
import entity.ResultState
import repository.GroupRepository

class UpdateGroupUseCaseImpl(
    private val groupRepository: GroupRepository
) : UpdateGroupUseCase {

    override suspend fun invoke(params: UpdateGroupUseCase.Params): ResultState<GroupServiceEntity.Group> {

        val groupId = params.groupId.trim()
        if (groupId.isBlank()) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "شناسه گروه نامعتبر است",
                    responseCode = 400
                )
            )
        }

        val name = params.name.trim()
        if (name.isBlank()) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "نام گروه نمی‌تواند خالی باشد",
                    responseCode = 400
                )
            )
        }

        // The trimmed id and name are sent instead of the raw params. A null description becomes
        // an empty string, and avatarUrl passes through untrimmed.
        return groupRepository.updateGroup(
            groupId = groupId,
            name = name,
            description = params.description?.trim() ?: "",
            avatarUrl = params.avatarUrl,
        )
    }
}
