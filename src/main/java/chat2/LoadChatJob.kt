/*
 * Loads the chat by id and stops if none is found. Otherwise it merges the chat's metadata into
 * state, then ensures the peer contact, reloads messages and may show the share hint, in that
 * order.
 */
package chat2

import app.chat.ChatPageViewModel
import app.logging.Log2 as Log

class LoadChatJob(private val owner: ChatPageViewModel) {
    suspend fun execute() {
        val chat = owner.chatRepository.getChatById(owner.chatId) ?: return
        owner.updateState { it.withChatMetadata(chat) }
        Log.i("ChatPageVM: loaded chat chatId=${owner.chatId} receiverId=${chat.receiverId} title=${chat.title}")
        owner.ensurePeerContact()
        owner.reloadMessages()
        owner.maybeShowShareHint()
    }
}
