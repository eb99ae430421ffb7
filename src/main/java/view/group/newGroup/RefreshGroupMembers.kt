/*
 * Loads the group's stored member ids and publishes them to existingMemberUserIds. It then
 * recomputes the filtered contacts from the current search text and pushes both into state. When
 * checkMembership is set and nothing is stored, it first refreshes members, but only if the
 * current user belongs to the group.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import app.chat.camera.DispatchLambda

internal class RefreshGroupMembers(
    private val checkMembership: Boolean,
    private val viewModel: NewGroupViewModel,
    private val groupId: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no members are stored locally, refresh them if the current user belongs to the group
        if (checkMembership) {
            val localMemberUserIds = viewModel.groupRepository.getMemberUserIds(groupId)
            if (localMemberUserIds.isEmpty()) {
                val isMember = viewModel.groupRepository.isCurrentUserMember(groupId)
                if (isMember) {
                    viewModel.groupRepository.refreshMembers(groupId)
                }
            }
        }

        // The ids are read again after the possible refresh, so the published set includes any
        // refreshed members.
        val existingUserIds = viewModel.groupRepository.getMemberUserIds(groupId)
        viewModel.existingMemberUserIds.value = existingUserIds
        val filtered = NewGroupViewModel.filterContacts(viewModel.searchText.value, viewModel.allContacts.value)
        viewModel.updateState { DispatchLambda(14, filtered, existingUserIds).invoke(it) }
    }
}
