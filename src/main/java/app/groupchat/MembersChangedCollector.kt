/*
 * Replaces the UI state's member list whenever this chat's group members change; other groups'
 * events are ignored.
 */
package app.groupchat

import kotlinx.coroutines.flow.update

private suspend fun GroupChatViewModel.collectMembersChanged() {
    groupRepository.observeMembersChanged()
        .collect { event ->
            if (event.groupId == chatId) {
                _uiState.update { it.copy(members = event.members) }
            }
        }
}
