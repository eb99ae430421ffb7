/*
 * Hands an inbound call-log message to a call repository obtained on each call from the provider.
 */
package app.socket

import dataModel.Message
import repository.CallRepository

/**
 * Passes an inbound call-log message to the call repository, if one is available.
 */
class InboundCallLogTask(
    private val callRepositoryProvider: ChatSocketAction
) {
    suspend operator fun invoke(message: Message) {
        // When the provider returns null, the message is dropped without any log or error.
        val repository: CallRepository? = callRepositoryProvider()
        repository?.onInboundCallLogMessage(message)
    }
}
