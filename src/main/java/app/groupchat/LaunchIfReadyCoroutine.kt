/*
 * When a draft is pending and the chat is neither loading nor read-only, signals OnInputReady
 * first, then launches member event observation in the given scope.
 */
package app.groupchat

import app.members.ListMembersEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchIfReadyCoroutine(
    state: GroupChatState,
    callback: (GroupChatEvent) -> Unit,
    scope: CoroutineScope,
    handler: ListMembersEventScope,
) {
    if (state.pendingDraft != null && !state.isLoading && !state.isReadOnly) {
        callback(OnInputReady)
        val onClick = ClickHandler(callback, 1)
        scope.launch {
            observeMemberEvents(handler, callback, onClick)
        }
    }
}
