package repository

/**
 * When the call's media plane counts as alive, and how long a dead transport is given before the
 * peer is reported degraded or lost. Inbound idle -1 means no RTP stats were sampled yet.
 */
object CallPeerMediaPolicy {
    /** A dead transport with stale media is reported lost after this. */
    const val transportDisconnectGraceMs = 10_000L

    /** A dead transport with stale media is reported degraded after this. */
    const val peerDegradedAfterMs = 4_000L

    /** Remote RTP arrived within the last 4000 ms. */
    fun isMediaPlaneHealthy(remoteInboundIdleMs: Long): Boolean =
        remoteInboundIdleMs != -1L && remoteInboundIdleMs < 4_000L

    /** The transport looks dead while remote RTP still arrives: the frames must back that up. */
    fun shouldFireFrameGateCorroboration(
        remoteInboundIdleMs: Long,
        dtlsFatalIceState: Boolean,
        networkFailureIceState: Boolean,
    ): Boolean = (dtlsFatalIceState || networkFailureIceState) && isMediaPlaneHealthy(remoteInboundIdleMs)
}

/** The transport's DTLS/ICE is gone for good ("failed", "closed"). */
fun String.isDtlsFatalIceState(): Boolean = this == "failed" || this == "closed"

/** WebRTC lost the network path ("disconnected", "failed"). */
fun String.isWebRtcNetworkFailureIceState(): Boolean = this == "disconnected" || this == "failed"

/** "completed" counts as "connected", as in the transport manager. */
fun String.isZendanexTransportIceUp(): Boolean = this == "connected" || this == "completed"
