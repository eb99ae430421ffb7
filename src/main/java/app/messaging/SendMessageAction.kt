/*
 * Logs a debug analytics entry, then sends a direct message on the IO dispatcher and returns the
 * send's result.
 */
package app.messaging

import dataModel.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext

internal class SendMessageAction(private val service: ChatSocketDataSource) {
    suspend operator fun invoke(
        target: Message,
        chatId: String,
        messages: List<Message>,
        retry: Boolean
    ) = run {
        val sender = service.messageSender
        // If the Analytics lookup throws, runCatching falls back to NoOpLogger, so a failed lookup
        // does not stop the send.
        runCatching { GlobalContext.get().scopeRegistry.rootScope.get<Analytics>() }
            .getOrDefault(NoOpLogger).logDebug(
            "chat",
            "send message"
        )
        return@run withContext(Dispatchers.IO) {
            with(this) {
                // Arguments go in as target, messages, sender, chatId, retry, not in invoke's
                // order.
                sendDirectMessageCoroutine(
                    target,
                    messages,
                    sender,
                    chatId,
                    retry
                )
            }
        }
    }
}
