/*
 * Resends one failed message by its client id over the socket. It first needs a receiver id, a
 * stored message and FAILED status, and otherwise logs and returns. It then marks the message
 * SENDING in the repository, socket retry preparation, message store and UI state before sending.
 */
package chat2

import app.chat.ChatPageViewModel
import co.touchlab.kermit.Logger
import app.chat.status.MessageStatus
import kotlin.collections.emptyList

private class RetryFailedSendCoroutine(
    private val viewModel: ChatPageViewModel,
    private val clientMessageId: String
) {
    internal suspend fun run() {
        val rid = viewModel.getReceiverId()
        if (rid.isEmpty()) {
            Logger.w("ChatPageVM: retryFailedSend — empty receiverId")
            return
        }
        val msg = viewModel.chatRepository.getMessageById(clientMessageId)
        if (msg == null) {
            Logger.w("ChatPageVM: retryFailedSend — missing message ${"$clientMessageId"}")
            return
        }
        // Only FAILED messages are retried, so repeated taps on a message already in another
        // status are ignored.
        if (msg.status != MessageStatus.FAILED) {
            Logger.i("ChatPageVM: retryFailedSend skipped — status=${msg.status} id=${"$clientMessageId"}")
            return
        }
        // SENDING is recorded before the resend starts so the persisted status matches what the UI
        // shows during the attempt.
        viewModel.chatRepository.updateMessageStatus(clientMessageId, MessageStatus.SENDING)
        viewModel.socketRepository.prepareManualRetry(clientMessageId)
        // The local copy carries SENDING so the store, rebuilt state and socket send all see the
        // same status as the repository.
        val updated = msg.copy(status = MessageStatus.SENDING)
        viewModel.messageStore.update(updated)
        viewModel.updateState { rebuildState() }
        Logger.i("ChatPageVM: retryFailedSend clientMessageId=${"$clientMessageId"} chatId=${"${viewModel.chatId}"}")
        viewModel.socketRepository.sendRealTimeMessage(updated, rid, emptyList())
    }
}
