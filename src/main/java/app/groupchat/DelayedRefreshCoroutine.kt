/*
 * Waits 500 ms, then refreshes state only if the chat shown is still the given group.
 */
package app.groupchat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun delayedRefresh(groupChatVm: GroupChatViewModel, groupId: String, scope: CoroutineScope) {
    delay(500L)
    if (groupChatVm.currentState.chatId == groupId) {
        groupChatVm.refreshState(GroupChatStateUpdate(15))
    }
}
