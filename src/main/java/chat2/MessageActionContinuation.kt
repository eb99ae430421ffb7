/*
 * Suspending wrapper that passes a message straight to the view model's handleMessage.
 */
package chat2

import app.chat.ChatPageViewModel
import dataModel.Message

private suspend fun ChatPageViewModel.messageActionContinuation(message: Message) {
    handleMessage(message)
}
