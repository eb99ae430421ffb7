/*
 * When the current user rejoins this chat's group, stores the new group info, marks the user a
 * member again and clears any earlier join or leave error.
 */
package app.groupchat

import kotlinx.coroutines.flow.update

private suspend fun GroupChatViewModel.collectRejoinedGroup() {
    groupRepository.observeRejoinedGroup()
        .collect { event ->
            if (event.groupId == chatId) {
                _uiState.update {
                    it.copy(
                        groupInfo = event.group,
                        isCurrentUserMember = true,
                        leaveError = null,
                        joinError = null
                    )
                }
            }
        }
}
