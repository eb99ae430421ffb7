/*
 * Implements Producer.Listener so that a producer whose transport closes is logged at Info and its
 * id is passed to onProducerClosed.
 */
package zendanex.producer

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import org.zendanex.droid.Producer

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
        // Transport closure is the only listener event handled here.
        onProducerClosed(producer.id)
    }
}
