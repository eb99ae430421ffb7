/*
 * Trims the group id and name and stops early with a 400 error result if either is blank. The
 * repository is called only when both checks pass.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import repository.GroupRepository

class UpdateGroupUseCaseImpl(
    private val groupRepository: GroupRepository
) : UpdateGroupUseCase {

    override suspend fun invoke(params: UpdateGroupUseCase.Params): ResultState<Unit> {

        val groupId = params.groupId.trim()
        if (groupId.isBlank()) {
            return ResultState.Error(
                ErrorEntity.Error(
                    message = "شناسه گروه نامعتبر است",
                    code = 400
                )
            )
        }

        val name = params.name.trim()
        if (name.isBlank()) {
            return ResultState.Error(
                ErrorEntity.Error(
                    message = "نام گروه نمی‌تواند خالی باشد",
                    code = 400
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
