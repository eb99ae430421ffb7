/*
 * Applies GroupStateReducer 13 to the view model after a 500 ms delay.
 */
package app.groupchat

import kotlinx.coroutines.delay

class DelayedEmitCoroutine(private val viewModel: GroupChatViewModel) {
    suspend fun run() {
        delay(500)
        viewModel.updateState(GroupStateReducer(13))
    }
}
