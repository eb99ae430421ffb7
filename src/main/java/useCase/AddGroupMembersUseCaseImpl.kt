/*
 * Normalizes the group id and member ids and rejects empty input with code 400. The cleaned values
 * go to GroupRepository.addMembers, whose result is returned.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import repository.GroupRepository

class AddGroupMembersUseCaseImpl(
    private val groupRepository: GroupRepository
) : AddGroupMembersUseCase {
    override suspend operator fun invoke(params: AddGroupMembersUseCase.Params): ResultState<Unit> {
        val trimmedGroupId = params.groupId.trim()
        if (trimmedGroupId.isBlank()) {
            return ResultState.Error(ErrorEntity.Error("شناسه گروه نامعتبر است", responseCode = 400))
        }
        // Ids are trimmed, blanks dropped, then duplicates removed: [" a", "a ", ""] becomes
        // ["a"].
        val validIds =
            params.memberIds.map { it.trim() }.filter { it.isNotBlank() }.distinct()
        if (validIds.isEmpty()) {
            return ResultState.Error(ErrorEntity.Error("حداقل یک عضو برای افزودن لازم است", responseCode = 400))
        }
        return groupRepository.addMembers(trimmedGroupId, validIds)
    }
}
