/*
 * Fetches the chat by id; a found chat updates the title through ChatTitleMapper, otherwise a
 * ClearItemsCommand update is applied.
 */
package app.groupchat

import app.chat.ChatTitleMapper
import dataModel.Chat

private suspend fun GroupChatViewModel.loadChatCoroutine() {

    val chat: Chat? = chatRepository.getChatById(chatId)
    if (chat != null) {
        val titleUpdate = ChatTitleMapper(chat, 2)
        updateState(titleUpdate)
    } else {
        val clearUpdate = ClearItemsCommand(7)
        updateState(clearUpdate)
    }

}
