/*
 * Loads every message of the current chat and drops deleted, system and call entries. It sorts the
 * rest with SortingComparator(0) and stores them as foundedMessages. isLoading is set before the
 * fetch and cleared on success and on failure, so the spinner does not stay on after an error.
 */
package app.chat2

import co.touchlab.kermit.Logger
import app.chat.status.MessageStatus
import app.chat.status.MessageType

suspend fun LoadMessagesCoroutine(viewModel: CallConsumeRequestCompanion) {
    viewModel.updateState { it.copy(isLoading = true) }
    try {
       val allMessage= viewModel.chatRepository.getAllMessagesByChatId(viewModel.chatId.value)
            val allMessageWithoutDeleted = allMessage.filter { it.status != MessageStatus.DELETED }
        // System and call entries are not searchable
        val allMessageWithoutDeletedAndSystem= allMessageWithoutDeleted.filter { it.type != MessageType.SYSTEM && it.type != MessageType.CALL }

        val sortedYourList = allMessageWithoutDeletedAndSystem.sortedWith(SortingComparator(0))

        viewModel.updateState { it.copy(isLoading = false, foundedMessages = sortedYourList) }
    } catch (e: Exception) {
        Logger.e("ChatSearchPageVM: Failed to load messages: ${e.message}")
        // On failure only the error is logged and foundedMessages keeps its earlier value.
        viewModel.updateState { it.copy(isLoading = false) }
    }
}
