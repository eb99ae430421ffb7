/*
 * Timed sequence for one message. After 300 ms it highlights the message if it is still the scroll
 * target. After 750 ms more it sends a follow-up event, and after a final 300 ms it drops the id
 * from pendingMessageIds.
 */
package app.chat

import dataModel.Message
import kotlinx.coroutines.delay

suspend fun ChatPageViewModel.runMessageRemovalTask(message: Message) {

    delay(300)

    if (uiState.value.scrollToMessageId == message.id) {

        sendEvent(
            MessageStateUpdater(

                message,

                3

            )

        )

    }

    delay(750)

    if (uiState.value.scrollToMessageId == message.id) {

        sendEvent(

            ModuleConfigurator(

                13

            )

        )

    }

    delay(300)

    pendingMessageIds -= message.id

}
