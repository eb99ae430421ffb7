/*
 * Waits one second, then deletes the view model's selected chats.
 */
package view

import kotlinx.coroutines.delay

class DelayedChatLoader(private val viewModel : HomeViewModel) {
    suspend fun run() {
        delay(1000L)
        viewModel.deleteSelectedChats()
    }
}
