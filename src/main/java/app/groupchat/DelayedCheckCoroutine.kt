/*
 * Waits 500 ms, then clears items only if state still holds expectedId.
 */
package app.groupchat

import kotlinx.coroutines.delay

private suspend fun GroupChatViewModel.delayedCheckCoroutine(expectedId: String) {

    delay(500)
    if ((state() as GroupChatState).chatId == expectedId) {
        val clearUpdate = ClearItemsCommand(14)
        updateState(clearUpdate)
    }

}
