/*
 * Describes one media producer by id, owning peer and media kind; unpaused unless stated.
 */
package dataModel

data class ProducerInfo(
    val producerId: String,
    val peerId: String,
    val kind: MediaKind,
    val paused: Boolean = false,
)
