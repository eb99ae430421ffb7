/*
 * Logs a send event, then passes the message, its encrypted text, the message ids and the delivery
 * flag, together with the data source's message sender, to HomePageViewModel2. That block runs on
 * Dispatchers.IO, and its result is returned. The log is written before the switch to IO.
 */
package app.socket

import app.telemetry.NetworkMonitor
import dataModel.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageContinuation(
    private val viewModel: ChatSocketDataSourceImpl
) : suspend (Message, String, List<String>, Boolean) -> Any? {
     override suspend operator fun invoke(message: Message, text: String, msgIds: List<String>,
        flag1: Boolean): Any? {
        val lSocketMessageSender1 = viewModel.messageSender
        NetworkMonitor.getMonitor().log("chat", "send message")
        return withContext(
            Dispatchers.IO,
            HomePageViewModel2(
                socket = lSocketMessageSender1, messageRepository =
                    message,
                messageIds = msgIds, isADelivery = flag1, encryptedMessage = text
            )
        )
    }
}
