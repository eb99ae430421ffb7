/*
 * Forwards the message to the provided call repository, if there is one, as an inbound call log.
 */
package app.messaging

import dataModel.Message
import repository.CallRepository

internal suspend fun inboundCallLog(msg: Message, provide: () -> CallRepository?) {
    provide()?.onInboundCallLogMessage(msg)
}
