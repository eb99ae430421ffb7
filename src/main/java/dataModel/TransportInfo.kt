/*
 * Immutable transport record holding an id plus ICE and DTLS parameters as strings.
 */
package dataModel

data class TransportInfo(
    val id: String,
    val iceParameters: String,
    val iceCandidates: String,
    val dtlsParameters: String
)
