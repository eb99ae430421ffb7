/*
 * Holds the arguments for one deferred call that passes them unchanged to the view model's
 * uploadFile.
 */
package chat2

import app.chat.ChatPageViewModel

class ChatLoadCoroutine(
    val viewModel: ChatPageViewModel,
    val chatId: String,
    val userId: String,
    val name: String,
    val forceReload: Boolean
) {
    suspend fun load() {
        viewModel.uploadFile(chatId, userId, name, forceReload)
    }
}
