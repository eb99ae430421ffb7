/*
 * Forwards a consumer's transport-close event to a callback with the consumer id, after logging it
 * at info level.
 */
package zendanex.consumer

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import org.zendanex.droid.Consumer

/**
 * Consumer Listener
 * Handles internal consumer events
 */
internal class ConsumerListener(
    private val onConsumerClosed: (String) -> Unit,
) : Consumer.Listener {
    override fun onTransportClose(consumer: Consumer) {
        val message = "ConsumerListener: Consumer ${consumer.id} transport closed"
        val logger = LogRegistry.logger
        val level = LogLevel2.Info
        if ((logger.config as LogSettings).minLevel <= level) {
            logger.log(level, message)
        }
        // The callback runs after the log call whether or not the message was emitted, and it
        // receives only the id.
        onConsumerClosed.invoke(consumer.id)
    }
}
