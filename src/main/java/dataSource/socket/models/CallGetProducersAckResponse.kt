/*
 * Serializable acknowledgement listing producers, each tied to a peer and a kind.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallGetProducersAckResponse(
    val producers: List<ProducerInfo>
) {
    /**
     * A missing paused field decodes as false.
     */
    @Serializable
    data class ProducerInfo(
        val producerId: String,
        val peerId: String,
        val kind: String,
        val paused: Boolean = false
    )
}
