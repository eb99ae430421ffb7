package repository

/**
 * Params for sending a WebRTC transport connect request (e.g. DTLS parameters).
 */
data class TransportConnectParams(
    val transportId: String,
    val dtlsParameters: String
)
