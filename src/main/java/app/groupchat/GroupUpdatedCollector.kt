/*
 * Copies each group update for this chat into the UI state; updates for other groups are ignored.
 */
package app.groupchat

import kotlinx.coroutines.flow.update

private suspend fun GroupChatViewModel.collectGroupUpdated() {
    groupRepository.observeGroupUpdated()
        .collect { event ->
            if (event.group.groupId == chatId) {
                _uiState.update { it.copy(groupInfo = event.group) }
            }
        }
}
