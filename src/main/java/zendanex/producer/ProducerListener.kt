package zendanex.producer

import logging.Log2
import logging.LogConfig
import logging.LogLevel2
import org.zendanex.droid.Producer

/**
 * Reports a producer as closed when its transport closes, passing the producer id to
 * [onProducerClosed] after logging.
 */
internal class ProducerListener(
    private val onProducerClosed: (producerId: String) -> Unit,
) : Producer.Listener {
    override fun onTransportClose(producer: Producer) {
        val message = "ProducerListener: Producer ${producer.id} transport closed"
        val logger = Log2.logger
        val level = LogLevel2.Info
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
        onProducerClosed(producer.id)
    }
}
