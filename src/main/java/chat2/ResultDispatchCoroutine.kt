/*
 * Forwards message-data and show-message results to their matching emitters, chosen by runtime
 * type.
 */
package chat2

import app.chat.ChatPageViewModel
import events.MessageDataResult
import events.ShowMessageResult
import events.ViewModelResult

private suspend fun ChatPageViewModel.dispatchResult(result: ViewModelResult) {
    when (result) {
        is MessageDataResult -> emitMessageData(result)
        is ShowMessageResult -> emitShowMessage(result)
    }
}
