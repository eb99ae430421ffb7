/*
 * Finds the chat id for the view model's user and turns that chat's messages into groups that are
 * pushed as state. If no id is found, or the load throws, it logs and pushes a different state
 * code instead. Every run first pushes StateReducer(22), then follows with 23, 24 or a
 * ProfileLoadRequest carrying code 11.
 */
package sharedmedia

import app.config.LogLevel2
import app.config.LogRegistry
import reducers.StateReducer
import updates.ProfileLoadRequest

public class LoadMediaMessagesCoroutine(private val viewModel: DragStateSetter) {
    public suspend fun run() {
        viewModel.updateState(StateReducer(22))
        // A chat id already in chatIdState is used first. The contact lookup by userId runs only
        // when it is null, and a missing contact also gives null.
        val chatId: String? = if (viewModel.chatIdState.value != null) {
            viewModel.chatIdState.value as String?
        } else {
            val contact = viewModel.contactRepository.getContactByUserId(viewModel.userIdState.value)
            contact?.directChatId
        }
        
        if (chatId == null) {
            val warnMsg = "SharedMediaPageVM: Could not find chatId for userId ${viewModel.userIdState.value}"
            val logger = LogRegistry.DEFAULT
            val logLevel2 = LogLevel2.Warn
            // The message is logged only when the logger's level is at or below Warn.
            if (logger.settings.level <= logLevel2) {
                logger.log(logLevel2, warnMsg)
            }
            viewModel.updateState(StateReducer(23))
            return
        }
        
        try {
            val messages = viewModel.loadMessages(chatId)
            val groups = viewModel.mapMessages(messages)
            viewModel.updateState(ProfileLoadRequest(groups, 11))
        } catch (e: Exception) {
            val errorMsg = "SharedMediaPageVM: Error loading media messages: ${e.message}"
            val logger = LogRegistry.DEFAULT
            val logLevel2 = LogLevel2.Error
            if (logger.settings.level <= logLevel2) {
                logger.log(logLevel2, errorMsg)
            }
            viewModel.updateState(StateReducer(24))
        }
    }
}
