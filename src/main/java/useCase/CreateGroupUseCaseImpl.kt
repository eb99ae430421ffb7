/*
 * Validates group parameters and hands creation to GroupRepository. A blank name or an empty
 * member list returns a ResultState.Error with code 400. Otherwise the trimmed name, the cleaned
 * description and the four flags, packed into GroupServiceEntity.Settings, are passed on. The
 * repository's result is returned unchanged.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import entity.response.GroupServiceEntity
import repository.GroupRepository

class CreateGroupUseCaseImpl(
    private val groupRepository: GroupRepository,
) : CreateGroupUseCase {

    override suspend fun invoke(params: CreateGroupUseCase.Params): Any {
        val trimmedName = params.name.trim()
        if (trimmedName.isBlank()) {
            return ResultState.Error<GroupServiceEntity.Group>(ErrorEntity.Error("نام گروه نمی‌تواند خالی باشد", responseCode = 400))
        }
        if (params.members.isEmpty()) {
            return ResultState.Error<GroupServiceEntity.Group>(ErrorEntity.Error("حداقل یک عضو برای ساخت گروه لازم است", responseCode = 400))
        }

        // A whitespace-only description becomes null, so "  " is sent as no description rather
        // than as an empty string.
        val description = params.description?.trim()?.takeIf { it.isNotBlank() }

        return groupRepository.createGroup(
            name = trimmedName,
            description = description,
            avatarUrl = params.avatarUrl,
            members = params.members,
            settings = GroupServiceEntity.Settings(
                editGroupSettings = params.editGroupSettings,
                sendNewMessages = params.sendNewMessages,
                addOtherMembers = params.addOtherMembers,
                inviteViaLink = params.inviteViaLink,
            ),
        )
    }
}
