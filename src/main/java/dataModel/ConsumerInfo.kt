/*
 * Describes a media consumer tied to a producer id, with its media kind and RTP parameters kept as
 * a string.
 */
package dataModel

data class ConsumerInfo(
    val id: String,
    val producerId: String,
    val kind: MediaKind,
    val rtpParameters: String
)
