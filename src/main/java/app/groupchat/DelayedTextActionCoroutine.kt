/*
 * Waits 500 ms, then passes both texts to the view model's scrollToHashtagMessage.
 */
package app.groupchat

import kotlinx.coroutines.delay

class DelayedTextActionCoroutine(
    private val viewModel: GroupChatViewModel,
    private val firstText: String,
    private val secondText: String
) {
    suspend fun run() {
        delay(500)
        viewModel.scrollToHashtagMessage(firstText, secondText)
    }
}
