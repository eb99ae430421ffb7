/*
 * Fetches the chat by chatId on viewModelScope and, only if found, maps it into the state.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import chat2.ChatInfoMapper
import kotlinx.coroutines.launch

fun GroupChatViewModel.loadChat() {
    viewModelScope.launch {
        val chat = chatRepository.getChatById(chatId)
        if (chat != null) {
            updateState { ChatInfoMapper(chat, 1).transform(it) }
        }
    }
}
