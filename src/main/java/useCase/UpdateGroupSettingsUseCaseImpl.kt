/*
 * Performs the settings update by passing each Params field to the repository and returning its
 * result unchanged, with no validation or trimming.
 */
package useCase

import entity.ResultState
import repository.GroupRepository

class UpdateGroupSettingsUseCaseImpl(
    private val groupRepository: GroupRepository
) : UpdateGroupSettingsUseCase {

    override suspend fun invoke(params: UpdateGroupSettingsUseCase.Params): ResultState<*> {
        // Null flags go to the repository as null and are not replaced with defaults here.
        return groupRepository.updateGroupSettings(
            groupId = params.groupId,
            editGroupSettings = params.editGroupSettings,
            sendNewMessages = params.sendNewMessages,
            addOtherMembers = params.addOtherMembers,
            inviteViaLink = params.inviteViaLink
        )
    }
}
