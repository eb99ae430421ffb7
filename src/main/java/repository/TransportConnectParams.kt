package repository

/**
 * Params for sending a WebRTC transport connect request (e.g. DTLS parameters).
 */
internal data class TransportConnectParams(
    val transportId: String,
    val dtlsParameters: String
)
